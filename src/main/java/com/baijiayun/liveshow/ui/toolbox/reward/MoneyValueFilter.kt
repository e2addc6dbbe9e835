package com.baijiayun.liveshow.ui.toolbox.reward

import android.text.InputFilter
import android.text.Spanned

/** Lets an amount of money be typed: digits and one point, at most two digits after it. */
class MoneyValueFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
    }
}
