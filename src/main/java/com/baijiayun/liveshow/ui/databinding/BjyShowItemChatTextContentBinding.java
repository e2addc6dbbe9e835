/*
 * Wraps one text chat row so the adapter reaches the quoted-message view and the sender-and-text
 * view as typed fields. bind returns a binding only when both are found, and otherwise throws
 * naming the missing id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the bjy_show_item_chat_text_content layout, a chat row of text: the sender and text, and the quoted message.
 */
public final class BjyShowItemChatTextContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referenceTv;

  @NonNull
  public final TextView tvChatContent;

  private BjyShowItemChatTextContentBinding(@NonNull LinearLayout rootView, @NonNull TextView referenceTv, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.referenceTv = referenceTv;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the row's layout params. attachToParent true also adds the row, so
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_item_chat_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, reference_tv first, and id always holds the one being searched, so a
    // break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.reference_tv;
      TextView referenceTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new BjyShowItemChatTextContentBinding((LinearLayout) rootView, referenceTv, tvChatContent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
