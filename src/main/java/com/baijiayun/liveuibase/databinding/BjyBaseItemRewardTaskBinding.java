package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Binding for a watch reward task item; container is the root itself, and six children by id are
 * all required.
 */
public final class BjyBaseItemRewardTaskBinding implements ConsumerAdapter {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView watchRewardConditionDescTv;

  public final TextView watchRewardConditionTv;

  public final ImageView watchRewardIv;

  public final TextView watchRewardTv;

  public final ImageView watchRewardTypeIv;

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
    // Passing no parent means the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemRewardTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; adding to it happens after inflation, so attachToParent
    // true with a null parent fails at addView.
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
      // This cast runs first, so a root of another type throws before any id is looked up or
      // reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup sets id before the null check, so a break always leaves the id of the view
      // that was not found.
      id = R.Id.watch_reward_condition_desc_tv;
      TextView watchRewardConditionDescTv = (TextView) i_2.o(id, rootView);
      if (watchRewardConditionDescTv == null) {
        break missingId;
      }

      id = R.Id.watch_reward_condition_tv;
      TextView watchRewardConditionTv = (TextView) i_2.o(id, rootView);
      if (watchRewardConditionTv == null) {
        break missingId;
      }

      id = R.Id.watch_reward_iv;
      ImageView watchRewardIv = (ImageView) i_2.o(id, rootView);
      if (watchRewardIv == null) {
        break missingId;
      }

      id = R.Id.watch_reward_tv;
      TextView watchRewardTv = (TextView) i_2.o(id, rootView);
      if (watchRewardTv == null) {
        break missingId;
      }

      id = R.Id.watch_reward_type_iv;
      ImageView watchRewardTypeIv = (ImageView) i_2.o(id, rootView);
      if (watchRewardTypeIv == null) {
        break missingId;
      }

      id = R.Id.watch_reward_type_tv;
      // The type view must be an AppCompatTextView at runtime; a view of another type throws
      // ClassCastException instead of being reported.
      AppCompatTextView watchRewardTypeTv = (AppCompatTextView) i_2.o(id, rootView);
      if (watchRewardTypeTv == null) {
        break missingId;
      }

      return new BjyBaseItemRewardTaskBinding((ConstraintLayout) rootView, container,
          watchRewardConditionDescTv, watchRewardConditionTv, watchRewardIv, watchRewardTv,
          watchRewardTypeIv, watchRewardTypeTv);
    }
    // Reached only by a break; the first missing view's resource name is reported and null
    // returned.
    Logger2.reportMissing("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
