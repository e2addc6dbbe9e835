/*
 * Produces a LiveData observer that shows each non-null string as a message on the activity
 * through a companion handler; null values are skipped.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer

class LiveRoomActivityToastObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<String> {

    companion object {
        internal fun handleToast(activity: LiveRoomActivity, it: String?) {
            it?.apply {
                activity.showMessage(this)
            }
        }
    }
    override fun invoke(): Observer<String> = Observer { handleToast(activity, it) }
}
