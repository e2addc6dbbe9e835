/*
 * Wraps the bjy_item_chat_image layout by inflating it and finding one AppCompatImageView and
 * three TextViews by id. These views are kept as final public fields next to the LinearLayout
 * root. Both inflate overloads end in bind, which checks every child before calling the private
 * constructor, so a returned binding never holds a null view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemChatImageBinding implements ViewBinding {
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
   * Uses a null parent and no attachment, so the root gets no layout params from a parent.
   */
  public static BjyItemChatImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemChatImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent only supplies layout params, and attaching is done by hand below.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent. A
   * root that is not a LinearLayout fails the cast with ClassCastException.
   */
  public static BjyItemChatImageBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it. Only a run
    // where all four lookups succeed reaches the return inside.
    missingId: {
      id = R.id.item_chat_image;
      // A view under this id of another class fails the cast with ClassCastException. A null
      // result passes the cast and is caught by the check below.
      AppCompatImageView itemChatImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatImage == null) {
        break missingId;
      }

      id = R.id.item_chat_image_exclamation;
      TextView itemChatImageExclamation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageExclamation == null) {
        break missingId;
      }

      id = R.id.item_chat_image_mask;
      TextView itemChatImageMask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageMask == null) {
        break missingId;
      }

      id = R.id.item_chat_image_name;
      TextView itemChatImageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageName == null) {
        break missingId;
      }

      return new BjyItemChatImageBinding((LinearLayout) rootView, itemChatImage,
          itemChatImageExclamation, itemChatImageMask, itemChatImageName);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
