/*
 * Binds the emoji fragment layout, a LinearLayout root holding one ViewPager, to typed fields.
 * inflate builds the layout and passes its root to bind, which finds the pager by ID and throws if
 * it is absent, so a returned binding always has the pager.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class BjyPbFragmentEmojiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager fragmentEmojiContainerViewpager;

  private BjyPbFragmentEmojiBinding(LinearLayout rootView, ViewPager fragmentEmojiContainerViewpager) {
    this.rootView = rootView;
    this.fragmentEmojiContainerViewpager = fragmentEmojiContainerViewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyPbFragmentEmojiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbFragmentEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout parameters; the root is attached below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbFragmentEmojiBinding bind(View view) {
    int id;
    // With one lookup, the only way out of this block other than return is the pager being
    // missing, so the error always names fragment_emoji_container_viewpager.
    missingId: {
      id = R.id.fragment_emoji_container_viewpager;
      ViewPager fragmentEmojiContainerViewpager = (ViewPager) ViewBindings.findChildViewById(view, id);
      if (fragmentEmojiContainerViewpager == null) {
        break missingId;
      }

      // The root is cast, not searched, and must be a LinearLayout.
      return new BjyPbFragmentEmojiBinding((LinearLayout) view, fragmentEmojiContainerViewpager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
