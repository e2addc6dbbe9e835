/*
 * Produces a LiveData observer that forwards each value, with the bound activity, to a companion
 * handler that opens the responder window.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer

class LiveRoomActivityShowResponderObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<Boolean> {

    companion object {
        internal fun handleShowResponder(
            activity: LiveRoomActivity,
            it: Boolean?
        ) {
            // Any non-null value, true or false, opens the window; null does nothing.
            it?.apply {
                activity.showResponderWindow()
            }
        }
    }
    override fun invoke(): Observer<Boolean> = Observer { handleShowResponder(activity, it) }
}
