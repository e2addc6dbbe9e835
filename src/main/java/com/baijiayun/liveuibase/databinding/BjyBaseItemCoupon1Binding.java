/*
 * Binds the views of R.layout.bjy_base_item_coupon_1 to typed fields under a ConstraintLayout
 * root. inflate loads the layout and defers to bind. bind casts the root, then looks up eight
 * child ids in order and throws NullPointerException naming the first one that is absent.
 * container is the root itself, so container and getRoot refer to one object, while every other
 * field is a child found under it.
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
 * Built only by bind through the private constructor. A returned instance has all nine public
 * fields non-null.
 */
public final class BjyBaseItemCoupon1Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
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

  private BjyBaseItemCoupon1Binding(@NonNull ConstraintLayout rootView,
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
  public static BjyBaseItemCoupon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemCoupon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, because attachToRoot is false. Attaching happens
    // in the next step, if it is requested.
    View root = inflater.inflate(R.layout.bjy_base_item_coupon_1, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. The view is attached
    // before bind checks it, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemCoupon1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before every lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException even when child views are also missing, and no id is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coupon_btn;
      // The lookup result is cast to the declared type on assignment. An id that is present but
      // belongs to a different widget type throws ClassCastException instead of breaking out.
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

      return new BjyBaseItemCoupon1Binding((ConstraintLayout) rootView, container, couponBtn,
          couponConditionTv, couponContentTv, couponExpireIv, couponTimeLimitTv, couponTypePreTv,
          couponTypeTv, viewDiv);
    }
    // Example: if only view_div is absent, seven lookups succeed, id is last set to R.id.view_div,
    // and the message names view_div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Throws with the missing view's resource name.
  }
}
