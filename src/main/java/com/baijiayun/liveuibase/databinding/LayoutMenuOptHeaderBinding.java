/*
 * Holds the layout_menu_opt_header views: avatar, name and role under a RelativeLayout root.
 * inflate builds the layout detached, attaches it only if asked, and hands the root to bind. bind
 * looks up the three children by id and either returns a binding holding all of them or throws for
 * the first absent one.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveuibase.R;

public final class LayoutMenuOptHeaderBinding implements ViewBinding {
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
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  public static LayoutMenuOptHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind requires. Adding
    // to the parent happens afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_opt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view that comes back null ends the checks; id keeps its resource id for the message.
   */
  public static LayoutMenuOptHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.userAvatar;
      RoundImageView userAvatar = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new LayoutMenuOptHeaderBinding((RelativeLayout) rootView, userAvatar, userName,
          userRole);
    }
    // A missing view is named by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
