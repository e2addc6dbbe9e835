/*
 * Gives typed access to the bjy_dialog_chat_users layout: a LinearLayout root holding a
 * RecyclerView, a RelativeLayout container, two TextViews and another LinearLayout. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves all five children by id
 * before calling the private constructor, so a half-filled binding is never returned.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogChatUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogChatUserRecyclerView;

  @NonNull
  public final RelativeLayout dialogPrivateChatContainer;

  @NonNull
  public final TextView dialogPrivateChatStatusContent;

  @NonNull
  public final TextView endPrivateChatBtn;

  @NonNull
  public final LinearLayout noOnlineChat;

  private BjyDialogChatUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogChatUserRecyclerView,
      @NonNull RelativeLayout dialogPrivateChatContainer,
      @NonNull TextView dialogPrivateChatStatusContent, @NonNull TextView endPrivateChatBtn,
      @NonNull LinearLayout noOnlineChat) {
    // The root and children are stored as references, so changes made through these fields show in
    // the inflated layout itself.
    this.rootView = rootView;
    this.dialogChatUserRecyclerView = dialogChatUserRecyclerView;
    this.dialogPrivateChatContainer = dialogPrivateChatContainer;
    this.dialogPrivateChatStatusContent = dialogPrivateChatStatusContent;
    this.endPrivateChatBtn = endPrivateChatBtn;
    this.noOnlineChat = noOnlineChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so addView below is the single
    // place the root joins parent; with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_dialog_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five views in field order. The first null ends the block with id still holding that
   * view's id, which the NullPointerException names.
   */
  public static BjyDialogChatUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_chat_user_recycler_view;
      RecyclerView dialogChatUserRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogChatUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_container;
      RelativeLayout dialogPrivateChatContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatContainer == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_status_content;
      TextView dialogPrivateChatStatusContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatStatusContent == null) {
        break missingId;
      }

      id = R.id.end_private_chat_btn;
      TextView endPrivateChatBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.no_online_chat;
      // The no_online_chat view must be a LinearLayout here; a different view class under this id
      // would make the cast throw ClassCastException.
      LinearLayout noOnlineChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noOnlineChat == null) {
        break missingId;
      }

      return new BjyDialogChatUsersBinding((LinearLayout) rootView, dialogChatUserRecyclerView,
          dialogPrivateChatContainer, dialogPrivateChatStatusContent, endPrivateChatBtn,
          noOnlineChat);
    }
    // Only a break lands here. If the recycler view exists but dialog_private_chat_container does
    // not, id holds that container's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
