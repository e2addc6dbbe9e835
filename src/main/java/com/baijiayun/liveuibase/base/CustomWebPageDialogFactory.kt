/*
 * Singleton factory that returns a new CustomWebPageDialogFragment on every call, so no fragment
 * instance is shared.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment

object CustomWebPageDialogFactory : () -> CustomWebPageDialogFragment {
    override fun invoke(): CustomWebPageDialogFragment = CustomWebPageDialogFragment()
}
