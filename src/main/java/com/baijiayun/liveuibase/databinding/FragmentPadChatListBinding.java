/*
 * Gives typed access to a RelativeLayout root and the chat panel views inside it. These are a
 * SwipeRefreshLayout, a RecyclerView, seven TextViews, two LinearLayouts and a nested binding for
 * the subtree under layout_reference. inflate creates the tree and passes it to bind. bind looks
 * the views up in field order and binds the included subtree through its own binding class on the
 * way. It throws a NullPointerException naming the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * View binding for R.layout.fragment_pad_chat_list, the chat panel: the message list in its pull
 * to refresh, the sticky messages, the reminders, the quoted message, the private chat bar and the
 * input bar.
 */
public final class FragmentPadChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bjyBaseSomeoneAtYouContainer;

  @NonNull
  public final TextView chatMessageReminder;

  @NonNull
  public final TextView chatNoMessageTv;

  @NonNull
  public final TextView chatPrivateEnd;

  @NonNull
  public final TextView chatPrivateStart;

  @NonNull
  public final TextView chatPrivateStatusTv;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView chatSendMessageTv;

  @NonNull
  public final LinearLayout fragmentChatStickyContainer;

  @NonNull
  public final TextView fragmentChatStickyOutOf3;

  /**
   * A binding rather than a view: the subtree under layout_reference is wrapped by
   * BjyBaseLayoutMessageReferenceBinding, so its inner views are reached through that object.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order must match the argument order in bind's constructor call. With seven TextView
   * parameters, a swap there would still compile and bind the wrong view to a field.
   */
  private FragmentPadChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bjyBaseSomeoneAtYouContainer,
      @NonNull TextView chatMessageReminder,
      @NonNull TextView chatNoMessageTv,
      @NonNull TextView chatPrivateEnd,
      @NonNull TextView chatPrivateStart,
      @NonNull TextView chatPrivateStatusTv,
      @NonNull RecyclerView chatRecyclerView,
      @NonNull TextView chatSendMessageTv,
      @NonNull LinearLayout fragmentChatStickyContainer,
      @NonNull TextView fragmentChatStickyOutOf3,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bjyBaseSomeoneAtYouContainer = bjyBaseSomeoneAtYouContainer;
    this.chatMessageReminder = chatMessageReminder;
    this.chatNoMessageTv = chatNoMessageTv;
    this.chatPrivateEnd = chatPrivateEnd;
    this.chatPrivateStart = chatPrivateStart;
    this.chatPrivateStatusTv = chatPrivateStatusTv;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSendMessageTv = chatSendMessageTv;
    this.fragmentChatStickyContainer = fragmentChatStickyContainer;
    this.fragmentChatStickyOutOf3 = fragmentChatStickyOutOf3;
    this.layoutReference = layoutReference;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, a null parent throws
   * NullPointerException at addView. The inflater still gets parent so the root receives matching
   * layout params.
   */
  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadChatListBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break the throw names that view, e.g. chat_recycler_view
    // when the list is absent but the six views before it exist.
    int id;
    // Every break skips the return and lands on the throw after the block; the return runs only
    // once all twelve lookups succeed.
    missingId: {
      id = R.id.bjy_base_someone_at_you_container;
      // findChildViewById is generic, so each assignment casts; a view of another class under an
      // id throws ClassCastException instead of breaking.
      LinearLayout bjyBaseSomeoneAtYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSomeoneAtYouContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_reminder;
      TextView chatMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageReminder == null) {
        break missingId;
      }

      id = R.id.chat_no_message_tv;
      TextView chatNoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageTv == null) {
        break missingId;
      }

      id = R.id.chat_private_end;
      TextView chatPrivateEnd = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateEnd == null) {
        break missingId;
      }

      id = R.id.chat_private_start;
      TextView chatPrivateStart = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateStart == null) {
        break missingId;
      }

      id = R.id.chat_private_status_tv;
      TextView chatPrivateStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateStatusTv == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_send_message_tv;
      TextView chatSendMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatSendMessageTv == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_container;
      LinearLayout fragmentChatStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_out_of_3;
      TextView fragmentChatStickyOutOf3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyOutOf3 == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // Fetched as plain View, since only its presence is checked here; its children are resolved
      // by the nested bind below.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      // Runs before refresh_layout is checked, so any exception from the nested bind propagates
      // out of this method first. The returned binding, not the raw view, is what gets stored.
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentPadChatListBinding((RelativeLayout) rootView, bjyBaseSomeoneAtYouContainer, chatMessageReminder, chatNoMessageTv, chatPrivateEnd, chatPrivateStart, chatPrivateStatusTv, chatRecyclerView, chatSendMessageTv, fragmentChatStickyContainer, fragmentChatStickyOutOf3, binding_layoutReference, refreshLayout);
    }
    // getResourceName gives the id's package:id/entry name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
