/*
 * Builds a grid of recharge amounts inside a RelativeLayout and reports which one the user picked.
 * addMoneyItems lays out one view per MoneyModel and places each by its margins. Every tap, typed
 * change or focus on an item goes through select, which repaints all children so only that index
 * is highlighted, then passes the amount and index to the listener set by setItemSelectedListener.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The recharge amounts in a grid: a tap picks one; an editable item takes an amount typed in
 * (its text is the hint) and is picked as it is typed. The picked item shows selected.
 */
class MoneyRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /** An amount as shown, its value in yuan, and whether the user types it instead. */
    class MoneyModel(val text: String, val money: Float, val editable: Boolean)

    interface ItemSelectedListener {
        fun itemSelected(money: Float, position: Int)
    }

    /**
     * Only one listener is kept and a later set replaces it; with none set, select still repaints
     * the items.
     */
    private var listener: ItemSelectedListener? = null

    fun setItemSelectedListener(listener: ItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Replaces any earlier items. columns must be positive, as it divides the width. With density
     * 2, a 1000px width and 3 columns: gap 16, itemWidth (1000 - 32) / 3 = 322, itemHeight 88.
     */
    fun addMoneyItems(items: List<MoneyModel>, columns: Int) {
        removeAllViews()
        val gap = (8 * resources.displayMetrics.density).toInt()
        // Before the layout is measured its width is 0, so the screen width is used instead.
        val itemWidth = ((if (width > 0) width else resources.displayMetrics.widthPixels) - gap * (columns - 1)) / columns
        val itemHeight = (44 * resources.displayMetrics.density).toInt()
        items.forEachIndexed { position, item ->
            val view = if (item.editable) EditText(context) else TextView(context)
            view.gravity = Gravity.CENTER
            view.setTextColor(Color.WHITE)
            view.setBackgroundColor(Color.DKGRAY)
            if (view is EditText) {
                view.hint = item.text
                view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                view.filters = arrayOf<InputFilter>(MoneyValueFilter())
                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Every edit reselects this item; text that is empty or not a number
                        // reports 0.
                        select(position, s.toString().toFloatOrNull() ?: 0f)
                    }
                })
                // Focusing the field selects it with its current amount, even before anything is
                // typed.
                view.setOnFocusChangeListener { _, focus -> if (focus) select(position, view.text.toString().toFloatOrNull() ?: 0f) }
            } else {
                view.text = item.text
                view.setOnClickListener { select(position, item.money) }
            }
            addView(view, LayoutParams(itemWidth, itemHeight).apply {
                // In that grid, position 4 sits in column 1, row 1: left 338, top 104.
                leftMargin = position % columns * (itemWidth + gap)
                topMargin = position / columns * (itemHeight + gap)
            })
        }
    }

    private fun select(position: Int, money: Float) {
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = index == position
            getChildAt(index).setBackgroundColor(if (index == position) Color.rgb(0xFF, 0x9F, 0x00) else Color.DKGRAY)
        }
        listener?.itemSelected(money, position)
    }
}
