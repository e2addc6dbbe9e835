package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Holds the views of bjy_item_chat_image. Every field is set once in the constructor and is
 * non-null on any instance bind returns.
 */
public final class BjyItemChatImageBinding implements ConsumerAdapter {
  private final LinearLayout rootView;

  public final AppCompatImageView itemChatImage;

  public final TextView itemChatImageExclamation;

  public final TextView itemChatImageMask;

  public final TextView itemChatImageName;

  private BjyItemChatImageBinding(LinearLayout rootView,
      AppCompatImageView itemChatImage,
      TextView itemChatImageExclamation, TextView itemChatImageMask,
      TextView itemChatImageName) {
    this.rootView = rootView;
    this.itemChatImage = itemChatImage;
    this.itemChatImageExclamation = itemChatImageExclamation;
    this.itemChatImageMask = itemChatImageMask;
    this.itemChatImageName = itemChatImageName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  public static BjyItemChatImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemChatImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.bjy_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Logs and returns null when a required child is absent, so callers must check the result. A
   * root that is not a LinearLayout fails the cast with ClassCastException.
   */
  public static BjyItemChatImageBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_chat_image;
      AppCompatImageView itemChatImage = (AppCompatImageView) i_2.o(id, rootView);
      if (itemChatImage == null) {
        break missingId;
      }

      id = R.id.item_chat_image_exclamation;
      TextView itemChatImageExclamation = (TextView) i_2.o(id, rootView);
      if (itemChatImageExclamation == null) {
        break missingId;
      }

      id = R.id.item_chat_image_mask;
      TextView itemChatImageMask = (TextView) i_2.o(id, rootView);
      if (itemChatImageMask == null) {
        break missingId;
      }

      id = R.id.item_chat_image_name;
      TextView itemChatImageName = (TextView) i_2.o(id, rootView);
      if (itemChatImageName == null) {
        break missingId;
      }

      return new BjyItemChatImageBinding((LinearLayout) rootView, itemChatImage,
          itemChatImageExclamation, itemChatImageMask, itemChatImageName);
    }
    // id still holds the lookup that returned null, so the log names that view.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
