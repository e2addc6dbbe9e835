/*
 * Wraps the bjy_item_chat_user layout, whose RelativeLayout root holds a RoundImageView avatar and
 * three TextViews. inflate builds the view tree and hands it to bind, which resolves each child by
 * id in a fixed order and only then constructs the binding. The root view is exposed twice,
 * through getRoot() and through itemPrivateChatUser.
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

public final class BjyItemChatUserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView itemChatUserAssistTag;

  public final RoundImageView itemChatUserAvatar;

  public final TextView itemChatUserName;

  public final TextView itemChatUserTeacherTag;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind fills both from the one
   * root view.
   */
  public final RelativeLayout itemPrivateChatUser;

  private BjyItemChatUserBinding(RelativeLayout rootView,
      TextView itemChatUserAssistTag,
      RoundImageView itemChatUserAvatar, TextView itemChatUserName,
      TextView itemChatUserTeacherTag,
      RelativeLayout itemPrivateChatUser) {
    this.rootView = rootView;
    this.itemChatUserAssistTag = itemChatUserAssistTag;
    this.itemChatUserAvatar = itemChatUserAvatar;
    this.itemChatUserName = itemChatUserName;
    this.itemChatUserTeacherTag = itemChatUserTeacherTag;
    this.itemPrivateChatUser = itemPrivateChatUser;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent-derived layout
   * params.
   */
  public static BjyItemChatUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemChatUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_item_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent. A root that is not a
   * RelativeLayout fails the cast with ClassCastException.
   */
  public static BjyItemChatUserBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_chat_user_assist_tag;
      TextView itemChatUserAssistTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAssistTag == null) {
        break missingId;
      }

      id = R.id.item_chat_user_avatar;
      // A view with this id that is not a RoundImageView fails this cast with ClassCastException
      // before the null check runs.
      RoundImageView itemChatUserAvatar = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_user_name;
      TextView itemChatUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserName == null) {
        break missingId;
      }

      id = R.id.item_chat_user_teacher_tag;
      TextView itemChatUserTeacherTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserTeacherTag == null) {
        break missingId;
      }

      // No lookup is made here: the root itself fills this field, so this step cannot fail on a
      // missing id, only on the cast.
      RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

      return new BjyItemChatUserBinding((RelativeLayout) rootView, itemChatUserAssistTag,
          itemChatUserAvatar, itemChatUserName, itemChatUserTeacherTag, itemPrivateChatUser);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
