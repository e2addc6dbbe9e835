/*
 * Binds a single emoji item layout, a LinearLayout root with one image, to typed fields. inflate
 * creates the layout and hands its root to bind, which finds the image by ID or throws naming it.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class BjyPbItemEmojiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView itemEmojiIv;

  private BjyPbItemEmojiBinding(LinearLayout rootView, ImageView itemEmojiIv) {
    this.rootView = rootView;
    this.itemEmojiIv = itemEmojiIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyPbItemEmojiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbItemEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; the root is added to it below only on request.
    View root = inflater.inflate(R.layout.bjy_pb_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbItemEmojiBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.item_emoji_iv;
      // A view of another type under this ID raises a ClassCastException rather than the
      // missing-view exception.
      ImageView itemEmojiIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (itemEmojiIv == null) {
        break missingId;
      }

      return new BjyPbItemEmojiBinding((LinearLayout) view, itemEmojiIv);
    }
    // Only item_emoji_iv can be missing here, so the message always names that ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
