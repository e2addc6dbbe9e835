/*
 * Inflates or wraps the outline item layout, whose root is a ConstraintLayout, and exposes its
 * text view and two image views as final fields. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It builds the binding only when all three children are
 * present and otherwise throws NullPointerException naming the first absent id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOutlineTripleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatImageView playContentIv;

  @NonNull
  public final AppCompatImageView playStatusIv;

  private BjyPbItemOutlineTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull AppCompatImageView playContentIv,
      @NonNull AppCompatImageView playStatusIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.playContentIv = playContentIv;
    this.playStatusIv = playStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // the parent while leaving attachment to the next step; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bjy_pb_item_outline_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.play_content_iv;
      AppCompatImageView playContentIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playContentIv == null) {
        break missingId;
      }

      id = R.id.play_status_iv;
      AppCompatImageView playStatusIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playStatusIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BjyPbItemOutlineTripleBinding((ConstraintLayout) rootView, contentTv,
          playContentIv, playStatusIv);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
