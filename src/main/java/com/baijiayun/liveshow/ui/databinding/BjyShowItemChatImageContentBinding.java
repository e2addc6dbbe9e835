/*
 * Wraps one picture chat row so the adapter reaches its sender text and picture views as typed
 * fields. inflate builds the row, and bind checks both children, throwing with the missing id's
 * resource name if either is absent.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the bjy_show_item_chat_image_content layout, a chat row of a picture: the sender, and the picture.
 */
public final class BjyShowItemChatImageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatContent;

  @NonNull
  public final TextView tvChatContent;

  private BjyShowItemChatImageContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatContent, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.ivChatContent = ivChatContent;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemChatImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set the row's layout params without adding it.
    // Only attachToParent true adds it, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_item_chat_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemChatImageContentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the child that was
    // missing and the throw below names it.
    missingId: {
      id = R.id.iv_chat_content;
      ImageView ivChatContent = ViewBindings.findChildViewById(rootView, id);
      if (ivChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new BjyShowItemChatImageContentBinding((LinearLayout) rootView, ivChatContent, tvChatContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
