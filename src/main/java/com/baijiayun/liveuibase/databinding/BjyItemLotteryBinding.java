/*
 * Wraps the bjy_item_lottery layout, a ConstraintLayout root with two TextViews found by the ids
 * tvGiftName and tvUserName. inflate builds the tree and optionally attaches it, then bind checks
 * both children and constructs the binding.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemLotteryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvGiftName;

  public final TextView tvUserName;

  private BjyItemLotteryBinding(ConstraintLayout rootView,
      TextView tvGiftName, TextView tvUserName) {
    this.rootView = rootView;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyItemLotteryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemLotteryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off here; the parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.bjy_item_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if either view is absent. A root of another type fails the
   * ConstraintLayout cast.
   */
  public static BjyItemLotteryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a root of the wrong type
      // would be.
      return new BjyItemLotteryBinding((ConstraintLayout) rootView, tvGiftName, tvUserName);
    }
    // For example, if tvGiftName is found and tvUserName is not, id was last set to
    // R.id.tvUserName, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
