/*
 * Produces a LiveData observer that forwards each value to a companion handler registering PPT
 * video sync on the activity's view model.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer

class LiveRoomActivitySyncPPTVideoObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<Boolean> {

    companion object {
        internal fun handleSyncPPTVideo(activity: LiveRoomActivity, b: Boolean?) {
            // Both true and false register; only null is skipped.
            b?.apply {
                activity.liveRoomViewModel.registerSyncPPTVideo()
            }
        }
    }
    override fun invoke(): Observer<Boolean> = Observer { handleSyncPPTVideo(activity, it) }
}
