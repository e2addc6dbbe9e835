/*
 * Arranges up to four child views in a fixed split grid that fills this layout: one child takes
 * the whole area, two sit side by side, three put one tall child on the left and two stacked on
 * the right, and four form a two-by-two grid. onMeasure sizes each child to its cell with exact
 * specs, and onLayout places them using the same child-count cases, so the two must change
 * together. With zero or more than four children, no child is measured or placed.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class VideoGridLayer : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, definStyleAttr: Int) : super(context, attributeSet, definStyleAttr)
    constructor(context: Context, attributeSet: AttributeSet?, definStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, definStyleAttr, defStyleRes)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecTmp = widthMeasureSpec
        var heightMeasureSpecTmp = heightMeasureSpec
        // Only the size part of each spec is kept, whatever its mode, so this view reports exactly
        // the sizes carried in the parent's specs, even when a spec is not exact.
        widthMeasureSpecTmp = MeasureSpec.getSize(widthMeasureSpecTmp)
        heightMeasureSpecTmp = MeasureSpec.getSize(heightMeasureSpecTmp)
        setMeasuredDimension(widthMeasureSpecTmp, heightMeasureSpecTmp)
        // Cells are derived from the unpadded size, and integer halving drops an odd pixel, so a
        // width of 801 gives two 400-pixel cells.
        when (childCount) {
            1 -> {
                val width = widthMeasureSpecTmp
                val height = heightMeasureSpecTmp
                val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                getChildAt(0).measure(widthSpec, heightSpec)
            }
            2 -> {
                val width = widthMeasureSpecTmp
                val height = heightMeasureSpecTmp
                val widthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(widthSpec, heightSpec)
                }
            }
            3 -> {
                val width = widthMeasureSpecTmp
                val height = heightMeasureSpecTmp
                val firstWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                val firstHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                val secondWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                val secondHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY)
                // Index 0 gets the full-height left cell, and every later index gets a half-width,
                // half-height cell.
                for (i in 0 until childCount) {
                    if (i == 0) {
                        getChildAt(i).measure(firstWidthSpec, firstHeightSpec)
                    } else {
                        getChildAt(i).measure(secondWidthSpec, secondHeightSpec)
                    }
                }
            }
            4 -> {
                val width = widthMeasureSpecTmp
                val height = heightMeasureSpecTmp
                val widthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(widthSpec, heightSpec)
                }
            }
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Edges are inset by padding, while the cell sizes below are halves of the full width and
        // height.
        val top = paddingTop
        val height = b - t
        val bottom = height - paddingBottom
        val left = paddingStart
        val width = r - l
        val right = width - paddingEnd
        when (childCount) {
            1 -> {
                getChildAt(0).layout(left, top, right, bottom)
            }
            2 -> {
                for (i in 0 until childCount) {
                    // i % 2 picks the column: for width 800 and zero padding, child 0 starts at 0
                    // and child 1 at 400.
                    val childLeft = width / 2 * (i % 2) + left
                    getChildAt(i).layout(childLeft, top, childLeft + width / 2, bottom)
                }
            }
            3 -> {
                // First child fills the left half, the others stack in the right half
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.layout(left, top, left + width / 2, bottom)
                    } else {
                        val childLeft = left + width / 2
                        // i / 2 is 0 for child 1 and 1 for child 2, so with height 600 they start
                        // at top and at top + 300.
                        val childTop = top + height / 2 * (i / 2)
                        child.layout(childLeft, childTop, childLeft + width / 2, childTop + height / 2)
                    }
                }
            }
            4 -> {
                for (i in 0 until childCount) {
                    // The column comes from i % 2 and the row from i / 2, so child 3 in an 800 by
                    // 600 view with no padding lands at left 400, top 300.
                    val childLeft = width / 2 * (i % 2) + left
                    val childTop = top + height / 2 * (i / 2)
                    getChildAt(i).layout(childLeft, childTop, childLeft + width / 2, childTop + height / 2)
                }
            }
        }
    }
}
