package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Holds the views of window_publish_browser. Once bind succeeds, every field is non-null and the
 * root is a LinearLayout.
 */
public final class WindowPublishBrowserBinding implements ConsumerAdapter {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView windowPublishBrowserClear;

  @NonNull
  public final EditText windowPublishBrowserEtUrl;

  @NonNull
  public final ImageView windowPublishBrowserIvRefresh;

  @NonNull
  public final LinearLayout windowPublishBrowserLayoutSearch;

  @NonNull
  public final TextView windowPublishBrowserTips;

  @NonNull
  public final BJWebViewImpl windowPublishBrowserWebView;

  private WindowPublishBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView windowPublishBrowserClear, @NonNull EditText windowPublishBrowserEtUrl,
      @NonNull ImageView windowPublishBrowserIvRefresh,
      @NonNull LinearLayout windowPublishBrowserLayoutSearch,
      @NonNull TextView windowPublishBrowserTips,
      @NonNull BJWebViewImpl windowPublishBrowserWebView) {
    this.rootView = rootView;
    this.windowPublishBrowserClear = windowPublishBrowserClear;
    this.windowPublishBrowserEtUrl = windowPublishBrowserEtUrl;
    this.windowPublishBrowserIvRefresh = windowPublishBrowserIvRefresh;
    this.windowPublishBrowserLayoutSearch = windowPublishBrowserLayoutSearch;
    this.windowPublishBrowserTips = windowPublishBrowserTips;
    this.windowPublishBrowserWebView = windowPublishBrowserWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WindowPublishBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WindowPublishBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. The
    // returned view then stays the layout root instead of the parent.
    View root = inflater.inflate(com.baijiayun.liveuibase.R.layout.window_publish_browser, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first one not found ends the search, so
   * only that view is reported even if later ones are also absent.
   */
  public static WindowPublishBrowserBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.Id.window_publish_browser_clear;
      ImageView windowPublishBrowserClear = i_2.o(id, rootView);
      if (windowPublishBrowserClear == null) {
        break missingId;
      }

      id = R.Id.window_publish_browser_et_url;
      EditText windowPublishBrowserEtUrl = i_2.o(id, rootView);
      if (windowPublishBrowserEtUrl == null) {
        break missingId;
      }

      id = R.Id.window_publish_browser_iv_refresh;
      ImageView windowPublishBrowserIvRefresh = i_2.o(id, rootView);
      if (windowPublishBrowserIvRefresh == null) {
        break missingId;
      }

      id = R.Id.window_publish_browser_layout_search;
      LinearLayout windowPublishBrowserLayoutSearch = i_2.o(id, rootView);
      if (windowPublishBrowserLayoutSearch == null) {
        break missingId;
      }

      id = R.Id.window_publish_browser_tips;
      TextView windowPublishBrowserTips = i_2.o(id, rootView);
      if (windowPublishBrowserTips == null) {
        break missingId;
      }

      id = R.Id.window_publish_browser_web_view;
      BJWebViewImpl windowPublishBrowserWebView = i_2.o(id, rootView);
      if (windowPublishBrowserWebView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new WindowPublishBrowserBinding((LinearLayout) rootView, windowPublishBrowserClear,
          windowPublishBrowserEtUrl, windowPublishBrowserIvRefresh,
          windowPublishBrowserLayoutSearch, windowPublishBrowserTips, windowPublishBrowserWebView);
    }
    // getResourceName gives the full "package:id/name" form, which the log message uses.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when a view is missing. Callers get null if fail returns normally.
    return null;
  }
}
