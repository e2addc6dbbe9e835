/*
 * Produces a LiveData observer for roll-call events, forwarding each value with the bound activity
 * to a companion handler that picks the roll-call UI by the current user's type.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.liveuibase.utils.enableRollCall

class LiveRoomActivityShowRollCallObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<Pair<Int, OnPhoneRollCallListener.RollCall?>> {

    companion object {
        internal fun handleRollCall(activity: LiveRoomActivity, it: Pair<Int, OnPhoneRollCallListener.RollCall?>?) {
            it?.apply {
                // Students get the roll-call dialog with both pair values; every other user type
                // takes the admin path, which runs only when enableRollCall() on the live room
                // returns true and receives the whole pair.
                if (activity.routerViewModel.liveRoom.currentUser.type === LPConstants.LPUserType.Student) {
                    activity.showRollCallDlg(
                        first,
                        second
                    )
                } else {
                    if (activity.routerViewModel.liveRoom.enableRollCall()) {
                        activity.showAdminRollCall(it)
                    }
                }
            }
        }
    }
    override fun invoke(): Observer<Pair<Int, OnPhoneRollCallListener.RollCall?>> = Observer { handleRollCall(activity, it) }
}
