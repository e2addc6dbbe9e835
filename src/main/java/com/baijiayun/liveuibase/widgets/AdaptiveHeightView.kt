/*
 * Grows a RelativeLayout to fit its children stacked vertically. It measures each child against
 * the incoming specs and sums their heights. When that sum exceeds the height spec's size, it
 * measures itself with an exact height equal to the sum; otherwise it keeps the given spec.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class AdaptiveHeightView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val count = childCount
        var size = 0
        for (index in 0 until count) {
            val child = getChildAt(index)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            size += child.measuredHeight;
        }
        // For example, a spec size of 300 with children of 120 and 250 gives 370, so the layout is
        // measured EXACTLY at 370.
        if (height < size) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
