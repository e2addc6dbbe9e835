/*
 * Binds the views of R.layout.bjy_base_item_coupon to typed fields under a ConstraintLayout root.
 * The inflate overloads load the layout and pass it to bind. bind first casts the root, then looks
 * up eight child ids in a fixed order and stops at the first one that is missing by throwing
 * NullPointerException with its resource name. The container field is the root itself, not a
 * looked-up child.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * Only bind can create an instance. Any instance that exists therefore passed every lookup and the
 * root cast.
 */
public final class BjyBaseItemCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, so it is identical to what getRoot returns.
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
    // Inflates without attaching, so that adding to the parent stays under this method's control.
    // The parent, when given, only supplies the layout params.
    View root = inflater.inflate(R.layout.bjy_base_item_coupon, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    // The attach happens before bind, so a failure in bind leaves the view already attached.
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
      // Runs before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coupon_btn;
      // findChildViewById looks only beneath rootView. A view that is found but has another type
      // fails the implicit cast with ClassCastException.
      TextView couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      id = R.id.coupon_condition_tv;
      TextView couponConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (couponConditionTv == null) {
        break missingId;
      }

      id = R.id.coupon_content_tv;
      TextView couponContentTv = ViewBindings.findChildViewById(rootView, id);
      if (couponContentTv == null) {
        break missingId;
      }

      id = R.id.coupon_expire_iv;
      ImageView couponExpireIv = ViewBindings.findChildViewById(rootView, id);
      if (couponExpireIv == null) {
        break missingId;
      }

      id = R.id.coupon_time_limit_tv;
      TextView couponTimeLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTimeLimitTv == null) {
        break missingId;
      }

      id = R.id.coupon_type_pre_tv;
      TextView couponTypePreTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTypePreTv == null) {
        break missingId;
      }

      id = R.id.coupon_type_tv;
      TextView couponTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTypeTv == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      return new BjyBaseItemCouponBinding((ConstraintLayout) rootView, container, couponBtn,
          couponConditionTv, couponContentTv, couponExpireIv, couponTimeLimitTv, couponTypePreTv,
          couponTypeTv, viewDiv);
    }
    // For instance, if coupon_btn and view_div are both missing, the first lookup breaks out, so
    // the message names only coupon_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
