/*
 * Wraps the bjy_dialog_message_send layout: a LinearLayout root with twelve directly held child
 * views, plus a nested binding for the layout under layout_reference. Both inflate overloads hand
 * the root to bind. bind looks the children up by id in a fixed order, builds
 * BjyBaseLayoutMessageReferenceBinding from the layout_reference view, and only then calls the
 * private constructor. The first absent view stops the lookups and ends in a NullPointerException
 * naming its id. The nested binding is exposed as a field, so callers reach that layout's own
 * views through layoutReference rather than through this class.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.MsgEditText;

public final class BjyDialogMessageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View: bind does no cast for it, so any view class with this id is accepted.
   */
  @NonNull
  public final View dialogDividerLine;

  @NonNull
  public final View dialogIntervalLine;

  @NonNull
  public final AppCompatImageView dialogMessageEmoji;

  @NonNull
  public final TextView dialogMessageSendBtn;

  @NonNull
  public final RelativeLayout dialogMessageSendContainer;

  @NonNull
  public final FrameLayout dialogMessageSendEmoji;

  @NonNull
  public final MsgEditText dialogMessageSendEt;

  @NonNull
  public final AppCompatImageView dialogMessageSendPic;

  @NonNull
  public final TextView dialogPrivateChatBtn;

  @NonNull
  public final FrameLayout dialogPrivateChatUsers;

  @NonNull
  public final LinearLayout dialogQuickReplyContainer;

  @NonNull
  public final HorizontalScrollView dialogQuickReplySclv;

  /**
   * Not a view but a binding made by BjyBaseLayoutMessageReferenceBinding.bind from the
   * layout_reference view found under this root.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  private BjyDialogMessageSendBinding(@NonNull LinearLayout rootView,
      @NonNull View dialogDividerLine, @NonNull View dialogIntervalLine,
      @NonNull AppCompatImageView dialogMessageEmoji, @NonNull TextView dialogMessageSendBtn,
      @NonNull RelativeLayout dialogMessageSendContainer,
      @NonNull FrameLayout dialogMessageSendEmoji, @NonNull MsgEditText dialogMessageSendEt,
      @NonNull AppCompatImageView dialogMessageSendPic, @NonNull TextView dialogPrivateChatBtn,
      @NonNull FrameLayout dialogPrivateChatUsers,
      @NonNull LinearLayout dialogQuickReplyContainer,
      @NonNull HorizontalScrollView dialogQuickReplySclv,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference) {
    // Called only from bind, after every lookup passed its null check and the nested binding was
    // built.
    this.rootView = rootView;
    this.dialogDividerLine = dialogDividerLine;
    this.dialogIntervalLine = dialogIntervalLine;
    this.dialogMessageEmoji = dialogMessageEmoji;
    this.dialogMessageSendBtn = dialogMessageSendBtn;
    this.dialogMessageSendContainer = dialogMessageSendContainer;
    this.dialogMessageSendEmoji = dialogMessageSendEmoji;
    this.dialogMessageSendEt = dialogMessageSendEt;
    this.dialogMessageSendPic = dialogMessageSendPic;
    this.dialogPrivateChatBtn = dialogPrivateChatBtn;
    this.dialogPrivateChatUsers = dialogPrivateChatUsers;
    this.dialogQuickReplyContainer = dialogQuickReplyContainer;
    this.dialogQuickReplySclv = dialogQuickReplySclv;
    this.layoutReference = layoutReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root; the nested reference binding's root is a descendant found
    // under it, not this view.
    return rootView;
  }

  public static BjyDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_dialog_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order. The first null breaks out with id set to that view, which
   * the NullPointerException names.
   */
  public static BjyDialogMessageSendBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it equals the id of the lookup that
    // just failed.
    int id;
    missingId: {
      id = R.id.dialog_divider_line;
      // dialog_divider_line is checked first, so if it is absent the exception names it regardless
      // of which other views are also absent.
      View dialogDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogDividerLine == null) {
        break missingId;
      }

      id = R.id.dialog_interval_line;
      View dialogIntervalLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalLine == null) {
        break missingId;
      }

      id = R.id.dialog_message_emoji;
      AppCompatImageView dialogMessageEmoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_btn;
      TextView dialogMessageSendBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_container;
      RelativeLayout dialogMessageSendContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendContainer == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_emoji;
      FrameLayout dialogMessageSendEmoji = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_et;
      // A view with this id that is not a MsgEditText throws ClassCastException here, before the
      // null check can run.
      MsgEditText dialogMessageSendEt = (MsgEditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEt == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_pic;
      AppCompatImageView dialogMessageSendPic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendPic == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_btn;
      TextView dialogPrivateChatBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_users;
      FrameLayout dialogPrivateChatUsers = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatUsers == null) {
        break missingId;
      }

      id = R.id.dialog_quick_reply_container;
      LinearLayout dialogQuickReplyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogQuickReplyContainer == null) {
        break missingId;
      }

      id = R.id.dialog_quick_reply_sclv;
      HorizontalScrollView dialogQuickReplySclv = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (dialogQuickReplySclv == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // Fetched as a plain View because it is handed to another binding instead of being stored
      // directly.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws for its own absent views passes straight out of this method uncaught.
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      return new BjyDialogMessageSendBinding((LinearLayout) rootView, dialogDividerLine,
          dialogIntervalLine, dialogMessageEmoji, dialogMessageSendBtn, dialogMessageSendContainer,
          dialogMessageSendEmoji, dialogMessageSendEt, dialogMessageSendPic, dialogPrivateChatBtn,
          dialogPrivateChatUsers, dialogQuickReplyContainer, dialogQuickReplySclv,
          binding_layoutReference);
    }
    // Reached only by a break; e.g. if everything through dialog_quick_reply_sclv was found but
    // layout_reference was not, id is layout_reference and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
