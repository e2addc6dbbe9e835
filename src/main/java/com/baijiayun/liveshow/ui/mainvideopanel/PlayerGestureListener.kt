/*
 * Turns gesture-detector callbacks into two player events, horizontal drags and confirmed single
 * taps, and passes them to an optional PlayerListener.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class PlayerGestureListener(val context: Context) : GestureDetector.SimpleOnGestureListener() {
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    var playerListener: PlayerListener? = null
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Total horizontal travel since the down event, not the per-callback distanceX; a down at
        // x=100 that is now at 160 gives 60, and a null start gives 0.
        val dx = e2.x - (e1?.x ?: e2.x)
        if (abs(dx) > touchSlop)
            playerListener?.onScrollX(dx.toInt())
        // Returning true consumes every scroll, even one inside the slop.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerListener?.onSingleTapConfirmed()
        return super.onSingleTapUp(e)
    }

    interface PlayerListener {
        fun onScrollX(dx: Int)
        fun onSingleTapConfirmed()
    }
}
