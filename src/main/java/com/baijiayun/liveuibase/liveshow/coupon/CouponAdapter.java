/*
 * Shows a list of coupons in a RecyclerView, picking one of two item layouts from the coupon
 * type's ordinal and painting each row from an LPCouponInfoModel. Each row gets a label, an amount
 * or title, a condition, a validity period, an action button and colours. setDatas replaces the
 * list and redraws every row. setWaitGainCoupon switches all rows between a gain mode and a use
 * mode, which decides the button text, whether it is enabled, and which listener callback a tap
 * reaches. onBindViewHolder applies the per-type styling first and the expired styling after it,
 * so expired greys override type colours; every visual property is set again on each bind because
 * holders are recycled.
 */
package com.baijiayun.liveuibase.liveshow.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPCouponInfoModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.ExtensionKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;




/**
 * The class-wide lint suppression covers setDatas, which redraws the whole list with
 * notifyDataSetChanged instead of reporting per-item changes.
 */
@SuppressLint("NotifyDataSetChanged")
public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
   /**
    * View-type id returned for coupons whose type ordinal is 0 to 2; onCreateViewHolder inflates
    * the first item layout only for this exact value.
    */
   private final int discountType;
   /**
    * View-type id for type ordinals above 2; onCreateViewHolder gives the second layout to any
    * view type that is not discountType.
    */
   private final int redeemType;
   /**
    * Set to an empty list by the constructor and replaced by reference in setDatas; getItemCount,
    * getItemViewType and onBindViewHolder all index it directly.
    */
   private List<? extends LPCouponInfoModel> couponInfoList;
   private CouponAdapter.OnItemClickListener onItemClickListener;
   /**
    * Shared by every row: bind reads it to choose gain or use button labels, and handleCouponClick
    * reads it again at tap time to choose the callback.
    */
   private boolean isWaitGainCoupon;

   @Override
   public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView;
      // Only discountType selects bjy_base_item_coupon; every other view type falls through to
      // bjy_base_item_coupon_1.
      if (viewType == this.discountType) {
         itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_base_item_coupon, parent, false);
      } else {
         itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_base_item_coupon_1, parent, false);
      }

      return new CouponAdapter.ViewHolder(itemView);
   }

   @Override
   public int getItemCount() {
      return this.couponInfoList.size();
   }

   @Override
   public int getItemViewType(int position) {
      LPCouponInfoModel couponInfoModel = this.couponInfoList.get(position);
      // Example: a type with ordinal 3 or higher returns redeemType 1, while ordinals 0, 1 and 2
      // return discountType 0. The same ordinal test is repeated near the end of onBindViewHolder
      // to hide the button.
      return couponInfoModel.type.ordinal() > 2 ? this.redeemType : this.discountType;
   }

   @Override
   public void onBindViewHolder(CouponAdapter.ViewHolder holder, int position) {
      LPCouponInfoModel couponInfoModel = this.couponInfoList.get(position);
      // A validityTimeType of 0 builds a fixed start-to-end window from the two time strings. Any
      // other value formats a different resource with drawValidityDay instead.
      if (couponInfoModel.validityTimeType == 0) {
         // Keep only the date part and show it as yyyy.MM.dd
         String startDate = couponInfoModel.validStartTime.split(" ")[0].replace("-", ".");
         // Only the text before the first space is kept, so a value with no space is used whole,
         // still with its hyphens turned into dots.
         String endDate = couponInfoModel.validEndTime.split(" ")[0].replace("-", ".");
         TextView timeLimitTv = holder.getCouponTimeLimitTv();
         Context context = holder.itemView.getContext();
         // Both dates are joined with a hyphen into the single format argument of
         // bjy_base_coupon_time_limit_1.
         timeLimitTv.setText(context.getString(R.string.bjy_base_coupon_time_limit_1, startDate + "-" + endDate));
      } else {
         holder.getCouponTimeLimitTv().setText(holder.itemView.getContext().getString(R.string.bjy_base_coupon_time_limit, couponInfoModel.drawValidityDay));
      }

      // Holders are recycled, so the button is made visible first. Expired coupons and
      // non-gain redeem-layout coupons may hide it again further down.
      holder.getCouponBtn().setVisibility(View.VISIBLE);
      // Gain mode looks only at unusedTotal and use mode looks only at useState, so the same
      // coupon can show different labels depending on the adapter-wide flag.
      if (this.isWaitGainCoupon) {
         // An unusedTotal of zero or below disables the button and shows the sold-out label
         // instead of the gain label.
         if (couponInfoModel.unusedTotal > 0) {
            holder.getCouponBtn().setText("立即领取");
            holder.getCouponBtn().setEnabled(true);
         } else {
            holder.getCouponBtn().setText("已抢光");
            holder.getCouponBtn().setEnabled(false);
         }
      } else if (couponInfoModel.useState == 0) {
         holder.getCouponBtn().setText("立即使用");
         holder.getCouponBtn().setEnabled(true);
      } else {
         holder.getCouponBtn().setText("已使用");
         holder.getCouponBtn().setEnabled(false);
      }

      // The lambda captures this row's model, but handleCouponClick reads isWaitGainCoupon when
      // tapped, not when bound. A tap therefore follows the current flag even if the label was
      // drawn under the old one.
      holder.getCouponBtn().setOnClickListener(v -> handleCouponClick(CouponAdapter.this, couponInfoModel, v));

      LPConstants.CouponType type = couponInfoModel.type;
      // Every branch sets the same group of views: type label and its background, prefix badge,
      // content, condition and time colours, button background, container and divider. This way a
      // recycled holder keeps nothing from the coupon it showed before.
      if (type == LPConstants.CouponType.FULFIL_REDUCE) {
         holder.getCouponTypeTv().setText(holder.getCouponTypeTv().getContext().getText(R.string.bjy_base_coupon_full_reduction));
         // cornerRadii takes four radii; 8dp on the first and third with 0 on the others rounds
         // only two corners of the type label.
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFF2424")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         holder.getCouponTypePreTv().setVisibility(View.VISIBLE);
         holder.getCouponTypePreTv().setText("减");
         holder.getCouponTypePreTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFF2424")).oval().build());
         // money is read as hundredths: 1234 becomes 12.34, giving "￥12.34元" of seven characters.
         // The spans below then cover index 0 and index 6.
         String moneyText = "￥" + new DecimalFormat("0.00").format(0.01F * couponInfoModel.money) + "元";
         SpannableString moneySpan = new SpannableString(moneyText);
         // The leading "￥" is drawn at 0.6 of the text size and the trailing "元" at 0.5, so the
         // number stays dominant.
         moneySpan.setSpan(new RelativeSizeSpan(0.6F), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         moneySpan.setSpan(new RelativeSizeSpan(0.5F), moneyText.length() - 1, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         holder.getCouponContentTv().setText(moneySpan);
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FFFF2424"));
         String conditionText;
         // A miniChargeMoney of zero or below uses the plain no-threshold text. A positive value
         // is formatted into bjy_base_coupon_use_limit_1 through ExtensionKt.formatString.
         if (couponInfoModel.miniChargeMoney <= 0) {
            conditionText = holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit);
         } else {
            conditionText = holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit_1, ExtensionKt.formatString(couponInfoModel.miniChargeMoney));
         }

         holder.getCouponConditionTv().setText(conditionText);
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FFF95353"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FFF95353"));
         // ColorStateList uses the first state spec that matches. Enabled buttons get the solid
         // colour and disabled ones the same colour at alpha 0x66, so the setEnabled(false) calls
         // above show as a faded button.
         ColorStateList btnColors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{Color.parseColor("#FFF95353"), Color.parseColor("#66F95353")});
         holder.getCouponBtn().setBackground(new DrawableBuilder().solidColorStateList(btnColors).cornerRadius(UtilsKt.getDp(12)).build());
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFFEAEA")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FFF95630")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
      } else if (type == LPConstants.CouponType.DISCOUNT) {
         holder.getCouponTypeTv().setText(holder.getCouponTypeTv().getContext().getText(R.string.bjy_base_coupon_product_discount));
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFF2424")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         holder.getCouponTypePreTv().setVisibility(View.VISIBLE);
         holder.getCouponTypePreTv().setText("折");
         holder.getCouponTypePreTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFF2424")).oval().build());
         // getDiscount must return a numeric string, because parseFloat throws on anything else.
         // The value is formatted with one decimal place, so "8" becomes "8.0折".
         SpannableString discountSpan = new SpannableString(new DecimalFormat("0.0").format(Float.parseFloat(couponInfoModel.getDiscount())) + "折");
         // Only the trailing unit character is shrunk to half size; the rate itself keeps the full
         // text size.
         discountSpan.setSpan(new RelativeSizeSpan(0.5F), discountSpan.length() - 1, discountSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         holder.getCouponContentTv().setText(discountSpan);
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FFFF2424"));
         holder.getCouponConditionTv().setText(holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit));
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FFF95353"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FFF95353"));
         ColorStateList btnColors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{Color.parseColor("#FFF95353"), Color.parseColor("#66F95353")});
         holder.getCouponBtn().setBackground(new DrawableBuilder().solidColorStateList(btnColors).cornerRadius(UtilsKt.getDp(12)).build());
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFFEAEA")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FFF95630")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
      } else if (type == LPConstants.CouponType.IMMEDIATELY_REDUCE) {
         holder.getCouponTypeTv().setText(holder.getCouponTypeTv().getContext().getText(R.string.bjy_base_coupon_direct_reduction));
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFF96901")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         holder.getCouponTypePreTv().setVisibility(View.VISIBLE);
         holder.getCouponTypePreTv().setText("减");
         holder.getCouponTypePreTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFF96901")).oval().build());
         String moneyText = "￥" + new DecimalFormat("0.00").format(0.01F * couponInfoModel.money) + "元";
         SpannableString moneySpan = new SpannableString(moneyText);
         moneySpan.setSpan(new RelativeSizeSpan(0.6F), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         moneySpan.setSpan(new RelativeSizeSpan(0.5F), moneyText.length() - 1, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         holder.getCouponContentTv().setText(moneySpan);
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FFF96901"));
         holder.getCouponConditionTv().setText(holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit));
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FFFF7A1B"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FFFF7A1B"));
         ColorStateList btnColors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{Color.parseColor("#FFFF7A1B"), Color.parseColor("#66FF7A1B")});
         holder.getCouponBtn().setBackground(new DrawableBuilder().solidColorStateList(btnColors).cornerRadius(UtilsKt.getDp(12)).build());
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFFEBDC")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FFF88431")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
      } else if (type == LPConstants.CouponType.VERIFICATION) {
         holder.getCouponTypeTv().setText(holder.getCouponTypeTv().getContext().getText(R.string.bjy_base_coupon_verification));
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFCD8B02")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         // Title-based coupons have no prefix badge, and their content line shows couponTitle
         // instead of an amount.
         holder.getCouponTypePreTv().setVisibility(View.GONE);
         holder.getCouponContentTv().setText(couponInfoModel.couponTitle);
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FFAB4F00"));
         // The condition nests the bjy_base_coupon_use_limit_2 text inside the
         // bjy_base_coupon_use_desc format string.
         holder.getCouponConditionTv().setText(holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_desc, holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit_2)));
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FFC27C42"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FFC27C42"));
         ColorStateList btnColors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{Color.parseColor("#FFC27C42"), Color.parseColor("#66C27C42")});
         holder.getCouponBtn().setBackground(new DrawableBuilder().solidColorStateList(btnColors).cornerRadius(UtilsKt.getDp(12)).build());
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFFEBBB")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FFC27C42")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
      } else {
         // Any other type, including a missing one, is shown as a redemption coupon
         holder.getCouponTypeTv().setText(holder.getCouponTypeTv().getContext().getText(R.string.bjy_base_coupon_redemption));
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFCD8B02")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         holder.getCouponTypePreTv().setVisibility(View.GONE);
         holder.getCouponContentTv().setText(couponInfoModel.couponTitle);
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FFAB4F00"));
         // Same nesting as the verification branch, but with bjy_base_coupon_use_limit_3 as the
         // inner text.
         holder.getCouponConditionTv().setText(holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_desc, holder.itemView.getContext().getString(R.string.bjy_base_coupon_use_limit_3)));
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FFC27C42"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FFC27C42"));
         ColorStateList btnColors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{Color.parseColor("#FFC27C42"), Color.parseColor("#66C27C42")});
         holder.getCouponBtn().setBackground(new DrawableBuilder().solidColorStateList(btnColors).cornerRadius(UtilsKt.getDp(12)).build());
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FFFFEBBB")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FFC27C42")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
      }

      // Placed after the type branches so the grey palette replaces whatever colours and
      // backgrounds the type styling just set.
      if (couponInfoModel.isExpired) {
         holder.getCouponBtn().setVisibility(View.GONE);
         holder.getCouponExpireIv().setVisibility(View.VISIBLE);
         // The container and type label get a translucent grey (alpha 0x33), while the texts and
         // divider get the opaque grey.
         holder.getContainer().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#339FA8B5")).cornerRadius(UtilsKt.getDp(8)).build());
         holder.getCouponTypeTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#339FA8B5")).cornerRadii(UtilsKt.getDp(8), 0, UtilsKt.getDp(8), 0).build());
         holder.getCouponTypeTv().setTextColor(Color.parseColor("#FF9FA8B5"));
         holder.getCouponContentTv().setTextColor(Color.parseColor("#FF9FA8B5"));
         holder.getCouponConditionTv().setTextColor(Color.parseColor("#FF9FA8B5"));
         holder.getCouponTimeLimitTv().setTextColor(Color.parseColor("#FF9FA8B5"));
         holder.getViewDiv().setBackground(new DrawableBuilder().line().strokeColor(Color.parseColor("#FF9FA8B5")).dashWidth(UtilsKt.getDp(4)).dashGap(UtilsKt.getDp(4)).strokeWidth(UtilsKt.getDp(1)).build());
         // The prefix badge is greyed even when a title-based coupon has it hidden. Each later
         // bind sets its background again in the type branch anyway.
         holder.getCouponTypePreTv().setBackground(new DrawableBuilder().solidColor(Color.parseColor("#FF9FA8B5")).oval().build());
      } else {
         // Undoes the expired state for recycled holders: the button returns and the expired
         // marker is hidden.
         holder.getCouponBtn().setVisibility(View.VISIBLE);
         holder.getCouponExpireIv().setVisibility(View.GONE);
         // Opaque white is set here because a recycled holder may still carry the grey from an
         // expired coupon.
         holder.getCouponTypeTv().setTextColor(Color.WHITE);
         // Redeem-layout coupons only show the button while they can still be gained
         if (couponInfoModel.type.ordinal() > 2 && !this.isWaitGainCoupon) {
            holder.getCouponBtn().setVisibility(View.GONE);
         }
      }

   }

   /**
    * Stores the caller's list by reference, so later edits to that list reach the screen only
    * after another notify. The first call also replaces the constructor's empty list.
    */
   public final void setDatas(List<? extends LPCouponInfoModel> datas) {
      this.couponInfoList = datas;
      this.notifyDataSetChanged();
   }

   public final void setOnItemClickListener(CouponAdapter.OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
   }

   /**
    * Does not notify the adapter. Rows already bound keep their labels until they are rebound,
    * while taps use the new value at once, so callers set it before setDatas or refresh
    * afterwards.
    */
   public final void setWaitGainCoupon(boolean waitGainCoupon) {
      this.isWaitGainCoupon = waitGainCoupon;
   }

   /**
    * Takes the adapter explicitly and reads its fields at tap time. With no listener registered, a
    * tap does nothing in either mode.
    */
   private static void handleCouponClick(CouponAdapter adapter, LPCouponInfoModel couponInfoModel, View v) {
      CouponAdapter.OnItemClickListener listener;
      if (adapter.isWaitGainCoupon) {
         listener = adapter.onItemClickListener;
         if (listener != null) {
            listener.gainCoupon(couponInfoModel);
         }
      } else {
         listener = adapter.onItemClickListener;
         if (listener != null) {
            listener.useCoupon(couponInfoModel);
         }
      }

   }

   /**
    * Fixes the two view-type ids at 0 and 1 and starts with an empty list, so getItemCount returns
    * 0 before setDatas is called.
    */
   public CouponAdapter() {
      this.discountType = 0;
      this.redeemType = 1;
      this.couponInfoList = new ArrayList<>();
   }

   /**
    * gainCoupon is reached in gain mode and useCoupon otherwise. Each receives the model that was
    * bound to the tapped row, even when the button is shown disabled.
    */
   public interface OnItemClickListener {
      void gainCoupon(LPCouponInfoModel couponInfoModel);

      void useCoupon(LPCouponInfoModel couponInfoModel);
   }

   /**
    * Looks up its views once at creation so onBindViewHolder can reach them through the getters
    * without repeated findViewById calls. The setters allow swapping a cached view.
    */
   public final class ViewHolder extends RecyclerView.ViewHolder {
      private View container;
      private TextView couponTypeTv;
      private TextView couponTypePreTv;
      private TextView couponContentTv;
      private TextView couponConditionTv;
      private TextView couponTimeLimitTv;
      private TextView couponBtn;
      private View viewDiv;
      private ImageView couponExpireIv;

      public final void setContainer(View container) {
         this.container = container;
      }

      public final void setCouponTypeTv(TextView couponTypeTv) {
         this.couponTypeTv = couponTypeTv;
      }

      public final void setCouponTypePreTv(TextView couponTypePreTv) {
         this.couponTypePreTv = couponTypePreTv;
      }

      public final void setCouponContentTv(TextView couponContentTv) {
         this.couponContentTv = couponContentTv;
      }

      public final void setCouponConditionTv(TextView couponConditionTv) {
         this.couponConditionTv = couponConditionTv;
      }

      public final void setCouponTimeLimitTv(TextView couponTimeLimitTv) {
         this.couponTimeLimitTv = couponTimeLimitTv;
      }

      public final void setCouponBtn(TextView couponBtn) {
         this.couponBtn = couponBtn;
      }

      public final void setViewDiv(View viewDiv) {
         this.viewDiv = viewDiv;
      }

      public final void setCouponExpireIv(ImageView couponExpireIv) {
         this.couponExpireIv = couponExpireIv;
      }

      public final View getContainer() {
         return this.container;
      }

      public final TextView getCouponTypeTv() {
         return this.couponTypeTv;
      }

      public final TextView getCouponTypePreTv() {
         return this.couponTypePreTv;
      }

      public final TextView getCouponContentTv() {
         return this.couponContentTv;
      }

      public final TextView getCouponConditionTv() {
         return this.couponConditionTv;
      }

      public final TextView getCouponTimeLimitTv() {
         return this.couponTimeLimitTv;
      }

      public final TextView getCouponBtn() {
         return this.couponBtn;
      }

      public final View getViewDiv() {
         return this.viewDiv;
      }

      public final ImageView getCouponExpireIv() {
         return this.couponExpireIv;
      }

      /**
       * Both item layouts must contain every one of these ids, because onBindViewHolder uses each
       * cached view without a null check.
       */
      public ViewHolder(View itemView) {
         super(itemView);
         this.container = itemView.findViewById(R.id.container);
         this.couponTypeTv = itemView.findViewById(R.id.coupon_type_tv);
         this.couponTypePreTv = itemView.findViewById(R.id.coupon_type_pre_tv);
         this.couponContentTv = itemView.findViewById(R.id.coupon_content_tv);
         this.couponConditionTv = itemView.findViewById(R.id.coupon_condition_tv);
         this.couponTimeLimitTv = itemView.findViewById(R.id.coupon_time_limit_tv);
         this.couponBtn = itemView.findViewById(R.id.coupon_btn);
         this.viewDiv = itemView.findViewById(R.id.view_div);
         this.couponExpireIv = itemView.findViewById(R.id.coupon_expire_iv);
      }
   }
}
