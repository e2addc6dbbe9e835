/*
 * Wraps the PK window's view tree in typed references to a TextView, an ImageView and a
 * FrameLayout, under a LinearLayout root. bind looks the three up in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds the PK window: its title, its close icon and the container that holds the state's layout.
 */
public final class BjyBaseWindowPkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView windowTitleTv;

  @NonNull
  public final ImageView windowCloseIv;

  @NonNull
  public final FrameLayout windowContainer;

  private BjyBaseWindowPkBinding(@NonNull LinearLayout rootView, @NonNull TextView windowTitleTv,
      @NonNull ImageView windowCloseIv, @NonNull FrameLayout windowContainer) {
    this.rootView = rootView;
    this.windowTitleTv = windowTitleTv;
    this.windowCloseIv = windowCloseIv;
    this.windowContainer = windowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowPkBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break the throw below names the missing view.
    int id;
    // A break skips the return and lands on the throw after the block.
    missingId: {
      id = R.id.window_title_tv;
      TextView windowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleTv == null) {
        break missingId;
      }

      id = R.id.window_close_iv;
      ImageView windowCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseIv == null) {
        break missingId;
      }

      id = R.id.window_container;
      // The layout must put this id on a FrameLayout or a subclass; any other class throws
      // ClassCastException at this assignment.
      FrameLayout windowContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new BjyBaseWindowPkBinding((LinearLayout) rootView, windowTitleTv, windowCloseIv, windowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
