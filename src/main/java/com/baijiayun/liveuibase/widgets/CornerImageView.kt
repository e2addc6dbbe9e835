/*
 * Rounds the image's top corners by clipping the canvas to a rounded-rectangle path just before
 * the normal draw; the path is rebuilt on each draw from the current size and both radii.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with rounded top corners: leftTopRadius and rightTopRadius, in pixels.
 */
class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var leftTopRadius = 0
    var rightTopRadius = 0
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        if (leftTopRadius > 0 || rightTopRadius > 0) {
            val l = leftTopRadius.toFloat()
            val r = rightTopRadius.toFloat()
            path.reset()
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left in that order; leftTopRadius 12 and rightTopRadius 0 give
            // (12,12,0,0,0,0,0,0), so only the top-left corner curves.
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(l, l, r, r, 0f, 0f, 0f, 0f), Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
