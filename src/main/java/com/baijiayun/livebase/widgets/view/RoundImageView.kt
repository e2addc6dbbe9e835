/*
 * Paints a filled circle behind its image, with a diameter equal to the view's height, centered
 * horizontally. The fill color comes from the circle_background attribute, or white when that is
 * unset, and setCircleBackgroundColor can replace it later.
 */
package com.baijiayun.livebase.widgets.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.livebase.R

class RoundImageView: AppCompatImageView {
    private lateinit var mPaint: Paint
    private var width: Float = 0f
    private var height = 0f
    /**
     * Fraction of the circle that is drawn: at 1 the sweep is 360 degrees, which is a full circle.
     */
    private val ratio = 1f//进度
    private lateinit var oval: RectF
    constructor(context: Context) : this(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {
        // A circle_background value of 0 means the attribute is unset and leads to a white fill.
        var array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val circleBackground = array.getResourceId(R.styleable.RoundImageView_circle_background, 0)
        array.recycle()
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 4F
        mPaint.color = if (circleBackground == 0) Color.WHITE else context.getColor(circleBackground)
        oval = RectF()
     }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        val measuredWidth = getWidth().toFloat()
        val measuredHeight = getHeight().toFloat()
        val radius = measuredHeight / 2
        val centerX = measuredWidth / 2
        // For example, a view 200 wide and 100 high gives radius 50, centerX 100 and an oval of
        // 50,0,150,100.
        oval.set(centerX - radius, radius - radius, centerX + radius, radius + radius)
        val rotateDegree = ratio * 360
        // With FILL style the full sweep fills the circle, and drawing it before super.onDraw
        // keeps the image on top.
        canvas.drawArc(oval, -90f, rotateDegree, false, mPaint)
        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = measuredWidth.toFloat()
        height = measuredWidth.toFloat()
    }

    fun setCircleBackgroundColor(color: Int) {
        // Takes effect on the next redraw, because nothing here invalidates the view.
        mPaint.color = color
    }
}
