/*
 * Wraps the bjy_item_online_user layout, a RelativeLayout root holding a LinearLayout, a
 * CircleImageView, an AppCompatImageView and five TextViews. bind resolves these eight children
 * one by one, then reuses the root itself as itemPrivateChatUser, and only then runs the private
 * constructor. inflate builds the tree, optionally attaches it and delegates to bind, so either
 * entry point yields a binding whose fields are all non-null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyItemOnlineUserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout itemAwardContainer;

  public final TextView itemAwardCount;

  public final AppCompatImageView itemAwardIcon;

  public final TextView itemOnlineUserAssistTag;

  public final CircleImageView itemOnlineUserAvatar;

  public final TextView itemOnlineUserName;

  public final TextView itemOnlineUserPresenterTag;

  public final TextView itemOnlineUserTeacherTag;

  /**
   * Holds the same object as rootView, because bind assigns it from the root instead of a child
   * lookup.
   */
  public final RelativeLayout itemPrivateChatUser;

  private BjyItemOnlineUserBinding(RelativeLayout rootView,
      LinearLayout itemAwardContainer, TextView itemAwardCount,
      AppCompatImageView itemAwardIcon,
      TextView itemOnlineUserAssistTag,
      CircleImageView itemOnlineUserAvatar,
      TextView itemOnlineUserName,
      TextView itemOnlineUserPresenterTag,
      TextView itemOnlineUserTeacherTag,
      RelativeLayout itemPrivateChatUser) {
    this.rootView = rootView;
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemOnlineUserAssistTag = itemOnlineUserAssistTag;
    this.itemOnlineUserAvatar = itemOnlineUserAvatar;
    this.itemOnlineUserName = itemOnlineUserName;
    this.itemOnlineUserPresenterTag = itemOnlineUserPresenterTag;
    this.itemOnlineUserTeacherTag = itemOnlineUserTeacherTag;
    this.itemPrivateChatUser = itemPrivateChatUser;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is returned unattached and without parent-derived layout
   * params.
   */
  public static BjyItemOnlineUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemOnlineUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the manual addView below throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bjy_item_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any required child is absent. A
   * root that is not a RelativeLayout fails the cast with ClassCastException.
   */
  public static BjyItemOnlineUserBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The eight lookups run in the same order as the field declarations. For example, with
    // item_award_count and item_online_user_avatar both missing, the checks stop at
    // item_award_count and report only that one.
    missingId: {
      id = R.id.item_award_container;
      LinearLayout itemAwardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAwardContainer == null) {
        break missingId;
      }

      id = R.id.item_award_count;
      TextView itemAwardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAwardCount == null) {
        break missingId;
      }

      id = R.id.item_award_icon;
      AppCompatImageView itemAwardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemAwardIcon == null) {
        break missingId;
      }

      id = R.id.item_online_user_assist_tag;
      TextView itemOnlineUserAssistTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserAssistTag == null) {
        break missingId;
      }

      id = R.id.item_online_user_avatar;
      // The layout must create a CircleImageView under this id; another ImageView class here fails
      // the cast before the null check.
      CircleImageView itemOnlineUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_online_user_name;
      TextView itemOnlineUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserName == null) {
        break missingId;
      }

      id = R.id.item_online_user_presenter_tag;
      TextView itemOnlineUserPresenterTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserPresenterTag == null) {
        break missingId;
      }

      id = R.id.item_online_user_teacher_tag;
      TextView itemOnlineUserTeacherTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserTeacherTag == null) {
        break missingId;
      }

      // Unlike the eight children above, this field is the root itself, so it needs no null check.
      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

      // The root is cast twice, once here and once above, so rootView and itemPrivateChatUser hold
      // one object.
      return new BjyItemOnlineUserBinding((RelativeLayout) rootView, itemAwardContainer, itemAwardCount, itemAwardIcon, itemOnlineUserAssistTag, itemOnlineUserAvatar, itemOnlineUserName, itemOnlineUserPresenterTag, itemOnlineUserTeacherTag, itemPrivateChatUser);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
