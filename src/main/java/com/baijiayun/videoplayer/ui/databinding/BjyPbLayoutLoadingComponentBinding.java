package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.videoplayer.ui.R;

import logging.Logger2;

/**
 * Binding for the loading layout, whose root must be a LinearLayout holding one required TextView.
 */
public final class BjyPbLayoutLoadingComponentBinding implements ConsumerAdapter {
  private final LinearLayout rootView;

  public final TextView loadingTipsTv;

  private BjyPbLayoutLoadingComponentBinding(LinearLayout rootView,
      TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutLoadingComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutLoadingComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what gets bound. Attaching, if asked,
    // follows.
    View root = inflater.inflate(R.layout.bjy_pb_layout_loading_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null, after logging the id name, when loadingTipsTv is absent, so callers must check.
   */
  public static BjyPbLayoutLoadingComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (loadingTipsTv == null) {
        break missingId;
      }

      return new BjyPbLayoutLoadingComponentBinding((LinearLayout) rootView, loadingTipsTv);
    }
    Logger2.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
