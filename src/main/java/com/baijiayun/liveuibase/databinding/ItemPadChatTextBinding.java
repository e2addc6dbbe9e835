package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;

/**
 * This binding has no view of its own. Its root is the parent that inflate received.
 */
public final class ItemPadChatTextBinding implements ViewBinding {
  private final View rootView;

  public final ChatMessageView chatMessageContent;

  private ItemPadChatTextBinding(View rootView,
      ChatMessageView chatMessageContent) {
    this.rootView = rootView;
    this.chatMessageContent = chatMessageContent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemPadChatTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws NullPointerException, since the layout has nowhere to be added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // the layout is inflated into the parent, which then serves as the root
    inflater.inflate(R.layout.item_pad_chat_text, parent);
    // The parent itself is bound, so getRoot returns the parent.
    return bind(parent);
  }

  public static ItemPadChatTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_content;
      ChatMessageView chatMessageContent = (ChatMessageView) ViewBindings.findChildViewById(rootView, id);
      if (chatMessageContent == null) {
        break missingId;
      }

      return new ItemPadChatTextBinding(rootView, chatMessageContent);
    }
    // The resource name of the missing id goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
