/*
 * Binds the branch hall card layout. inflate creates the tree with a FrameLayout root, bind finds
 * the background image and both text views under it, and the private constructor stores them. A
 * missing view ends bind with an exception naming its id.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

/**
 * View references for bjy_ee_item_branch_hall, a card of the branch hall.
 */
public final class BjyEeItemBranchHallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView mainBranchTv;

  private BjyEeItemBranchHallBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView titleTv, @NonNull TextView mainBranchTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.titleTv = titleTv;
    this.mainBranchTv = mainBranchTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeItemBranchHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card: with a null parent nothing is attached, and the root's layout
    // attributes get no LayoutParams until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeItemBranchHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_ee_item_branch_hall, parent, false);
    if (attachToParent) {
      // Inflating with attach false means root is the card's FrameLayout rather than parent;
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeItemBranchHallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message. The cast to
    // FrameLayout happens only after all three views are found.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.main_branch_tv;
      TextView mainBranchTv = ViewBindings.findChildViewById(rootView, id);
      if (mainBranchTv == null) {
        break missingId;
      }
      return new BjyEeItemBranchHallBinding((FrameLayout) rootView, bgIv, titleTv, mainBranchTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
