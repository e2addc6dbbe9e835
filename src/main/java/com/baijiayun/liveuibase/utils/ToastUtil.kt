package com.baijiayun.liveuibase.utils

import android.content.Context
import com.baijiayun.bjyutils.toast.ToastCompat

/**
 * A short toast of the text set, shown by show().
 */
class ToastUtil(private val context: Context) {
    private var text: CharSequence? = null

    fun setText(text: CharSequence?): ToastUtil {
        this.text = text
        return this
    }

    fun show() {
        ToastCompat.showToast(context, text)
    }
}
