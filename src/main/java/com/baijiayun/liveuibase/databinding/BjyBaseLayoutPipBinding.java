/*
 * Exposes the pip layout's back icon, close icon and video frame as typed fields of one unchanging
 * object. Callers inflate R.layout.bjy_base_layout_pip through inflate, or pass an existing root
 * to bind. bind checks back_iv, close_iv and video_container in that order and throws on the first
 * one it does not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * Binds the pip layout. All three views are required, so any missing id makes bind throw.
 */
public final class BjyBaseLayoutPipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout videoContainer;

  private BjyBaseLayoutPipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView closeIv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the addView below. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.bjy_base_layout_pip, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPipBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.video_container;
      // videoContainer is typed as FrameLayout. A view with this id of another type throws
      // ClassCastException at this assignment instead of giving null.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BjyBaseLayoutPipBinding((ConstraintLayout) rootView, backIv, closeIv, videoContainer);
    }
    // Throws with the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
