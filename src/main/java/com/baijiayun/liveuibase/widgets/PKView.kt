/*
 * Draws a two-sided vote bar: a left and a right gradient segment, split by each side's share of
 * the votes, with each count drawn at its outer end. setPKData turns the counts into text,
 * rectangles, clip rectangles and gradients, then invalidates; onDraw only paints from that cached
 * geometry. onSizeChanged records the size and replays setPKData with the last counts, so the
 * geometry is rebuilt for every new width. Until a size is known, onDraw paints nothing.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveuibase.R

class PKView : View {
    private var leftShader: LinearGradient? = null
    private var rightShader: LinearGradient? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private lateinit var paint: Paint
    private lateinit var textPaint: TextPaint
    /**
     * -1 means no data has been set yet. onSizeChanged lays out the current counts again, which is
     * the empty state while both counts are 0 or less.
     */
    private var leftVoteCount = -1
    private var rightVoteCount = -1
    private var leftRect = RectF()
    private var rightRect = RectF()

    private var leftClipRectF = RectF()
    private var rightClipRectF = RectF()

    /**
     * Pixel width reserved at the left end for the count text; the left segment always extends at
     * least this far past it.
     */
    private val textWidth = getDp(45)
    private val textMargin = getDp(8.0f)
    private val radiusCorner = getDp(4.0f)
    private var leftCountText: String = ""
    private var rightCountText: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true
        textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize = getDp(14.0f)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mWidth <= 0 || mHeight <= 0) {
            return
        }

        // Each segment's rounded rect reaches radiusCorner past the seam, and the clip cuts that
        // part off, so the join is straight while the outer corners stay rounded.
        leftShader?.let {
            paint.setShader(it)
            canvas?.save()
            canvas?.clipRect(leftClipRectF)
            canvas?.drawRoundRect(leftRect, radiusCorner, radiusCorner, paint)
            canvas?.restore()
        }

        rightShader?.let {
            paint.setShader(it)
            canvas?.save()
            canvas?.clipRect(rightClipRectF)
            canvas?.drawRoundRect(rightRect, radiusCorner, radiusCorner, paint)
            canvas?.restore()
        }

        // Baseline that centres the full font height on the bar: fontMetrics.top is negative, so
        // subtracting it moves from the top of the text box down to the baseline.
        val yPos = leftRect.centerY() - (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.top
        val leftTextWidth = textPaint.measureText(leftCountText)
        // A count wider than the reserved slot minus the margin is cut off with an ellipsis at its
        // end.
        if (leftTextWidth > textWidth - textMargin) {
            val elLeftText = TextUtils.ellipsize(leftCountText, textPaint, textWidth - textMargin, TextUtils.TruncateAt.END).toString()
            canvas?.drawText(elLeftText, textMargin, yPos, textPaint)
        } else {
            canvas?.drawText(leftCountText, textMargin, yPos, textPaint)
        }

        val rightTextWidth = textPaint.measureText(rightCountText)
        if (rightTextWidth > textWidth - textMargin) {
            val elRightText = TextUtils.ellipsize(rightCountText, textPaint, textWidth - textMargin, TextUtils.TruncateAt.END).toString()
            // Right text is right-aligned so it ends textMargin before the view's right edge.
            canvas?.drawText(elRightText, mWidth - textMargin - textPaint.measureText(elRightText), yPos, textPaint)
        } else {
            canvas?.drawText(rightCountText, mWidth - textMargin - rightTextWidth, yPos, textPaint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // 设置左侧起始位置
        leftRect.top = 0f
        leftRect.left = 0f
        leftRect.bottom = h.toFloat()
        // 右侧起始位置
        rightRect.top = 0f
        rightRect.bottom = leftRect.bottom

        // Lay out the current vote data, or the empty state, for the new size
        setPKData(leftVoteCount, rightVoteCount)
    }

    /**
     * 投票数 例：100 1000
     */
    fun setPKData(voteCountfirst: Int, voteCountSecond: Int) {
        leftCountText = context.getString(R.string.bjy_base_pk_vote_count, voteCountfirst)
        rightCountText = context.getString(R.string.bjy_base_pk_vote_count, voteCountSecond)

        leftVoteCount = voteCountfirst
        rightVoteCount = voteCountSecond

        // Example with mWidth 1000px and textWidth 90px: votes 100 and 300 give lprop 0.25 and
        // leftWidth 0.25 × 820 = 205, so the left segment ends at 295. A small share is raised to
        // textWidth, so the left segment spans at least 2 × textWidth; a full share ends it at
        // mWidth − textWidth.
        val splitWidth = if (voteCountfirst > 0 || voteCountSecond > 0) {
            val lprop = voteCountfirst * 1.0f / (voteCountfirst + voteCountSecond)
            val leftWidth = (lprop * (mWidth - textWidth * 2)).toInt()
            if (leftWidth < textWidth) {
                textWidth
            } else {
                leftWidth
            }
        } else {
            // With no positive count, the bar splits evenly and the left segment ends at mWidth /
            // 2.
            mWidth / 2 - textWidth
        }

        leftRect.right = (textWidth + splitWidth).toFloat()
        rightRect.left = leftRect.right
        rightRect.right = mWidth.toFloat()

        // Gradients span the rect bounds, so they have to be rebuilt whenever the rects change;
        // only this method rebuilds them.
        leftShader = LinearGradient(
                leftRect.left, leftRect.top, leftRect.right, leftRect.bottom,
                Color.parseColor("#FFAE38F6"), Color.parseColor("#FF1e5eff"), Shader.TileMode.CLAMP
        )
        rightShader = LinearGradient(
                rightRect.left, rightRect.top, rightRect.right, rightRect.bottom,
                Color.parseColor("#FFF7CA63"), Color.parseColor("#FFEA4874"), Shader.TileMode.CLAMP
        )
        // The clip rectangles take the exact split before the rects are widened below.
        leftClipRectF.set(leftRect.left, leftRect.top, leftRect.right, leftRect.bottom)

        rightClipRectF.set(rightRect.left, rightRect.top, rightRect.right, rightRect.bottom)
        // Overlap across the seam by radiusCorner so each segment's inner rounded corners fall
        // outside its clip.
        leftRect.right += radiusCorner
        rightRect.left -= radiusCorner
        invalidate()
    }
}
