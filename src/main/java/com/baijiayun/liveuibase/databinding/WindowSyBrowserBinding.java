/*
 * Wraps the window_sy_browser layout, whose root is a FrameLayout holding one required web view.
 * inflate builds the tree and passes its root to bind. bind finds the web view by id and either
 * returns a binding holding both views or throws an error naming the missing id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class WindowSyBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BJWebViewImpl syBrowserWebView;

  private WindowSyBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull BJWebViewImpl syBrowserWebView) {
    this.rootView = rootView;
    this.syBrowserWebView = syBrowserWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WindowSyBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WindowSyBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that inflate returns the layout root, not the parent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(com.baijiayun.liveuibase.R.layout.window_sy_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WindowSyBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sy_browser_web_view;
      BJWebViewImpl syBrowserWebView = ViewBindings.findChildViewById(rootView, id);
      if (syBrowserWebView == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new WindowSyBrowserBinding((FrameLayout) rootView, syBrowserWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
