/*
 * Binds a watch-reward task row: a ConstraintLayout root holding two image views and four text
 * views, one of them an AppCompatTextView. inflate produces the row from its layout and routes it
 * through bind, which checks the six children by id in a set order and throws on the first absent
 * one. The container field and getRoot share the root object, so changes made through either
 * affect the same view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseItemRewardTaskBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, assigned in bind from the cast root rather than found by id.
   */
  public final ConstraintLayout container;

  public final TextView watchRewardConditionDescTv;

  public final TextView watchRewardConditionTv;

  public final ImageView watchRewardIv;

  public final TextView watchRewardTv;

  public final ImageView watchRewardTypeIv;

  /**
   * Typed as AppCompatTextView, so bind's cast needs that class or a subclass under the id.
   */
  public final AppCompatTextView watchRewardTypeTv;

  private BjyBaseItemRewardTaskBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView watchRewardConditionDescTv, TextView watchRewardConditionTv,
      ImageView watchRewardIv, TextView watchRewardTv, ImageView watchRewardTypeIv,
      AppCompatTextView watchRewardTypeTv) {
    this.rootView = rootView;
    this.container = container;
    this.watchRewardConditionDescTv = watchRewardConditionDescTv;
    this.watchRewardConditionTv = watchRewardConditionTv;
    this.watchRewardIv = watchRewardIv;
    this.watchRewardTv = watchRewardTv;
    this.watchRewardTypeIv = watchRewardTypeIv;
    this.watchRewardTypeTv = watchRewardTypeTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseItemRewardTaskBinding inflate(LayoutInflater inflater) {
    // No parent is given, so attaching is off and the root's layout params from the file are left
    // unset.
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemRewardTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the row's root, which bind expects; with true it would
    // return the parent instead.
    View root = inflater.inflate(R.layout.bjy_base_item_reward_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemRewardTaskBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Six lookups follow in this order; for example when both watch_reward_iv and
      // watch_reward_type_tv are absent, id stops at watch_reward_iv.
      id = R.id.watch_reward_condition_desc_tv;
      TextView watchRewardConditionDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardConditionDescTv == null) {
        break missingId;
      }

      id = R.id.watch_reward_condition_tv;
      TextView watchRewardConditionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardConditionTv == null) {
        break missingId;
      }

      id = R.id.watch_reward_iv;
      ImageView watchRewardIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardIv == null) {
        break missingId;
      }

      id = R.id.watch_reward_tv;
      TextView watchRewardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardTv == null) {
        break missingId;
      }

      id = R.id.watch_reward_type_iv;
      ImageView watchRewardTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardTypeIv == null) {
        break missingId;
      }

      id = R.id.watch_reward_type_tv;
      // Last lookup; passing it means all six children exist and the constructor receives every
      // one.
      AppCompatTextView watchRewardTypeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardTypeTv == null) {
        break missingId;
      }

      return new BjyBaseItemRewardTaskBinding((ConstraintLayout) rootView, container,
          watchRewardConditionDescTv, watchRewardConditionTv, watchRewardIv, watchRewardTv,
          watchRewardTypeIv, watchRewardTypeTv);
    }
    // Reached only by a break; the first missing view's resource name is reported in the
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
