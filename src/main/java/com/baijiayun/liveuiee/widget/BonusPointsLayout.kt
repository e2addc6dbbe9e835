package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.baijiayun.liveuiee.R

/**
 * The toolbar's badge of bonus points just given: init sets the points, showDialog shows the
 * badge for two seconds.
 */
class BonusPointsLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val pointsTv = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFC53D.toInt())
    }
    private val hide = Runnable { visibility = GONE }

    init {
        addView(pointsTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun init(points: Int) {
        pointsTv.text = context.getString(R.string.bjy_ee_bonus_points_add, points)
    }

    fun showDialog() {
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, 2000)
    }
}
