/*
 * Lets this layout be dragged by touch while keeping it inside the screen or, when the
 * BJYUserParentContainer attribute is set, inside its parent's measured size. Screen bounds come
 * from the display metrics, minus the status bar height in portrait, and are recomputed on each
 * configuration change. On DOWN, onInterceptTouchEvent records the raw pointer position. On MOVE,
 * it shifts the view by the pointer delta, clamps it, and copies the new bounds into the margins.
 * UP is intercepted only after a drag, so plain taps still reach the children.
 */
package com.baijiayun.liveuibase.widgets.toolbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveuibase.R
import kotlin.math.abs
import kotlin.math.max

class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel shift on either axis needed before the first relayout of a gesture.
     */
    private val threshold = 50


    private var useParentContainer = false

    private var dx = 0
    private var dy = 0
    private var statusBarHeight = 0
    private var lastX = 0
    private var lastY = 0

    private var screenWidth = 0
    private var screenHeight = 0
    private var hasMove = false

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BJYDragLayout
            )
            useParentContainer =
                typedArray.getBoolean(R.styleable.BJYDragLayout_BJYUserParentContainer, false)
            typedArray.recycle()
        }

        initScreenParam(context)
    }

    /**
     * Example: left moving from 100 to 130 with the same top gives 30, which is not above 50, so
     * nothing moves until the shift passes 50. After that, hasMove makes every later move
     * relayout.
     */
    private fun checkNeedLayout(l: Int, left: Int, t: Int, top: Int): Boolean {
        return max(abs(l - left), abs(t - top)) > threshold || hasMove
    }

    private fun initScreenParam(context: Context) {
        val outMetrics = DisplayMetrics().apply {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                this
            )
        }
        screenWidth = outMetrics.widthPixels
        screenHeight = outMetrics.heightPixels

        // If this platform dimen is not found, statusBarHeight stays at its last value, 0 at
        // first.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight -= statusBarHeight
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initScreenParam(context)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
                // The parent's size replaces the screen bounds at each DOWN. A configuration
                // change restores the screen values until the next DOWN.
                if (useParentContainer && parent is ViewGroup) {
                    (parent as ViewGroup).apply {
                        screenWidth = measuredWidth
                        screenHeight = measuredHeight
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {

                dx = ev.rawX.toInt() - lastX
                dy = ev.rawY.toInt() - lastY

                var left = left + dx
                var top = top + dy
                var right = right + dx
                var bottom = bottom + dy

                // Each clamp keeps width and height. Example: width 200 and a new left of -20 give
                // left 0 and right 200. The right and bottom checks run later, so for a view
                // larger than the bounds they win and left or top can end negative.
                if (left < 0) {
                    left = 0
                    right = left + this.width
                }
                if (right > screenWidth) {
                    right = screenWidth
                    left = right - this.width
                }
                if (top < 0) {
                    top = 0
                    bottom = top + this.height
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight
                    top = bottom - this.height
                }

                // lastX and lastY are only reset when a layout happens, so small moves add up
                // until they cross the threshold.
                if (checkNeedLayout(this.left, left, this.top, top)) {
                    layout(left, top, right, bottom)
                    if (layoutParams is MarginLayoutParams) {
                        (layoutParams as MarginLayoutParams).apply {
                            leftMargin = left
                            topMargin = top
                            rightMargin = screenWidth - right
                            bottomMargin = screenHeight - bottom
                        }
                    }
                    lastX = ev.rawX.toInt()
                    lastY = ev.rawY.toInt()
                    hasMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Returning true after a drag consumes the UP, so children do not see a click.
                return hasMove
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


}
