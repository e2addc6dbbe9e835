/*
 * Binds the bjy_pb_layout_keyframe_horizontal_component layout to typed fields. It is a
 * ConstraintLayout with left and right arrow images, an inner content ConstraintLayout, a
 * RecyclerView and a spacer View. inflate creates the tree and calls bind, which checks five
 * children by id and builds the binding only when all are present. The container field is not
 * looked up; it is the root itself.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutKeyframeHorizontalComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView arrowLeftIv;

  public final AppCompatImageView arrowRightIv;

  /**
   * Set from the root view in bind, so this field and getRoot return the same object.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout contentContainer;

  public final RecyclerView keyframeRecycler;

  /**
   * Kept as a plain View because bind does no cast on it, so any widget with the space_view id
   * satisfies the lookup.
   */
  public final View spaceView;

  private BjyPbLayoutKeyframeHorizontalComponentBinding(ConstraintLayout rootView,
      AppCompatImageView arrowLeftIv, AppCompatImageView arrowRightIv,
      ConstraintLayout container, ConstraintLayout contentContainer,
      RecyclerView keyframeRecycler, View spaceView) {
    this.rootView = rootView;
    this.arrowLeftIv = arrowLeftIv;
    this.arrowRightIv = arrowRightIv;
    this.container = container;
    this.contentContainer = contentContainer;
    this.keyframeRecycler = keyframeRecycler;
    this.spaceView = spaceView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutKeyframeHorizontalComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutKeyframeHorizontalComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.bjy_pb_layout_keyframe_horizontal_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutKeyframeHorizontalComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_left_iv;
      AppCompatImageView arrowLeftIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIv == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      AppCompatImageView arrowRightIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      // The root fills the container role, so there is no lookup or null check and id stays at
      // arrow_right_iv. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler;
      RecyclerView keyframeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (keyframeRecycler == null) {
        break missingId;
      }

      id = R.id.space_view;
      // Unlike the other children there is no cast, so this lookup fails only when the id is
      // absent.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, which gives the same reference as container.
      return new BjyPbLayoutKeyframeHorizontalComponentBinding((ConstraintLayout) rootView,
          arrowLeftIv, arrowRightIv, container, contentContainer, keyframeRecycler, spaceView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
