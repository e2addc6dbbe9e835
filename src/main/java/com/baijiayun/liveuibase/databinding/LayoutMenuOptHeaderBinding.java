package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * View binding for layout_menu_opt_header. It needs three child views under a RelativeLayout root.
 */
public final class LayoutMenuOptHeaderBinding implements ConsumerAdapter {
  private final RelativeLayout rootView;

  public final RoundImageView userAvatar;

  public final TextView userName;

  public final TextView userRole;

  private LayoutMenuOptHeaderBinding(RelativeLayout rootView,
      RoundImageView userAvatar, TextView userName, TextView userRole) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutMenuOptHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added afterwards. attachToParent true requires a non-null
   * parent.
   */
  public static LayoutMenuOptHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_opt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view that comes back null ends the checks; id keeps its resource id for the log.
   */
  public static LayoutMenuOptHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.userAvatar;
      RoundImageView userAvatar = (RoundImageView) i_2.o(id, rootView);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) i_2.o(id, rootView);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = (TextView) i_2.o(id, rootView);
      if (userRole == null) {
        break missingId;
      }

      return new LayoutMenuOptHeaderBinding((RelativeLayout) rootView, userAvatar, userName,
          userRole);
    }
    // A missing view is logged by resource name and null is returned, so callers must check for
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.logError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
