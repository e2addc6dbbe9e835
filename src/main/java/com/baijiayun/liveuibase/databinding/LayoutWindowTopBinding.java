/*
 * Holds the views of layout_window_top: a LinearLayout root with three AppCompatImageViews and a
 * title TextView. inflate creates the layout detached and adds it to the parent only on request.
 * bind then finds the four children by id in a fixed order. The first absent child stops the
 * search, and its resource name goes into a NullPointerException; otherwise all four go into the
 * binding.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class LayoutWindowTopBinding implements ViewBinding {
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
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static LayoutWindowTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_window_top, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWindowTopBinding bind(View rootView) {
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if window_titled_max_in_sync_layer is absent, the search stops at the third lookup and the
    // message names that id.
    int id;
    missingId: {
      id = R.id.window_titled_close;
      AppCompatImageView windowTitledClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (windowTitledClose == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_full_layer;
      AppCompatImageView windowTitledMaxInFullLayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (windowTitledMaxInFullLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_sync_layer;
      AppCompatImageView windowTitledMaxInSyncLayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (windowTitledMaxInSyncLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_title;
      TextView windowTitledTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (windowTitledTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutWindowTopBinding((LinearLayout) rootView, windowTitledClose,
          windowTitledMaxInFullLayer, windowTitledMaxInSyncLayer, windowTitledTitle);
    }
    // A missing view throws NullPointerException naming its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
