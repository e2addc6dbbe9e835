/*
 * Shows a RecyclerView list of LPWatchRewardModel watch-time rewards. setDatas swaps in the list
 * and forces a full rebind. onCreateViewHolder inflates one item layout, and each ViewHolder looks
 * up its four text views and sets its fixed backgrounds once. onBindViewHolder then fills in the
 * reward text, the earning rule, the time and the issue status, and paints the reward and status
 * text with a horizontal colour gradient sized to that text.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.ExtensionKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public final class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setDatas is called; afterwards it is the
     * caller's own list rather than a copy, so it must not be null.
     */
    private List<? extends LPWatchRewardModel> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        
        private View container;
        private TextView rewardContentTv;
        private TextView rewardStatusTv;
        private TextView rewardTimeTv;
        private TextView rewardWayTv;

        /**
         * Backgrounds do not depend on the bound reward, so they are built once per holder here
         * instead of on every bind. The TextView fields assume these ids are TextViews in the item layout.
         */
        public ViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.rewardContentTv = view.findViewById(R.id.reward_content_tv);
            this.rewardWayTv = view.findViewById(R.id.reward_way_tv);
            this.rewardTimeTv = view.findViewById(R.id.reward_time_tv);
            this.rewardStatusTv = view.findViewById(R.id.reward_status_tv);
            // The container gets 8dp rounding on all four corners, while the status label is
            // rounded only at its top-left and bottom-right corners.
            this.container.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#1A9FA8B5")).cornerRadius(UtilsKt.getDp(8)).build());
            this.rewardStatusTv.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#1AFF4300")).topLeftRadius(UtilsKt.getDp(8)).bottomRightRadius(UtilsKt.getDp(8)).build());
        }

        public final View getContainer() {
            return this.container;
        }

        public final TextView getRewardContentTv() {
            return this.rewardContentTv;
        }

        public final TextView getRewardStatusTv() {
            return this.rewardStatusTv;
        }

        public final TextView getRewardTimeTv() {
            return this.rewardTimeTv;
        }

        public final TextView getRewardWayTv() {
            return this.rewardWayTv;
        }

        public final void setContainer(View view) {
            this.container = view;
        }

        public final void setRewardContentTv(TextView textView) {
            this.rewardContentTv = textView;
        }

        public final void setRewardStatusTv(TextView textView) {
            this.rewardStatusTv = textView;
        }

        public final void setRewardTimeTv(TextView textView) {
            this.rewardTimeTv = textView;
        }

        public final void setRewardWayTv(TextView textView) {
            this.rewardWayTv = textView;
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        LPWatchRewardModel reward = this.list.get(position);
        // A giftType of 1 renders a coupon description; any other value renders a points line, for
        // example point 20 giving "+20 积分".
        if (reward.getGiftType() == 1) {
            if (reward.getCouponInfo() != null) {
                LPConstants.CouponType couponType = reward.getCouponInfo().type;
                // Verification and redeem coupons show their title; the other coupon types build
                // their text from amounts.
                if (couponType == LPConstants.CouponType.VERIFICATION || couponType == LPConstants.CouponType.REDEEM) {
                    viewHolder.getRewardContentTv().setText("优惠券：" + reward.getCouponInfo().couponTitle);
                } else if (couponType == LPConstants.CouponType.FULFIL_REDUCE) {
                    // money is treated as hundredths: money 1500 becomes 1500 × 0.01 = 15.0 and is
                    // printed as "15.00" by the 0.00 pattern.
                    viewHolder.getRewardContentTv().setText("优惠券：满" + ExtensionKt.formatString(Integer.valueOf(reward.getCouponInfo().miniChargeMoney)) + "元减" + new DecimalFormat("0.00").format(Float.valueOf(((float) reward.getCouponInfo().money) * 0.01f)) + "元");
                } else if (couponType == LPConstants.CouponType.IMMEDIATELY_REDUCE) {
                    viewHolder.getRewardContentTv().setText("优惠券：减" + new DecimalFormat("0.00").format(Float.valueOf(((float) reward.getCouponInfo().money) * 0.01f)) + "元");
                } else {
                    // Every remaining type, including a null type, parses getDiscount() as a
                    // float, so the discount must be a numeric string or parseFloat throws; "8.5"
                    // prints as "8.50折".
                    viewHolder.getRewardContentTv().setText("优惠券：" + new DecimalFormat("0.00").format(Float.valueOf(Float.parseFloat(reward.getCouponInfo().getDiscount()))) + "折");
                }
            } else {
                // Without coupon info, only the label prefix is shown.
                viewHolder.getRewardContentTv().setText("优惠券：");
            }
        } else {
            viewHolder.getRewardContentTv().setText("+" + reward.getPoint() + " 积分");
        }
        // The stored duration is divided by 60 to show minutes, so 1800 gives 30.
        viewHolder.getRewardWayTv().setText("获得方式：观看时长 ≥ " + (reward.getViewDuration() / 60) + "分钟");
        viewHolder.getRewardTimeTv().setText("获得时间：" + reward.getCreateTime());
        // Status 0 and status 1 get their own labels; every other value, including 2 or a negative
        // number, reads as issued.
        viewHolder.getRewardStatusTv().setText(reward.getIssueStatus() == 0 ? "未发放" : reward.getIssueStatus() == 1 ? "发放中" : "已发放");
        Paint contentPaint = viewHolder.getRewardContentTv().getPaint();
        // The width is measured only after setText so the gradient spans the current text. A new
        // shader is set on each bind because a recycled holder keeps the paint from its previous
        // row, and CLAMP holds the end colour past that width.
        float contentTextWidth = viewHolder.getRewardContentTv().getPaint().measureText(viewHolder.getRewardContentTv().getText().toString());
        contentPaint.setShader(new LinearGradient(0.0f, 0.0f, contentTextWidth, 0.0f, Color.parseColor("#E6FFDA2D"), Color.parseColor("#FFFF4300"), Shader.TileMode.CLAMP));
        Paint statusPaint = viewHolder.getRewardStatusTv().getPaint();
        // The status label repeats the same gradient, measured from its own text.
        float statusTextWidth = viewHolder.getRewardStatusTv().getPaint().measureText(viewHolder.getRewardStatusTv().getText().toString());
        statusPaint.setShader(new LinearGradient(0.0f, 0.0f, statusTextWidth, 0.0f, Color.parseColor("#E6FFDA2D"), Color.parseColor("#FFFF4300"), Shader.TileMode.CLAMP));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the item's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bjy_base_item_reward, viewGroup, false));
    }

    public interface OnItemClickListener {
    }

    public final void setDatas(List<? extends LPWatchRewardModel> list) {
        // The list is kept by reference and every row rebinds, which is why the class suppresses
        // the NotifyDataSetChanged lint.
        this.list = list;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
