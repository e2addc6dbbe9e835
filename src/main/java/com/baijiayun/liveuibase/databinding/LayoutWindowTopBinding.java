package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * View binding for layout_window_top. All four child views are required, and the root must be a
 * LinearLayout.
 */
public final class LayoutWindowTopBinding implements ConsumerAdapter {
  private final LinearLayout rootView;

  public final AppCompatImageView windowTitledClose;

  public final AppCompatImageView windowTitledMaxInFullLayer;

  public final AppCompatImageView windowTitledMaxInSyncLayer;

  public final TextView windowTitledTitle;

  private LayoutWindowTopBinding(LinearLayout rootView,
      AppCompatImageView windowTitledClose,
      AppCompatImageView windowTitledMaxInFullLayer,
      AppCompatImageView windowTitledMaxInSyncLayer,
      TextView windowTitledTitle) {
    this.rootView = rootView;
    this.windowTitledClose = windowTitledClose;
    this.windowTitledMaxInFullLayer = windowTitledMaxInFullLayer;
    this.windowTitledMaxInSyncLayer = windowTitledMaxInSyncLayer;
    this.windowTitledTitle = windowTitledTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWindowTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so the parent supplies only layout params. When attachToParent
   * is true, parent must be non-null.
   */
  public static LayoutWindowTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_window_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in declaration order. On the first null, id still holds that view's resource id
   * for the message below.
   */
  public static LayoutWindowTopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.window_titled_close;
      AppCompatImageView windowTitledClose = (AppCompatImageView) i_2.o(id, rootView);
      if (windowTitledClose == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_full_layer;
      AppCompatImageView windowTitledMaxInFullLayer = (AppCompatImageView) i_2.o(id, rootView);
      if (windowTitledMaxInFullLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_sync_layer;
      AppCompatImageView windowTitledMaxInSyncLayer = (AppCompatImageView) i_2.o(id, rootView);
      if (windowTitledMaxInSyncLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_title;
      TextView windowTitledTitle = (TextView) i_2.o(id, rootView);
      if (windowTitledTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutWindowTopBinding((LinearLayout) rootView, windowTitledClose,
          windowTitledMaxInFullLayer, windowTitledMaxInSyncLayer, windowTitledTitle);
    }
    // A missing view gives null after logging its resource name; no exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.logError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
