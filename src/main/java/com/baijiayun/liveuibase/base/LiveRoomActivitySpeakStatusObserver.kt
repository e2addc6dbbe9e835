/*
 * Produces a LiveData observer for an integer speak status; the companion handler branches on
 * whether the status equals 2.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import mn.d_2

class LiveRoomActivitySpeakStatusObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<Int> {

    companion object {
        internal fun handleSpeakStatus(activity: LiveRoomActivity, integer: Int?) {
            integer?.apply {
                // Status 2 posts to actionShowPiP with the root container, refreshes the online
                // users' media state and turns media keep-alive on; any other non-null status
                // turns keep-alive off and posts an empty list to notifyFollowReadStart.
                if (this == 2) {
                    activity.routerViewModel.actionShowPiP.h(d_2(false, activity.rootContainer))
                    activity.routerViewModel.liveRoom.onlineUserVM.updateMediaState()
                    activity.routerViewModel.liveRoom.mediaVM.setKeepAlive(true)
                } else {
                    activity.routerViewModel.liveRoom.mediaVM.setKeepAlive(false)
                    activity.routerViewModel.notifyFollowReadStart.h(arrayListOf())
                }
            }
        }
    }
    override fun invoke(): Observer<Int> = Observer { handleSpeakStatus(activity, it) }
}
