/*
 * Binds the bjy_pb_layout_loading_component layout, a LinearLayout root holding one TextView for
 * loading tips, to typed fields. inflate creates the tree and calls bind, which looks up that
 * single TextView and throws, naming loading_tips_tv, if it is missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutLoadingComponentBinding implements ViewBinding {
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
    // attachToRoot is false so the layout root is returned. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.bjy_pb_layout_loading_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutLoadingComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view exception.
      return new BjyPbLayoutLoadingComponentBinding((LinearLayout) rootView, loadingTipsTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
