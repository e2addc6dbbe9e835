/*
 * Plays a three-stage lottery animation once the fragment's view exists: an egg drops in from
 * above, counts down from 3 while shrinking, then a burst image fades in and is hidden. Control
 * moves through animator callbacks and an Rx timer: the fall's end listener starts the scale set
 * and the timer, and the timer's last tick starts the burst set. The animators and the timer
 * subscription are kept in fields so that destroy() can cancel them. The registered AnimListener
 * is told when the burst ends or is cancelled.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @description：抽奖动画（彩蛋下落、倒计时、爆炸）
 */
class LotteryAnimFragment : BasePadFragment() {
    /**
     * Each animator and the timer is stored when its stage starts, so that destroy() can stop
     * whichever stage is running.
     */
    private var fallAnim: ObjectAnimator? = null
    private var boomAnimSet: AnimatorSet? = null
    private var timerDispose: Disposable? = null
    private var scaleAnimSet: AnimatorSet? = null
    /**
     * Receives onAnimDismiss when the burst stage finishes or is cancelled; if it is null, nothing
     * is notified.
     */
    private var listener: AnimListener? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_lottery_view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so any stage still pending is stopped once the view is gone.
        destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startAnim()
        LPLogger.d("抽奖动画")
    }

    /**
     * The start offset depends on orientation. In landscape the egg starts a full screen height
     * above its resting place; otherwise it starts half a screen height above. For example, a
     * 1920px portrait screen gives an offset of 960px.
     */
    private fun startAnim() {
        requireView().findViewById<ImageView>(R.id.ivEgg)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivEgg)!!.setImageResource(R.drawable.bjy_ic_egg_fall)
        val layoutParams = (requireView().findViewById<ImageView>(R.id.ivEgg)!!.layoutParams as ConstraintLayout.LayoutParams)
        var distance = 0f
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.bottomMargin = 14.getDp()
            // If there is no context, distance stays 0 and the egg appears in place without
            // falling.
            context?.let {
                val screenHeight = DisplayUtils.getScreenHeightPixels(it)
                distance = screenHeight.toFloat()
            }
        } else {
            layoutParams.bottomMargin = 160.getDp()
            context?.let {
                val screenHeight = DisplayUtils.getScreenHeightPixels(it)
                distance = screenHeight / 2.toFloat()
            }
        }

        // 彩蛋下坠动画，结束后触发倒计时动画
        fallAnim = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "translationY", -distance, 0f)
        fallAnim?.run {
            interpolator = DecelerateInterpolator()
            duration = 400L
            start()
            // The listener is added after start(), but it still receives the end of this run.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<ImageView>(R.id.ivEgg)!!.setImageResource(R.drawable.bjy_ic_egg_countdown)
                    requireView().findViewById<TextView>(R.id.tvCountDown)!!.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvCountDown)!!.text = "3"
                    // Disposes any earlier countdown before a new one begins, so two timers never
                    // update the same text.
                    RxUtils.dispose(timerDispose)
                    val scaleAnimX: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleX", 1.0f, .8f)
                    val scaleAnimY: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleY", 1.0f, .8f)
                    scaleAnimSet = AnimatorSet()
                    scaleAnimSet?.playTogether(scaleAnimX, scaleAnimY)
                    scaleAnimSet?.duration = 2000L
                    scaleAnimSet?.interpolator = LinearInterpolator()
                    scaleAnimSet?.start()
                    startTimer()
                }
            })
        }
    }

    /**
     * The interval emits 0, 1 and 2 at one-second steps on the main thread, and 2 - it shows "2",
     * "1" and "0" after the initial "3". When tick 2 arrives, the timer is disposed and the burst
     * stage replaces the egg.
     */
    private fun startTimer() {
        val interval = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        timerDispose = interval.subscribe {
            // Drops ticks that arrive once the fragment is no longer attached or the text view is
            // missing.
            if (isDetached || !isAdded || requireView().findViewById<TextView>(R.id.tvCountDown) == null) {
                return@subscribe
            }
            requireView().findViewById<TextView>(R.id.tvCountDown)!!.text = (2 - it).toString()
            if (it == 2L) {
                RxUtils.dispose(timerDispose)
                // 大图爆炸动画
                val bjyLlAnswerNumScaleX: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleX", 0.9f, 1f)
                val bjyLlAnswerNumScaleY: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleY", 0.9f, 1f)
                val alpha: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "alpha", 1f, 0.3f)
                boomAnimSet = AnimatorSet()
                boomAnimSet?.playTogether(bjyLlAnswerNumScaleX, bjyLlAnswerNumScaleY, alpha)
                boomAnimSet?.duration = 300L
                boomAnimSet?.interpolator = LinearInterpolator()
                boomAnimSet?.start()
                requireView().findViewById<ImageView>(R.id.ivEggBoom)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvCountDown)!!.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivEgg)!!.visibility = View.INVISIBLE
                // Stops the two-second shrink, which would otherwise still be running under the
                // hidden egg.
                scaleAnimSet?.cancel()
                boomAnimSet?.addListener(object : AnimatorListenerAdapter() {
                    // Cancelling an AnimatorSet also reports an end, so this flag keeps the hide
                    // step and the listener callback to a single run.
                    private var dismissed = false

                    override fun onAnimationEnd(animation: Animator) {
                        if (dismissed) {
                            return
                        }
                        dismissed = true
                        requireView().findViewById<ImageView>(R.id.ivEggBoom)!!.visibility = View.GONE
                        listener?.onAnimDismiss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }
                })
            }
        }
    }

    /**
     * Removes the fall listener before cancelling, because cancel also ends the animator and would
     * otherwise start the countdown.
     */
    fun destroy() {
        RxUtils.dispose(timerDispose)
        fallAnim?.removeAllListeners()
        fallAnim?.cancel()
        scaleAnimSet?.cancel()
        boomAnimSet?.cancel()
        boomAnimSet?.removeAllListeners()
    }

    /**
     * Only the last listener set is kept; it replaces any earlier one.
     */
    fun setAnimListener(listener: AnimListener) {
        this.listener = listener
    }

    interface AnimListener {
        fun onAnimDismiss()
    }
}
