/*
 * Hides the given countdown view with GONE when invoked, so it takes no layout space.
 */
package com.baijiayun.liveuibase.base

import android.view.View
import com.baijiayun.liveuibase.widgets.LiveCountdownView

/**
 * Hides the live countdown view.
 */
internal class CountdownHideAction(private val view: LiveCountdownView) : () -> Unit {
    override fun invoke() {
        view.visibility = View.GONE
    }
}
