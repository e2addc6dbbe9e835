/*
 * Binds the bjy_show_fragment_recharge layout to typed fields for its payment-method radio group
 * and button, amount layout, balance, tip, method and confirm text views. inflate builds the tree
 * and passes its root to bind, which resolves the seven required children in order and throws on
 * the first missing one. Only bind calls the private constructor, so every field of an existing
 * binding is non-null.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references into one inflated tree; the fields are final and never reassigned.
 */
public final class BjyShowFragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbWepay;

  @NonNull
  public final RadioGroup rgPayMethod;

  @NonNull
  public final MoneyRelativeLayout rlRechargeAmount;

  @NonNull
  public final TextView tvAllBalance;

  @NonNull
  public final TextView tvPayConfirm;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvRechargeTips;

  private BjyShowFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbWepay, @NonNull RadioGroup rgPayMethod,
      @NonNull MoneyRelativeLayout rlRechargeAmount, @NonNull TextView tvAllBalance,
      @NonNull TextView tvPayConfirm, @NonNull TextView tvPayMethod,
      @NonNull TextView tvRechargeTips) {
    this.rootView = rootView;
    this.rbWepay = rbWepay;
    this.rgPayMethod = rgPayMethod;
    this.rlRechargeAmount = rlRechargeAmount;
    this.tvAllBalance = tvAllBalance;
    this.tvPayConfirm = tvPayConfirm;
    this.tvPayMethod = tvPayMethod;
    this.tvRechargeTips = tvRechargeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the returned root must be attached by the caller, with its own layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root, not the parent, is returned and bound; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.bjy_show_fragment_recharge, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding bind(@NonNull View rootView) {
    // Holds the id of the first child not found; assigned only right before leaving the block.
    int id;
    missingId: {
      // Lookups search below the root in the order written, and the first null stops the scan, so
      // at most one missing id is ever reported.
      RadioButton rbWepay = ViewBindings.findChildViewById(rootView, R.id.rb_wepay);
      if (rbWepay == null) {
        id = R.id.rb_wepay;
        break missingId;
      }

      RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, R.id.rg_pay_method);
      if (rgPayMethod == null) {
        id = R.id.rg_pay_method;
        break missingId;
      }

      MoneyRelativeLayout rlRechargeAmount = ViewBindings.findChildViewById(rootView, R.id.rl_recharge_amount);
      if (rlRechargeAmount == null) {
        id = R.id.rl_recharge_amount;
        break missingId;
      }

      TextView tvAllBalance = ViewBindings.findChildViewById(rootView, R.id.tv_all_balance);
      if (tvAllBalance == null) {
        id = R.id.tv_all_balance;
        break missingId;
      }

      TextView tvPayConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_pay_confirm);
      if (tvPayConfirm == null) {
        id = R.id.tv_pay_confirm;
        break missingId;
      }

      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, R.id.tv_pay_method);
      if (tvPayMethod == null) {
        id = R.id.tv_pay_method;
        break missingId;
      }

      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_tips);
      if (tvRechargeTips == null) {
        id = R.id.tv_recharge_tips;
        break missingId;
      }

      // Reached only when all seven children were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new BjyShowFragmentRechargeBinding((ConstraintLayout) rootView, rbWepay, rgPayMethod,
          rlRechargeAmount, tvAllBalance, tvPayConfirm, tvPayMethod, tvRechargeTips);
    }
    // Turns the failing id into its resource name for the message; the exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
