/*
 * Shows watch-time reward tasks in a RecyclerView, one row per LPWatchRewardModel from the list
 * given to setData. Each bind builds the reward label, its remaining-minutes text and its
 * total-minutes text, then paints both labels with a horizontal gradient. The remaining time
 * subtracts an adapter-wide useViewDuration, set from outside, as well as the item's own used
 * duration. Row clicks go to an optional listener.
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
import android.widget.ImageView;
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
public final class RewardTaskAdapter extends RecyclerView.Adapter<RewardTaskAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called; clicks made before then are dropped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Subtracted from every item's remaining time. Setting it does not rebind, so rows change only
     * on their next bind or after setData.
     */
    private int useViewDuration;
    /**
     * Starts empty, so getItemCount returns 0 before setData; setData stores the given list
     * itself.
     */
    private List<? extends LPWatchRewardModel> list = new ArrayList<>();
    public RewardTaskAdapter() {

    }

    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final LPWatchRewardModel item = list.get(position);
        final View container = viewHolder.getContainer();

        // The listener is looked up at click time, so one set after binding still gets clicks.
        container.setOnClickListener(v -> dispatchItemClick(item, v));

        // Only the first row shows the watch-reward badge. Both branches set visibility because
        // recycled holders keep their old state.
        if (position == 0) {
            viewHolder.getWatchRewardIv().setVisibility(View.VISIBLE);
            viewHolder.getWatchRewardTv().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getWatchRewardIv().setVisibility(View.GONE);
            viewHolder.getWatchRewardTv().setVisibility(View.GONE);
        }
        // A giftType of 1 is the coupon layout; every other value gets the points layout.
        if (item.getGiftType() == 1) {
            viewHolder.getWatchRewardTypeIv().setImageResource(R.drawable.bjy_show_ic_reward_coupon);
            viewHolder.getWatchRewardTypeTv().setText(viewHolder.getContainer().getContext().getString(R.string.bjy_base_reward_receive_coupon));
            // A completed task shows the receive text instead of a remaining-time message.
            if (item.isCompleted()) {
                viewHolder.getWatchRewardConditionDescTv().setText(viewHolder.getContainer().getContext().getString(R.string.bjy_base_reward_receive));
            } else {
                String giftDesc = "";
                if (item.getCouponInfo() == null) {
                    // No coupon info: the gift text stays empty, as RewardAdapter shows it.
                } else if (item.getCouponInfo().type == LPConstants.CouponType.VERIFICATION || item.getCouponInfo().type == LPConstants.CouponType.REDEEM) {
                    // Verification and redeem coupons show their own title as the gift text.
                    giftDesc = item.getCouponInfo().couponTitle;
                } else if (item.getCouponInfo().type == LPConstants.CouponType.FULFIL_REDUCE) {
                    // Money is scaled by 0.01 and printed with two decimals, so 1500 gives
                    // "15.00"; the minimum charge goes through ExtensionKt.formatString.
                    giftDesc = "满" + ExtensionKt.formatString(item.getCouponInfo().miniChargeMoney) + "元减" + new DecimalFormat("0.00").format(item.getCouponInfo().money * 0.01f) + "元";
                } else if (item.getCouponInfo().type == LPConstants.CouponType.IMMEDIATELY_REDUCE) {
                    giftDesc = "减" + new DecimalFormat("0.00").format(item.getCouponInfo().money * 0.01f) + "元";
                } else { // 折扣
                    // The discount string is parsed as a float, so "8.5" prints as "8.50"; a
                    // non-numeric value throws NumberFormatException.
                    giftDesc = new DecimalFormat("0.00").format(Float.parseFloat(item.getCouponInfo().getDiscount())) + "折";
                }

                // remaining watch time in minutes, rounded up
                int totalWatchTime = Math.max((item.getViewDuration() - useViewDuration - item.getUseViewDuration() + 59) / 60, 0);
                // For example, viewDuration 600, useViewDuration 100 and the item's used 50 give
                // (450 + 59) / 60 = 8. If more than the total has been used, for example 200
                // seconds over, (-200 + 59) / 60 = -2, and max turns it into 0.
                viewHolder.getWatchRewardConditionDescTv().setText(viewHolder.getContainer().getContext().getString(R.string.bjy_base_watch_reward_condition_desc_coupon, totalWatchTime, giftDesc));


            }
        } else { // 积分
            viewHolder.getWatchRewardTypeIv().setImageResource(R.drawable.bjy_show_ic_reward_score);
            // The points label is "+ " followed by the formatted point count.
            viewHolder.getWatchRewardTypeTv().setText("+ " + viewHolder.getContainer().getContext().getString(R.string.bjy_base_product_exchange_score, item.getPoint()));

                if (item.isCompleted()) {
                    viewHolder.getWatchRewardConditionDescTv().setText(viewHolder.getContainer().getContext().getString(R.string.bjy_base_reward_receive));
                } else {
                    // Uses the same rounded-up, zero-clamped minutes as the coupon branch, but
                    // with no gift text.
                    viewHolder.getWatchRewardConditionDescTv().setText(
                            viewHolder.getContainer().getContext().getString(
                                    R.string.bjy_base_watch_reward_condition_desc,
                                    Math.max(((item.getViewDuration() - useViewDuration - item.getUseViewDuration() + 59) / 60), 0)
                            )
                    );
                }

        }
        // The width is measured from the text just set, so this must follow every setText above.
        // The gradient then spans exactly the text, and CLAMP holds the end colour past it; each
        // bind replaces the shader left on a recycled view.
        Paint textPaint = viewHolder.getWatchRewardConditionDescTv().getPaint();
        float width = viewHolder.getWatchRewardConditionDescTv().getPaint().measureText(viewHolder.getWatchRewardConditionDescTv().getText().toString());
        textPaint.setShader(new LinearGradient(0, 0, width, 0, Color.parseColor("#E6FFDA2D"), Color.parseColor("#FFFF4300"), Shader.TileMode.CLAMP));

        // Applies the same gradient to the reward-type label, sized to that label's own text.
        Paint typeTextPaint = viewHolder.getWatchRewardTypeTv().getPaint();
        float typeTextWidth = viewHolder.getWatchRewardTypeTv().getPaint().measureText(viewHolder.getWatchRewardTypeTv().getText().toString());
        typeTextPaint.setShader(new LinearGradient(0, 0, typeTextWidth, 0, Color.parseColor("#E6FFDA2D"), Color.parseColor("#FFFF4300"), Shader.TileMode.CLAMP));
        // Total required minutes use plain integer division, so 90 seconds shows as 1.
        viewHolder.getWatchRewardConditionTv().setText(
                viewHolder.getContainer().getContext().getString(
                        R.string.bjy_base_watch_reward_condition,
                        item.getViewDuration() / 60
                )
        );

    }

    /**
     * The view argument is unused; only the item reaches the listener, and only when one is set.
     */
    private void dispatchItemClick(LPWatchRewardModel item, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_base_item_reward_task, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and redraws every row; there is no item-level diffing.
     */
    public final void setData(List<? extends LPWatchRewardModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Receives the bound model of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(LPWatchRewardModel item);
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setUseViewDuration(int useViewDuration) {
        this.useViewDuration = useViewDuration;
    }

    /**
     * Looks up each child view once at creation and gives the container a rounded background. The
     * setters swap the stored references without changing the layout.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView watchRewardConditionDescTv;
        private TextView watchRewardConditionTv;
        private ImageView watchRewardIv;
        private TextView watchRewardTv;
        private ImageView watchRewardTypeIv;
        private TextView watchRewardTypeTv;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            watchRewardIv = view.findViewById(R.id.watch_reward_iv);
            watchRewardTv = view.findViewById(R.id.watch_reward_tv);
            watchRewardConditionTv = view.findViewById(R.id.watch_reward_condition_tv);
            watchRewardTypeTv = view.findViewById(R.id.watch_reward_type_tv);
            watchRewardTypeIv = view.findViewById(R.id.watch_reward_type_iv);
            watchRewardConditionDescTv = view.findViewById(R.id.watch_reward_condition_desc_tv);
            // Each holder builds its own drawable: a translucent fill with corners of 8 dp,
            // converted to pixels.
            container.setBackground(
                    new DrawableBuilder()
                            .solidColor(Color.parseColor("#1A9FA8B5"))
                            .cornerRadius(UtilsKt.getDp(8))
                            .build()
            );
        }

        public final View getContainer() {
            return this.container;
        }

        public final TextView getWatchRewardConditionDescTv() {
            return this.watchRewardConditionDescTv;
        }

        public final TextView getWatchRewardConditionTv() {
            return this.watchRewardConditionTv;
        }

        public final ImageView getWatchRewardIv() {
            return this.watchRewardIv;
        }

        public final TextView getWatchRewardTv() {
            return this.watchRewardTv;
        }

        public final ImageView getWatchRewardTypeIv() {
            return this.watchRewardTypeIv;
        }

        public final TextView getWatchRewardTypeTv() {
            return this.watchRewardTypeTv;
        }

        public final void setContainer(View container) {
            this.container = container;
        }

        public final void setWatchRewardConditionDescTv(TextView watchRewardConditionDescTv) {
            this.watchRewardConditionDescTv = watchRewardConditionDescTv;
        }

        public final void setWatchRewardConditionTv(TextView watchRewardConditionTv) {
            this.watchRewardConditionTv = watchRewardConditionTv;
        }

        public final void setWatchRewardIv(ImageView watchRewardIv) {
            this.watchRewardIv = watchRewardIv;
        }

        public final void setWatchRewardTv(TextView watchRewardTv) {
            this.watchRewardTv = watchRewardTv;
        }

        public final void setWatchRewardTypeIv(ImageView watchRewardTypeIv) {
            this.watchRewardTypeIv = watchRewardTypeIv;
        }

        public final void setWatchRewardTypeTv(TextView watchRewardTypeTv) {
            this.watchRewardTypeTv = watchRewardTypeTv;
        }
    }

}
