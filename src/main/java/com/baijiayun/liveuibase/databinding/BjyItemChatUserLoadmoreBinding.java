/*
 * Wraps the bjy_item_chat_user_loadmore layout, a LinearLayout root holding one ProgressBar. Both
 * inflate overloads end in bind, which looks the progress bar up by id and returns a binding only
 * when it is found.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemChatUserLoadmoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar itemChatUserProgress;

  private BjyItemChatUserLoadmoreBinding(LinearLayout rootView,
      ProgressBar itemChatUserProgress) {
    this.rootView = rootView;
    this.itemChatUserProgress = itemChatUserProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyItemChatUserLoadmoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemChatUserLoadmoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the layout root, not the parent, comes back;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bjy_item_chat_user_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if the progress bar is absent. A root that is not a LinearLayout
   * fails the cast.
   */
  public static BjyItemChatUserLoadmoreBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_chat_user_progress;
      ProgressBar itemChatUserProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserProgress == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a missing progress bar is reported
      // before a wrong root type would be.
      return new BjyItemChatUserLoadmoreBinding((LinearLayout) rootView, itemChatUserProgress);
    }
    // Only the single break above leads here, so id is always item_chat_user_progress and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
