/*
 * Shows a gift popup that inflates an award layout, displays a gift image from a URL or a
 * drawable, and plays a timed entrance and exit. startAnim cancels any running cycle, spins the
 * light image without end while the whole view scales in, and posts a runnable that scales the
 * view back out 2000 ms later. The scale-out end listener stops the rotation and drops the
 * scale-in set, so each cycle ends with the view at scale 0. Detaching from the window releases
 * every animator, removes the pending runnable and hides the view.
 */
package com.baijiayun.videoplayer.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutAwardBinding

class CustomerGiftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: BjyPbLayoutAwardBinding
    /**
     * Null before the first startAnim call, and null again after scale-out ends or the view is
     * detached.
     */
    internal var rotationAnimator: ObjectAnimator? = null
    internal var scaleInAnimatorSet: AnimatorSet? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_pb_layout_award, this)
        binding = BjyPbLayoutAwardBinding.bind(this)
        // ViewGroups set willNotDraw by default; clearing it lets onDraw run when setUserName
        // calls invalidate.
        setWillNotDraw(false)
    }

    private var userName: String = ""
    private var scaleOutAnimatorSet: AnimatorSet? = null

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    /**
     * Exit step that scales the view from 1 to 0 on both axes in 300 ms. It is posted 2000 ms
     * after startAnim, so after the 300 ms scale-in the popup stays at full size for about 1700 ms
     * and is gone at about 2300 ms.
     */
    private val animtorRunnable = Runnable {
        scaleOutAnimatorSet = AnimatorSet()
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        scaleOutAnimatorSet?.duration = 300
        scaleOutAnimatorSet?.interpolator = DecelerateInterpolator()
        scaleOutAnimatorSet?.play(scaleX)?.with(scaleY)
        scaleOutAnimatorSet?.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                rotationAnimator?.cancel()
                rotationAnimator = null
                scaleInAnimatorSet?.cancel()
                scaleInAnimatorSet?.removeAllListeners()
                scaleInAnimatorSet = null
            }
        })
        scaleOutAnimatorSet?.start()
    }

    fun loadImage(url: String) {
        Glide.with(context)
                .load(url)
                .into(binding.ivGift)
    }

    fun setImageResource(@DrawableRes rest: Int) {
        binding.ivGift.setImageResource(rest)
    }

    fun startAnim() {
        // Cancelling first stops a second call from stacking animators or leaving the earlier
        // delayed exit pending. If a scale-out is still running, cancelling it fires its end
        // listener, which clears the old rotation and scale-in before the new ones are made.
        cancelAnim()
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f)
        rotationAnimator?.duration = 2600
        rotationAnimator?.repeatCount = ValueAnimator.INFINITE
        // REVERSE makes each repeat run back from 360 to 0, so the light swings back and forth,
        // one leg every 2600 ms.
        rotationAnimator?.repeatMode = ValueAnimator.REVERSE
        rotationAnimator?.start()

        scaleInAnimatorSet = AnimatorSet()
        // Keyframes 0, 0.8 and 1 run over 300 ms with deceleration, so the view starts at scale 0.
        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0f, 0.8f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0f, 0.8f, 1f)
        scaleInAnimatorSet?.duration = 300
        scaleInAnimatorSet?.interpolator = DecelerateInterpolator()
        scaleInAnimatorSet?.playTogether(scaleXAnim, scaleYAnim)
        scaleInAnimatorSet?.start()
        postDelayed(animtorRunnable, 2000)
    }

    /**
     * Unlike destroyAnim, this keeps the animator references and their listeners and leaves
     * visibility unchanged.
     */
    private fun cancelAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        removeCallbacks(animtorRunnable)
    }

    private fun destroyAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet = null
        scaleInAnimatorSet?.cancel()
        scaleInAnimatorSet?.removeAllListeners()
        scaleInAnimatorSet = null
        rotationAnimator?.cancel()
        rotationAnimator?.removeAllListeners()
        rotationAnimator = null
        removeCallbacks(animtorRunnable)
        // The view stays GONE after detach; startAnim does not change visibility.
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }

}
