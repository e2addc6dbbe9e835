/*
 * Shows a watch reward in a dialog, as either a points total or a coupon card. newInstance stores
 * the model in the arguments bundle as a Serializable. onViewCreated reads it back, picks which of
 * the two containers to show and, for coupons, passes the coupon info to handleCoupon, which fills
 * the type, content, condition and description text views for each coupon type. The base class
 * provides binding through initViewBinding and sizes the window from generateWindowParams, and
 * every button plus the close icon dismisses the dialog.
 */
package com.baijiayun.liveuibase.liveshow.reward

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPCouponInfoModel
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyShowRewardDialogBinding
import com.baijiayun.liveuibase.utils.formatString
import java.text.DecimalFormat

/**
 * Dialog fragment whose layout binding is built by initViewBinding and exposed to the rest of the
 * class as binding by the base class.
 */
class RewardDialogFragment : BaseDialogFragment2<BjyShowRewardDialogBinding>() {

    companion object {

        /**
         * Argument key shared by newInstance and onViewCreated; both must use the same key for the
         * model to be found again.
         */
        const val WATCH_REWARD_MODEL = "watch_reward_model"

        /**
         * Builds the dialog with its model attached, which onViewCreated depends on because it
         * reads the model from the arguments under WATCH_REWARD_MODEL.
         */
        fun newInstance(model: LPWatchRewardModel) =
            RewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(WATCH_REWARD_MODEL, model)
                }
            }
    }

    /**
     * Fills the coupon views according to model.type, with the last branch covering any type not
     * matched above. It writes to binding on every path, so it must run only after the view
     * binding exists.
     */
    @SuppressLint("SetTextI18n")
    private fun handleCoupon(model: LPCouponInfoModel) {
        when (model.type) {
            LPConstants.CouponType.FULFIL_REDUCE -> {
                binding.typeTv.text = getString(R.string.bjy_base_score_full_reduction)
                // money is scaled by 0.01 and printed with two decimals, so 1250 shows as 12.50,
                // while miniChargeMoney goes through formatString instead.
                binding.contentTv.text =
                    "满${model.miniChargeMoney.formatString()}元减" + DecimalFormat("0.00").format(
                        model.money * 0.01f
                    ) + "元"
                // Only this branch and the next one set conditionTv visibility; the other branches
                // leave it as it already was.
                binding.conditionTv.visibility = View.GONE
                binding.descTv.text = getString(
                    R.string.bjy_base_coupon_use_desc,
                    getString(R.string.bjy_base_reward_valid_only_on_site)
                )
            }

            LPConstants.CouponType.IMMEDIATELY_REDUCE -> {
                binding.typeTv.text = getString(R.string.bjy_base_score_direct_reduction)
                binding.contentTv.text =
                    "减" + DecimalFormat("0.00").format(model.money * 0.01f) + "元"
                binding.conditionTv.text = getString(R.string.bjy_base_coupon_use_limit)
                binding.conditionTv.visibility = View.VISIBLE
                binding.descTv.text = getString(
                    R.string.bjy_base_coupon_use_desc,
                    getString(R.string.bjy_base_reward_valid_only_on_site)
                )
            }

            LPConstants.CouponType.DISCOUNT -> {
                binding.typeTv.text = getString(R.string.bjy_base_score_product_discount)
                // The discount is always printed with two decimals, so 8 becomes 8.00, followed by
                // the one-character suffix.
                val content = DecimalFormat("0.00").format(
                    model.discount.toFloat()
                ) + "折"
                val spannableString = SpannableString(content)
                // The span covers just the last character of content, so only the suffix is drawn
                // at half size.
                spannableString.setSpan(
                    RelativeSizeSpan(0.5f),
                    content.length - 1,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.contentTv.text = spannableString
                // A positive minimum charge is shown in the condition text, and zero or a negative
                // value falls back to the unconditional text.
                binding.conditionTv.text = if (model.miniChargeMoney > 0) {
                    getString(
                        R.string.bjy_base_coupon_use_limit_1,
                        model.miniChargeMoney.formatString()
                    )
                } else {
                    getString(R.string.bjy_base_coupon_use_limit)
                }
                binding.descTv.text = getString(
                    R.string.bjy_base_coupon_use_desc,
                    getString(R.string.bjy_base_reward_valid_only_on_site)
                )
            }

            LPConstants.CouponType.VERIFICATION -> {
                binding.typeTv.text = getString(R.string.bjy_base_score_verification)
                // Titles longer than 12 characters drop to 14sp over at most two lines, and
                // shorter ones stay at 20sp on a single line; both end in an ellipsis when cut.
                if (model.couponTitle.length > 12) {
                    binding.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.contentTv.maxLines = 2
                    binding.contentTv.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    binding.contentTv.isSingleLine = true
                    binding.contentTv.ellipsize = TextUtils.TruncateAt.END
                }
                binding.contentTv.text = model.couponTitle
                // When validityTimeType is 0, each time keeps only the text before its first
                // space, with hyphens turned into dots, and the two are joined with a hyphen. Any
                // other type shows drawValidityDay instead.
                if (model.validityTimeType == 0) {
                    val startTime =
                        model.validStartTime.split(" ")[0].replace("-", ".")
                    val endTime =
                        model.validEndTime.split(" ")[0].replace("-", ".")
                    binding.conditionTv.text =
                        getString(R.string.bjy_base_coupon_time_limit_1, "$startTime-$endTime")
                } else {
                    binding.conditionTv.text =
                        getString(R.string.bjy_base_coupon_time_limit, model.drawValidityDay)
                }
                binding.descTv.text = getString(
                    R.string.bjy_base_coupon_use_desc,
                    getString(R.string.bjy_base_coupon_use_limit_2)
                )
            }

            else -> {
                // Follows the same title sizing and validity rules as the verification branch;
                // only the type label and the use-limit text passed to the description differ.
                binding.typeTv.text = getString(R.string.bjy_base_score_redemption)
                if (model.couponTitle.length > 12) {
                    binding.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.contentTv.maxLines = 2
                    binding.contentTv.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    binding.contentTv.isSingleLine = true
                    binding.contentTv.ellipsize = TextUtils.TruncateAt.END
                }
                binding.contentTv.text = model.couponTitle
                if (model.validityTimeType == 0) {
                    val startTime =
                        model.validStartTime.split(" ")[0].replace("-", ".")
                    val endTime =
                        model.validEndTime.split(" ")[0].replace("-", ".")
                    binding.conditionTv.text =
                        getString(R.string.bjy_base_coupon_time_limit_1, "$startTime-$endTime")
                } else {
                    binding.conditionTv.text =
                        getString(R.string.bjy_base_coupon_time_limit, model.drawValidityDay)
                }
                binding.descTv.text = getString(
                    R.string.bjy_base_coupon_use_desc,
                    getString(R.string.bjy_base_coupon_use_limit_3)
                )
            }
        }
    }

    /**
     * Returns null when the dialog or its window does not exist yet. Otherwise it edits the
     * window's attributes object in place: 0.3 dim behind, 360 by 350 dp, centered.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        return dialog?.window?.attributes?.apply {
            dimAmount = 0.3f
            width = 360.getDp()
            height = 350.getDp()
            gravity = Gravity.CENTER
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BjyShowRewardDialogBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, this cast throws, so the fragment has to be created through
        // newInstance.
        val model = arguments?.getSerializable(WATCH_REWARD_MODEL) as LPWatchRewardModel

        // A giftType of 1 selects the coupon card, and any other value shows the points total.
        if (model.giftType == 1) {
            binding.couponContainer.visibility = View.VISIBLE
            binding.scoreContainer.visibility = View.GONE
            handleCoupon(model.couponInfo)
        } else {
            binding.couponContainer.visibility = View.GONE
            binding.scoreContainer.visibility = View.VISIBLE
            binding.scoreTv.text = model.point.toString()
        }
        // The gradient runs from x 0 to the measured width of the text currently in scoreTv, so it
        // spans that text once, and CLAMP repeats the edge colors past either end.
        val width = binding.scoreTv.paint.measureText(binding.scoreTv.text.toString())
        val shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            Color.parseColor("#FFFA8A11"),
            Color.parseColor("#FFFDE872"),
            Shader.TileMode.CLAMP
        )
        binding.scoreTv.paint.shader = shader

        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, instead of throwing as a plain dismiss would.
        binding.scoreBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
