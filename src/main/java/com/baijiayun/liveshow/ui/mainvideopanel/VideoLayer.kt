/*
 * FrameLayout that tiles up to four children into a grid instead of stacking them. onMeasure takes
 * the full size from the incoming specs and gives each child an AT_MOST spec for its cell.
 * onLayout then places each child by its index. One child fills the layer, and two split it into
 * left and right halves. With three, child 0 takes the full-height left half and the other two
 * stack in the right half. With four, index%2 picks the column and index/2 the row of a 2×2 grid.
 * Any other count, including zero, only logs an error.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.baijiayun.bjyutils.log.LPLogger

class VideoLayer : FrameLayout {

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        when (childCount) {
            1 -> {
                // Only the layer's size matters here, because children are placed relative to the
                // layer's own origin.
                getChildAt(0).layout(0, 0, width, height)
            }
            2 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // With width 1000, child 0 gets x 0..500 and child 1 gets x 500..1000.
                    child.layout(width / 2 * (i % 2),
                            0,
                            width / 2 * (i % 2) + width / 2, height)
                }
            }
            3 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        // For i=0 the expression reduces to the left half, from 0 to width/2, at
                        // full height.
                        child.layout(0,
                                0,
                                width / 2 * (i % 2) + width / 2, height)
                    } else {
                        // With height 800, child 1 (i/2 = 0) takes y 0..400 and child 2 (i/2 = 1)
                        // takes y 400..800, both in the right half.
                        child.layout(width / 2,
                                height / 2 * (i / 2),
                                width / 2 + width / 2, height / 2 * (i / 2) + height / 2)
                    }
                }
            }
            4 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // In a 1000×800 layer, child 3 is column 1, row 1, so it gets (500, 400, 1000,
                    // 800).
                    child.layout(width / 2 * (i % 2),
                            height / 2 * (i / 2),
                            width / 2 * (i % 2) + width / 2, height / 2 * (i / 2) + height / 2)
                }
            }
            else -> LPLogger.e("ChildCount at most 4")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mWidth = MeasureSpec.getSize(widthMeasureSpec)
        val mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The spec sizes are used whatever the mode, so wrap_content still takes all the space
        // offered.
        this.setMeasuredDimension(mWidth, mHeight)
        when (childCount) {
            1 -> {
                // Children may measure smaller than their cell, but onLayout still stretches them
                // to the full cell bounds.
                val widthSize = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.AT_MOST)
                val heightSize = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST)
                getChildAt(0).measure(widthSize, heightSize)
            }
            2 -> {
                val size2 = MeasureSpec.makeMeasureSpec(mWidth / 2, MeasureSpec.AT_MOST)
                val size3 = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(size2, size3)
                }
            }
            3 -> {
                // 特殊布局
                val widthSpec = MeasureSpec.makeMeasureSpec(mWidth / 2, MeasureSpec.AT_MOST)
                // Child 0 may use the full height, to match the full-height left column in
                // onLayout.
                val specMaxHeight = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST)
                // Children 1 and 2 share the right column, so each gets half the height.
                val specNormalHeight = MeasureSpec.makeMeasureSpec(mHeight / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.measure(widthSpec, specMaxHeight)
                    } else {
                        child.measure(widthSpec, specNormalHeight)
                    }
                }
            }
            4 -> {
                val widthSpec = MeasureSpec.makeMeasureSpec(mWidth / 2, MeasureSpec.AT_MOST)
                val heightSpec = MeasureSpec.makeMeasureSpec(mHeight / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(widthSpec, heightSpec)
                }
            }
            else -> LPLogger.e("ChildCount at most 4")
        }
    }
}
