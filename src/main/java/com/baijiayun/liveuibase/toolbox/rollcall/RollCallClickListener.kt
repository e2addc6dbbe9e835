/*
 * Forwards a click to one of two static AdminRollCallWindow handlers. It passes the stored window,
 * view and three callbacks, plus the view that was clicked.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.view.View

import kotlin.jvm.internal.s

class RollCallClickListener(
    val window: AdminRollCallWindow,
    val view: View,
    val onError: s,
    val onClickExtra: s,
    val onSuccess: s,
    val type: Int
) : View.OnClickListener {
    companion object {
        const val NACK_COUNT = 0
    }

    override fun onClick(v: View) {
        // Type 0 (NACK_COUNT) picks onNackCountClick; every other value picks onAckCountClick.
        when (type) {
            NACK_COUNT -> AdminRollCallWindow.onNackCountClick(
                window, view, onError, onClickExtra, onSuccess, v
            )

            else -> AdminRollCallWindow.onAckCountClick(
                window, view, onError, onClickExtra, onSuccess, v
            )
        }
    }
}
