package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * References to the views of the bjy_base_item_coupon layout. This binding shares its field set
 * with BjyBaseItemCoupon1Binding, but each one checks only its own layout's ids.
 */
public final class BjyBaseItemCouponBinding implements ConsumerAdapter {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  public final ConstraintLayout container;

  public final TextView couponBtn;

  public final TextView couponConditionTv;

  public final TextView couponContentTv;

  public final ImageView couponExpireIv;

  public final TextView couponTimeLimitTv;

  public final TextView couponTypePreTv;

  public final TextView couponTypeTv;

  public final View viewDiv;

  private BjyBaseItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView couponBtn,
      @NonNull TextView couponConditionTv, @NonNull TextView couponContentTv,
      @NonNull ImageView couponExpireIv, @NonNull TextView couponTimeLimitTv,
      @NonNull TextView couponTypePreTv, @NonNull TextView couponTypeTv, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.container = container;
    this.couponBtn = couponBtn;
    this.couponConditionTv = couponConditionTv;
    this.couponContentTv = couponContentTv;
    this.couponExpireIv = couponExpireIv;
    this.couponTimeLimitTv = couponTimeLimitTv;
    this.couponTypePreTv = couponTypePreTv;
    this.couponTypeTv = couponTypeTv;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching goes through addView so that bind receives the layout root, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as the container, so it is cast before any lookup. A non-ConstraintLayout
      // root throws ClassCastException before any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coupon_btn;
      TextView couponBtn = ViewFinder.findChildViewById(id, rootView);
      if (couponBtn == null) {
        break missingId;
      }

      id = R.id.coupon_condition_tv;
      TextView couponConditionTv = ViewFinder.findChildViewById(id, rootView);
      if (couponConditionTv == null) {
        break missingId;
      }

      id = R.id.coupon_content_tv;
      TextView couponContentTv = ViewFinder.findChildViewById(id, rootView);
      if (couponContentTv == null) {
        break missingId;
      }

      id = R.id.coupon_expire_iv;
      ImageView couponExpireIv = ViewFinder.findChildViewById(id, rootView);
      if (couponExpireIv == null) {
        break missingId;
      }

      id = R.id.coupon_time_limit_tv;
      TextView couponTimeLimitTv = ViewFinder.findChildViewById(id, rootView);
      if (couponTimeLimitTv == null) {
        break missingId;
      }

      id = R.id.coupon_type_pre_tv;
      TextView couponTypePreTv = ViewFinder.findChildViewById(id, rootView);
      if (couponTypePreTv == null) {
        break missingId;
      }

      id = R.id.coupon_type_tv;
      TextView couponTypeTv = ViewFinder.findChildViewById(id, rootView);
      if (couponTypeTv == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewFinder.findChildViewById(id, rootView);
      if (viewDiv == null) {
        break missingId;
      }

      return new BjyBaseItemCouponBinding((ConstraintLayout) rootView, container, couponBtn,
          couponConditionTv, couponContentTv, couponExpireIv, couponTimeLimitTv, couponTypePreTv,
          couponTypeTv, viewDiv);
    }
    // Every break follows an id assignment, so id names the first child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.error("Missing required view with ID: ".concat(missingId));
    // Null signals an incomplete layout, and callers must check for it.
    return null;
  }
}
