/*
 * Draws a seek bar with the current progress number above the thumb when enabled, and uses the
 * stock seek bar measuring and drawing when disabled. Construction reads size limits and a text
 * size from attributes. onMeasure stacks the text height on top of the track and thumb height.
 * onDraw refreshes the text bounds, then draws the track, thumb and text in that order. textRect
 * is shared state: its height shifts the track and thumb down, and drawText recentres it on the
 * thumb's bounds, so the thumb must be placed first.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R

class IndicatorSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var minWidthF = 0f

    private var maxWidthF = 0f

    private var minHeightF = 0f

    private var maxHeightF = 0f

    private var minTextSizePx = 30f
    private var maxTextSizePx = 100f

    /**
     * Built lazily, so it takes textSizePx as already clamped by init on first use in onMeasure or
     * onDraw.
     */
    private val paint : Paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.bjy_live_product_blue)
            textSize = textSizePx
            isFakeBoldText = true
            isAntiAlias = true
        }
    }

    private var progressText = "0"

    private val textRect = Rect()

    private var textSizePx = 30f

    init {
        init(context, attrs)
    }

    private fun init(context: Context,attrs: AttributeSet?){
        val ta = context.obtainStyledAttributes(attrs,R.styleable.IndicatorSeekBar)
        // Defaults are in pixels; these limits clamp the drawable's intrinsic size in onMeasure,
        // and maxHeightF also caps the drawn track and thumb height.
        minWidthF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minWidth,24) * 1.0f
        maxWidthF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxWidth,48) * 1.0f
        minHeightF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minHeight,24) * 1.0f
        maxHeightF = ta.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxHeight,48) * 1.0f
        textSizePx = ta.getDimension(R.styleable.IndicatorSeekBar_progress_text_size,30f)
        // Clamps the attribute text size into 30..100 px, e.g. 120 becomes 100 and 20 becomes 30.
        textSizePx = if (textSizePx > maxTextSizePx) maxTextSizePx else textSizePx
        textSizePx = if (minTextSizePx < textSizePx) textSizePx else minTextSizePx
        ta.recycle()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        
        if (!isEnabled) return super.onMeasure(widthMeasureSpec,heightMeasureSpec)
        val drawable = (progressDrawable ?: indeterminateDrawable)
        val thumb = thumb
        var dw: Int = 0
        var dh: Int = if (thumb == null) 0 else thumb.getIntrinsicHeight()

        if (drawable != null){
            // Intrinsic size is clamped between the limits and the taller of that and the thumb
            // wins, e.g. track height 4 with limits 24 and 48 gives 24, and a 36 px thumb raises
            // it to 36.
            dw = maxOf(minWidthF, minOf(maxWidthF, drawable.getIntrinsicWidth() * 1.0f)).toInt()
            dh = maxOf(dh, maxOf(minHeightF, minOf(maxHeightF, drawable.getIntrinsicHeight() * 1.0f)).toInt())
        } else {
            dh = 0
        }

        dw += +paddingLeft + paddingRight
        dh += +paddingTop + paddingBottom

        // leave room above the track for the progress text
        progressText = progress.toString()
        paint.getTextBounds(progressText, 0, progressText.length, textRect)
        // The measured text height is added on top, matching the band that drawTrack and drawThumb
        // shift down by.
        dh += textRect.height()


        setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0))

    }

    private fun drawTrack(canvas: Canvas) {
        if (canvas == null) return
        canvas.save()
        val drawable = (progressDrawable ?: indeterminateDrawable)
        val thumb = thumb

        val thumbOffset = thumb.intrinsicWidth
        // Track height is maxHeightF unless the space left after padding and text is smaller.
        var trackHeight = maxHeightF.toInt()
        val diff = canvas.height - paddingTop - paddingBottom - textRect.height()
        trackHeight = if (trackHeight > diff) {
            diff
        } else {
            trackHeight
        }

        val height = thumb.intrinsicHeight
        val needBinder = height > trackHeight

        // A thumb taller than the track centres the track on the thumb's middle; both sit below
        // the text band.
        val top = if (needBinder) {
            (height - trackHeight) / 2 + textRect.height()
        } else {
            textRect.height()
        }

        // Track spans half a thumb width in from each padding edge, e.g. width 200, thumb 20 and
        // no padding give 10 to 190, the range of the thumb's centre.
        drawable.setBounds(
                thumbOffset / 2 + paddingLeft,
                top,
                canvas.width - paddingLeft - paddingRight - thumbOffset + thumbOffset / 2 + paddingLeft,
                top + trackHeight
        )
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun drawThumb(canvas: Canvas) {

        if (canvas == null) return
        canvas.save()

        val thumb = thumb
        var thumbHeight = maxHeightF.toInt()
        val diff = canvas.height - paddingTop - paddingBottom - textRect.height()

        thumbHeight = if (thumbHeight > diff) {
            diff
        } else {
            thumbHeight
        }

        val height = thumb.intrinsicHeight
        // A thumb taller than the available height is pinned just below the text; a shorter one is
        // centred in that height.
        val offsetTop = if (height > thumbHeight) {
            textRect.height()
        } else {
            (thumbHeight - height) / 2 + textRect.height()
        }

        val perX = (progress * 1.0f / max)
        val offsetLeft = perX * thumb.intrinsicWidth
        // The left edge moves from paddingLeft to width - thumbWidth - paddingRight. For example,
        // width 200, thumb 20, no padding and progress 50 of 100 give 90.
        val trackLength = (canvas.width - paddingLeft - paddingRight) * perX + paddingLeft - offsetLeft

        thumb.setBounds(
                trackLength.toInt(),
                offsetTop,
                (trackLength + thumb.intrinsicWidth.toFloat()).toInt(),
                offsetTop + height
        )
        thumb.draw(canvas)
        canvas.restore()
    }

    private fun drawText(canvas: Canvas) {
        if (canvas == null )return
        canvas.save()
        val thumb = thumb
        val pointX = thumb.bounds.centerX()
        val halfTextWidth = textRect.width() / 2
        textRect.left = pointX - halfTextWidth
        textRect.right = pointX + halfTextWidth

        // text size is capped at 4/7 of the thumb width
        maxTextSizePx = (thumb.bounds.width() / 7.0f * 4)

        // Clamps the paint size between minTextSizePx and the thumb-based cap, with the minimum
        // winning when the cap is lower, e.g. a 42 px thumb gives a cap of 24 and a size of 30.
        paint.textSize = if (minTextSizePx < if(paint.textSize > maxTextSizePx) maxTextSizePx else paint.textSize) if(paint.textSize > maxTextSizePx) maxTextSizePx else paint.textSize else minTextSizePx
        // The text height is used as the baseline y, so the glyphs sit in the band reserved at the
        // top.
        canvas.drawText(progressText, (textRect.left) * 1.0f, textRect.height() * 1.0f, paint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            progressText = progress.toString()
            // Bounds are refreshed first because drawTrack and drawThumb read textRect's height.
            paint.getTextBounds(progressText, 0, progressText.length, textRect)

            drawTrack(canvas)
            drawThumb(canvas)
            drawText(canvas)

            return
        }
        super.onDraw(canvas)
    }

    /**
     * Neither setter requests layout or a redraw, so new values take effect at the next measure or
     * draw.
     */
    fun setMaxHeightF(maxHeightF: Float) {    this.maxHeightF = maxHeightF
    }

    fun setMinHeightF(minHeightF: Float) {    this.minHeightF = minHeightF
    }

    fun setTextSize(sp: Float){
        maxTextSizePx = (thumb.bounds.width() / 7.0f * 4)
        // Converts sp to px, then clamps it like drawText does.
        val requestedSizePx = DisplayUtils.sp2px(context, sp) * 1.0f
        val clampedSizePx = if (requestedSizePx > maxTextSizePx) {
            maxTextSizePx
        } else {
            requestedSizePx
        }
        textSizePx = if (minTextSizePx < clampedSizePx) {
            clampedSizePx
        } else {
            minTextSizePx
        }
        paint.textSize = textSizePx
        // Layout is requested because the text height feeds the measured height.
        requestLayout()
    }
}
