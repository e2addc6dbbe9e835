package com.baijiayun.liveshow.ui.view.clearscreen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds the live-show room's controls over the video, which the viewer may clear off the screen:
 * a swipe to the right across a third of its width clears them, whether it starts on a control
 * (the layout takes the swipe over) or on no view (the room's host hands such touches on);
 * clear(false) brings them back.
 */
class ClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Told whether the controls were cleared (true) or came back. */
    var onClearChanged: ((Boolean) -> Unit)? = null
    var isCleared = false
        private set
    private var downX = Float.NaN
    private var downY = Float.NaN
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Follows a touch that no view took; a swipe to the right clears the controls. */
    fun onUntakenTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (!isCleared && event.x - downX > width / 3f) {
                    clear(true)
                }
                downX = Float.NaN
            }
            MotionEvent.ACTION_CANCEL -> downX = Float.NaN
        }
    }

    /** A swipe to the right that starts on a control becomes the layout's. */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onUntakenTouch(event)
            return false
        }
        val dx = event.x - downX
        return event.actionMasked == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > 2 * abs(event.y - downY)
    }

    /** A touch down that no control took goes on to the views below (the video, the PPT); a swipe taken over stays here. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        onUntakenTouch(event)
        return event.actionMasked != MotionEvent.ACTION_DOWN
    }

    /** Hides the controls (true) or shows them again. */
    fun clear(cleared: Boolean) {
        isCleared = cleared
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (cleared) View.INVISIBLE else View.VISIBLE
        }
        onClearChanged?.invoke(cleared)
    }
}
