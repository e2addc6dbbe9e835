/*
 * Creates a new, unstyled TextView on the root view's context on each invoke.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.view.ViewGroup
import android.widget.TextView

class TvUserNameFactory(
    private val rootView: ViewGroup
) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(rootView.context)
    }
}
