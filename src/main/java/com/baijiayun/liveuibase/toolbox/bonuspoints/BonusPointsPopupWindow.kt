package com.baijiayun.liveuibase.toolbox.bonuspoints

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.baijiayun.liveuibase.R

/**
 * A popup of the bonus points given to this user; add counts more points into it.
 */
class BonusPointsPopupWindow(context: Context, private var points: Int) : PopupWindow(context) {
    private val textView = TextView(context)

    init {
        contentView = textView
        show()
    }

    fun add(delta: Int) {
        points += delta
        show()
    }

    private fun show() {
        textView.text = textView.context.getString(R.string.bjy_base_bonus_points_popup, points)
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
