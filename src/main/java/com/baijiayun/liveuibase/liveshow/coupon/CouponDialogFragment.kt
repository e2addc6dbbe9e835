/*
 * A live-show coupon popup: it subscribes to the room's coupon-change stream, looks up the popup
 * coupon in couponAll and renders it with handleCoupon as a large card in the unclaimed state.
 * Tapping btn runs receiveCoupon, which calls gainCoupon and maps the result into one of three
 * visual states recorded in couponStatus; after a result it may start handleCouponCloseTimer, a
 * one-per-second countdown that collapses the large card into the small one. The handlers share
 * coupon, couponStatus, hasShowTimer and disposeOfTimer, and every one of them reaches views
 * through binding, which only works once init has stored the bound layout.
 */
package com.baijiayun.liveuibase.liveshow.coupon

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.lifecycle.Lifecycle

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPCouponInfoModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseCouponDialogBinding
import com.baijiayun.liveuibase.utils.formatString


import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CouponDialogFragment : BasePadFragment() {
    /**
     * Set in init from the fragment's root view; the binding getter asserts it non-null, so any
     * view access before init throws.
     */
    private var _binding: BjyBaseCouponDialogBinding? = null

    /**
     * Makes handleCouponCloseTimer start at most one countdown per displayed coupon; handleCoupon
     * and onViewCreated clear it so the next coupon can get its own countdown.
     */
    private var hasShowTimer = false

    /**
     * Only handleCoupon sets this back to 0; receiveCoupon reads 2 to skip the network call and
     * just collapse the card.
     */
    private var couponStatus = 0 /// 0未领取1已领取2未中奖

    /**
     * The coupon currently rendered, matched by couponBatchNo against each popup id so the same
     * coupon is not re-rendered; cleared when the popup id is empty, and the use buttons do
     * nothing while it is null.
     */
    private var coupon: LPCouponInfoModel? = null


    /**
     * Countdown subscription; it is disposed whenever the card collapses or closes, when a new
     * coupon arrives, and in onDestroyView, because its callback writes to the views.
     */
    private var disposeOfTimer: Disposable? = null


    /**
     * Resets the whole card to the unclaimed large state before filling it by type, so leftovers
     * from a previous coupon's claim (disabled button, failure background, hidden texts, running
     * timer) never carry over.
     */
    private fun handleCoupon(coupon: LPCouponInfoModel) {
        this.coupon = coupon
        hasShowTimer = false
        binding.root.visibility = View.VISIBLE
        RxUtils.dispose(disposeOfTimer)
        binding.couponTimerContainer.visibility = View.GONE
        binding.bigContainer.visibility = View.VISIBLE
        binding.smallContainer.visibility = View.GONE
        binding.titleTv.visibility = View.VISIBLE
        binding.contentTv.visibility = View.VISIBLE
        binding.descTv.visibility = View.VISIBLE
        binding.useBtn.text = getString(R.string.bjy_base_use_coupon)
        binding.positiveBtn.text = getString(R.string.bjy_base_use_coupon)
        // Type 0 shows a fixed date range: each time string keeps only the part before its first
        // space and has hyphens turned into dots, and both ends are joined with a hyphen. Any
        // other type shows a relative limit built from drawValidityDay.
        if (coupon.validityTimeType == 0) {
            val startTime =
                "${coupon.validStartTime.split(" ")[0].replace("-", ".")}"

            val endTime =
                "${coupon.validEndTime.split(" ")[0].replace("-", ".")}"

            binding.descTv.text =
                getString(R.string.bjy_base_coupon_time_limit_1, "$startTime-$endTime")
            binding.smallDescTv.text =
                getString(R.string.bjy_base_coupon_time_limit_1, "$startTime-$endTime")
        } else {
            binding.descTv.text =
                getString(R.string.bjy_base_coupon_time_limit, coupon.drawValidityDay)
            binding.smallDescTv.text =
                getString(R.string.bjy_base_coupon_time_limit, coupon.drawValidityDay)
        }

        // Each branch fills both the large texts and their small twins, so the collapsed card
        // always mirrors the large one.
        when (coupon.type) {
            LPConstants.CouponType.FULFIL_REDUCE,
            LPConstants.CouponType.IMMEDIATELY_REDUCE -> {
                binding.contentTv.visibility = View.VISIBLE
                binding.limitDescTv.visibility = View.GONE

                // A positive minimum spend chooses the threshold text with the formatted amount;
                // zero or a negative value chooses the no-threshold text.
                val content = if (coupon.miniChargeMoney > 0) {
                    getString(
                        R.string.bjy_base_coupon_use_limit_1,
                        coupon.miniChargeMoney.formatString()
                    )
                } else {
                    getString(R.string.bjy_base_coupon_use_limit)
                }

                binding.contentTv.text = content
                binding.smallContentTv.text = content

                // money is scaled by 0.01 and formatted with two decimals, e.g. 1050 becomes
                // "10.50" and then "￥10.50"; Locale.US keeps the separator a dot, which the second
                // span below searches for.
                val top = "\uFFE5${DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(coupon.money * 0.01f)}"
                val spannableString = SpannableString(top)
                // Shrinks the currency sign at index 0 to 60% so the amount stands out.
                spannableString.setSpan(
                    RelativeSizeSpan(0.6f),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // lastIndexOf searches backward from the last character; for "￥10.50" (length 6)
                // the dot is at 3, so span 3..6 shrinks ".50" to 60%.
                spannableString.setSpan(
                    RelativeSizeSpan(0.6f),
                    top.lastIndexOf(".", top.length - 1),
                    top.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.titleTv.text = spannableString
                binding.smallTitleTv.text = spannableString
            }

            LPConstants.CouponType.DISCOUNT -> {
                binding.contentTv.visibility = View.VISIBLE
                binding.limitDescTv.visibility = View.GONE

                val content = if (coupon.miniChargeMoney > 0) {
                    getString(
                        R.string.bjy_base_coupon_use_limit_1,
                        coupon.miniChargeMoney.formatString()
                    )
                } else {
                    getString(R.string.bjy_base_coupon_use_limit)
                }
                binding.contentTv.text = content
                binding.smallContentTv.text = content

                // The discount gets one decimal plus the 折 suffix, e.g. 8 becomes "8.0折", and only
                // that final character is shrunk to half size.
                val top = DecimalFormat("0.0").format(coupon.discount.toFloat()) + "折"
                val spannableString = SpannableString(top)
                spannableString.setSpan(
                    RelativeSizeSpan(0.5f),
                    top.length - 1,
                    top.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.titleTv.text = spannableString
                binding.smallTitleTv.text = spannableString
            }

            // Verification coupons show the limit line in place of contentTv and use the coupon's
            // own title as the headline.
            LPConstants.CouponType.VERIFICATION -> {
                binding.contentTv.visibility = View.GONE
                binding.limitDescTv.visibility = View.VISIBLE
                binding.contentTv.text = getString(R.string.bjy_base_coupon_use_limit_2)
                binding.smallContentTv.text = getString(R.string.bjy_base_coupon_use_limit_small_2)
                binding.titleTv.text = coupon.couponTitle
                binding.smallTitleTv.text = coupon.couponTitle
            }

            else -> {
                // All remaining types take this same layout with the third set of limit texts.
                binding.contentTv.visibility = View.GONE
                binding.limitDescTv.visibility = View.VISIBLE
                binding.contentTv.text = getString(R.string.bjy_base_coupon_use_limit_3)
                binding.smallContentTv.text = getString(R.string.bjy_base_coupon_use_limit_small_3)
                binding.titleTv.text = coupon.couponTitle
                binding.smallTitleTv.text = coupon.couponTitle
            }
        }

        // Claim button back to its enabled, normal-background state, since a previous repeat-claim
        // result may have disabled it.
        binding.btn.visibility = View.VISIBLE
        binding.btn.text = getString(R.string.bjy_base_gain_coupon)
        binding.btn.isEnabled = true
        binding.btn.setBackgroundResource(R.drawable.bjy_show_ic_lucky_btn)

        binding.gainContainer.visibility = View.GONE
        binding.useBtn.visibility = View.GONE

        binding.container.setBackgroundResource(R.drawable.bjy_show_ic_lucky_bg)

        binding.smallBtn.text = getString(R.string.bjy_base_coupon_not_gain)
        // Marks the freshly shown coupon as unclaimed, which lets receiveCoupon call the server
        // again.
        couponStatus = 0


    }

    /**
     * take(closeTime) emits ticks 0..closeTime-1 one second apart, and the label shows
     * closeTime-tick-1. For closeTime 5 it starts at 5, then shows 4, 3, 2, 1, 0, and on tick 4
     * the card collapses. A non-positive closeTime starts nothing and leaves hasShowTimer false,
     * so a later call can still start one.
     */
    private fun handleCouponCloseTimer(closeTime: Long) {
        if (hasShowTimer) {
            return
        }
        if (closeTime > 0) {
            hasShowTimer = true
            RxUtils.dispose(disposeOfTimer)
            binding.couponTimerContainer.visibility = View.VISIBLE

            binding.couponTimerTv.text = getString(R.string.bjy_base_coupon_timer_close, closeTime)
            disposeOfTimer =
                Observable.interval(1, TimeUnit.SECONDS).take(closeTime).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        // On the last tick the card collapses and the subscription is disposed,
                        // yet the label update below still runs in this same callback and writes
                        // 0.
                        if (it == closeTime - 1) {
                            binding.bigContainer.visibility = View.GONE
                            binding.smallContainer.visibility = View.VISIBLE
                            binding.couponTimerContainer.visibility = View.GONE
                            RxUtils.dispose(disposeOfTimer)
                        }
                        binding.couponTimerTv.text =
                            getString(R.string.bjy_base_coupon_timer_close, closeTime - it - 1)
                    }


        }
    }


    /**
     * Layout that init later binds into _binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_coupon_dialog
    }

    /**
     * Binding must happen here, because every later handler goes through the asserting binding
     * getter.
     */
    override fun init(view: View) {
        super.init(view)
        _binding = BjyBaseCouponDialogBinding.bind(view)
    }

    /**
     * The countdown is not tied to the lifecycle the way the other subscriptions are, so it is
     * disposed by hand here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposeOfTimer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view starts without a countdown, so the guard must allow a new one.
        hasShowTimer = false

        // Closing the large card only collapses it to the small one and stops the countdown; the
        // coupon stays loaded.
        binding.closeIv.setOnClickListener {
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.VISIBLE
            binding.couponTimerContainer.visibility = View.GONE
            RxUtils.dispose(disposeOfTimer)
        }

        // Tapping the countdown itself acts like the close icon.
        binding.couponTimerContainer.setOnClickListener {
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.VISIBLE
            binding.couponTimerContainer.visibility = View.GONE
            RxUtils.dispose(disposeOfTimer)
        }


        // Expands back to the large card without restarting any countdown.
        binding.smallBtn.setOnClickListener {
            binding.bigContainer.visibility = View.VISIBLE
            binding.smallContainer.visibility = View.GONE
        }
        // Hides the whole popup; it appears again only when handleCoupon runs for a coupon with a
        // different batch number.
        binding.smallCloseIv.setOnClickListener {
            binding.root.visibility = View.GONE
            binding.couponTimerContainer.visibility = View.GONE
            RxUtils.dispose(disposeOfTimer)
        }

        (
            RxUtils.clicks(binding.btn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
        )
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Taps within 500 ms of an accepted one are dropped by throttleFirst, and the
                // subscription ends at ON_DESTROY.
                receiveCoupon()
            }

        binding.negativeBtn.setOnClickListener {
            // When the partner config controls the coupon entry and the coupon icon is hidden, the
            // coupon list cannot be opened, so only a toast is shown and the card stays as it is.
            if (routerViewModel.liveRoom.partnerConfig.enableControlCouponEntry
                && !routerViewModel.liveRoom.liveShowVM.isCouponIconVisible
            ) {
                ToastCompat.showToast(it.context, getString(R.string.bjy_base_reward_not_support))
                return@setOnClickListener
            }
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.VISIBLE
            // Posting false asks observers of action2CouponList to open the list; the card
            // collapses first.
            routerViewModel.action2CouponList.value = false
        }
        binding.positiveBtn.setOnClickListener {
            // Only verification and redeem types skip the product flow; a null coupon also falls
            // into this branch and then does nothing because coupon?.let skips.
            if (coupon?.type != LPConstants.CouponType.VERIFICATION
                && coupon?.type != LPConstants.CouponType.REDEEM
            ) {
                // Without a visible product on the shelf the coupon cannot be applied, so a toast
                // replaces the request.
                if (!routerViewModel.liveRoom.liveShowVM.isProductVisible) {
                    routerViewModel.showToast(getString(R.string.bjy_base_product_not_shelf))
                    return@setOnClickListener
                }
                coupon?.let { coup ->
                    (routerViewModel.liveRoom.liveShowVM.getObservableOfUseCoupon(coup.couponBatchNo))
                        .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe { product ->
                            binding.bigContainer.visibility = View.GONE
                            binding.smallContainer.visibility = View.VISIBLE
                            // Each emitted product is handed to action2ProductList after the card
                            // collapses.
                            routerViewModel.action2ProductList.value = product
                        }
                }
                return@setOnClickListener
            }
            // For verification and redeem coupons the button only dismisses both cards and stops
            // the countdown.
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.GONE
            binding.couponTimerContainer.visibility = View.GONE
            RxUtils.dispose(disposeOfTimer)
        }
        // Same behaviour as positiveBtn; this one is shown in place of gainContainer when the
        // coupon entry is controlled and the coupon icon is hidden.
        binding.useBtn.setOnClickListener {
            if (coupon?.type != LPConstants.CouponType.VERIFICATION
                && coupon?.type != LPConstants.CouponType.REDEEM
            ) {
                if (!routerViewModel.liveRoom.liveShowVM.isProductVisible) {
                    routerViewModel.showToast(getString(R.string.bjy_base_product_not_shelf))
                    return@setOnClickListener
                }
                coupon?.let { coup ->
                    (routerViewModel.liveRoom.liveShowVM.getObservableOfUseCoupon(coup.couponBatchNo))
                        .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe { product ->
                            binding.bigContainer.visibility = View.GONE
                            binding.smallContainer.visibility = View.VISIBLE
                            routerViewModel.action2ProductList.value = product
                        }
                }
                return@setOnClickListener
            }
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.GONE
            binding.couponTimerContainer.visibility = View.GONE
            RxUtils.dispose(disposeOfTimer)
        }
        // Translucent white pill behind the small card's button, with 12dp corners.
        binding.smallBtn.background =
            DrawableBuilder().solidColor(Color.parseColor("#33ffffff")).cornerRadius(getDp(12)).build()

        //监听优惠券变化
        (routerViewModel.liveRoom.liveShowVM.observableOfCouponChange)
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { couponManagerModel ->

                if (couponManagerModel.isFromCache && !routerViewModel.liveRoom.partnerConfig.enableShowLuckybagCache) {
                    // Cached change events are ignored unless the partner config allows showing
                    // cached lucky-bag data.
                    return@subscribe
                }

                // An empty popup id means no coupon should pop up, so the current one is forgotten
                // and the whole popup hidden.
                if (TextUtils.isEmpty(couponManagerModel.popupCouponId)) {
                    coupon = null
                    binding.root.visibility = View.GONE
                    return@subscribe
                }
                // Only a different batch number triggers a re-render; if the id is not found in
                // couponAll, the current card is left unchanged.
                if (couponManagerModel.popupCouponId != coupon?.couponBatchNo) {
                    routerViewModel.liveRoom.liveShowVM.couponAll.find {
                        it.couponBatchNo == couponManagerModel.popupCouponId
                    }?.let {
                        handleCoupon(it)
                    }
                }

            }


    }

    /**
     * Valid only between init and the view's destruction; reading it while _binding is null throws
     * a NullPointerException.
     */
    internal val binding: BjyBaseCouponDialogBinding
        get() = _binding!!


    companion object {
        fun newInstance(): CouponDialogFragment {
            return CouponDialogFragment()
        }
    }

    /**
     * A status of 2 means the last attempt failed and the button now reads as an acknowledgement,
     * so a tap just collapses the card instead of calling gainCoupon again.
     */
    private fun receiveCoupon() {
        if (couponStatus == 2) {
            binding.bigContainer.visibility = View.GONE
            binding.smallContainer.visibility = View.VISIBLE
            return
        }
        // With no coupon loaded, a tap does nothing.
        coupon?.let { coup ->
            (routerViewModel.liveRoom.liveShowVM.gainCoupon(coup.couponBatchNo))
                .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    { result ->

                        handleCouponCloseTimer(routerViewModel.liveRoom.liveShowVM.couponCloseTime)

                        // The countdown is requested on every successful response whatever its
                        // outcome, and hasShowTimer keeps it from restarting on later taps.
                        binding.useBtn.visibility = View.GONE

                        val errorCode = result.errorType

                        // No prize with error type 6 is the repeat-claim case named below: the
                        // button is disabled and the status becomes claimed.
                        if (result.hasPrize != 1 && errorCode == 6) {
                            //重复领取
                            binding.btn.visibility = View.VISIBLE
                            binding.btn.text = getString(R.string.bjy_base_gain_coupon_repeat)
                            binding.btn.setBackgroundResource(R.drawable.bjy_show_ic_lucky_btn_disable)
                            binding.btn.isEnabled = false

                            binding.gainContainer.visibility = View.GONE
                            binding.container.setBackgroundResource(R.drawable.bjy_show_ic_coupon_gain_repeat)

                            binding.smallBtn.text = getString(R.string.bjy_base_coupon_gain_success)
                            couponStatus = 1
                        } else if (result.hasPrize != 1 && errorCode != 0 && errorCode != 7) {
                            binding.btn.visibility = View.VISIBLE
                            binding.btn.text = getString(R.string.base_has_know)
                            binding.btn.isEnabled = true
                            binding.btn.setBackgroundResource(R.drawable.bjy_show_ic_lucky_btn)

                            binding.gainContainer.visibility = View.GONE
                            binding.container.setBackgroundResource(R.drawable.bjy_show_ic_coupon_gain_fail)

                            binding.smallBtn.text = getString(R.string.bjy_base_coupon_gain_fail)

                            binding.titleTv.visibility = View.GONE
                            binding.contentTv.visibility = View.GONE
                            binding.descTv.visibility = View.GONE
                            binding.limitDescTv.visibility = View.GONE
                            couponStatus = 2
                        } else {
                            // Everything else, including hasPrize 1 and codes 0 or 7, is treated
                            // as success: the claim button disappears and the card shows the
                            // success background.
                            binding.btn.visibility = View.GONE
                            binding.btn.text = getString(R.string.bjy_base_gain_coupon)
                            binding.btn.setBackgroundResource(R.drawable.bjy_show_ic_lucky_btn)


                            // The gain container appears when the coupon entry is not controlled
                            // or its icon is visible; otherwise useBtn takes its place.
                            if (!routerViewModel.liveRoom.partnerConfig.enableControlCouponEntry || routerViewModel.liveRoom.liveShowVM.isCouponIconVisible) {
                                binding.gainContainer.visibility = View.VISIBLE
                                binding.useBtn.visibility = View.GONE
                            } else {
                                binding.gainContainer.visibility = View.GONE
                                binding.useBtn.visibility = View.VISIBLE
                            }

                            // Verification and redeem coupons get the accept label, because their
                            // buttons only dismiss the card instead of running the product flow.
                            if (coup.type == LPConstants.CouponType.VERIFICATION ||
                                coup.type == LPConstants.CouponType.REDEEM) {
                                binding.useBtn.text = getString(R.string.bjy_base_score_accept)
                                binding.positiveBtn.text = getString(R.string.bjy_base_score_accept)
                            } else {
                                binding.useBtn.text = getString(R.string.bjy_base_use_coupon)
                                binding.positiveBtn.text = getString(R.string.bjy_base_use_coupon)
                            }


                            binding.container.setBackgroundResource(R.drawable.bjy_show_ic_coupon_gain_success)

                            binding.smallBtn.text = getString(R.string.bjy_base_coupon_gain_success)
                            couponStatus = 1
                        }

                    },
                    {
                        // A request error gives the same failure layout and status 2 as a failure
                        // code, so the next tap only collapses the card.
                        LPLogger.e("coupon", it.message)

                        binding.btn.visibility = View.VISIBLE
                        binding.btn.text = getString(R.string.base_has_know)
                        binding.btn.isEnabled = true
                        binding.btn.setBackgroundResource(R.drawable.bjy_show_ic_lucky_btn)

                        binding.gainContainer.visibility = View.GONE
                        binding.container.setBackgroundResource(R.drawable.bjy_show_ic_coupon_gain_fail)

                        binding.smallBtn.text = getString(R.string.bjy_base_coupon_gain_fail)

                        binding.titleTv.visibility = View.GONE
                        binding.contentTv.visibility = View.GONE
                        binding.descTv.visibility = View.GONE
                        binding.limitDescTv.visibility = View.GONE
                        couponStatus = 2
                    })
        }
    }


}
