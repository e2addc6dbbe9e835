/*
 * Runs one heart's whole flight. It adds the view to the parent at the configured heart size, then
 * samples a curve from createPath as a linear 0 to 1 animator advances. When the animator ends it
 * removes the view. No state is kept between calls, so several hearts can fly at once.
 */
package com.baijiayun.liveuibase.liveshow.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

/**
 * Adds the heart to the parent, flies it along a curve while it grows in, then fades it out and
 * takes it away at the end.
 */
class TCPathAnimator(config: Config) : TCAbstractPathAnimator(config) {

    override fun start(child: View, parent: ViewGroup, marginEnd: Int) {
        parent.addView(child, ViewGroup.LayoutParams(config.heartWidth, config.heartHeight))
        val measure = PathMeasure(createPath(parent, marginEnd), false)
        val point = FloatArray(2)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = config.animDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // Positions are taken by distance along the curve, so the heart moves at an even
                // speed whatever the curve's bends.
                measure.getPosTan(measure.length * fraction, point, null)
                child.x = point[0]
                child.y = point[1]
                // Example: at fraction 0.05 the scale is 0.5 + 0.25 = 0.75; it reaches 1 at 0.1
                // and stays there, while alpha falls linearly to 0 at the end.
                val scale = if (fraction < 0.1f) 0.5f + fraction * 5 else 1f
                child.scaleX = scale
                child.scaleY = scale
                child.alpha = 1f - fraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    parent.removeView(child)
                }
            })
            start()
        }
    }
}
