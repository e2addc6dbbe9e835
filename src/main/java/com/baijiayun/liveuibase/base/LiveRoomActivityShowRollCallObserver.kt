package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.liveuibase.utils.enableRollCall
import mn.d_2

class LiveRoomActivityShowRollCallObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<d_2<Int, OnPhoneRollCallListener.RollCall>> {

    companion object {
        internal fun handleRollCall(activity: LiveRoomActivity, it: d_2<Int, OnPhoneRollCallListener.RollCall>?) {
            // Null values are dropped.
            it?.apply {
                // Students get the roll-call dialog with a and b. Every other user type sees the
                // admin roll call only when enableRollCall allows it for this room.
                if (activity.routerViewModel.liveRoom.currentUser.type === LPConstants.LPUserType.Student) {
                    activity.showRollCallDlg(
                        a,
                        b
                    )
                } else {
                    if (enableRollCall(activity.routerViewModel.liveRoom)) {
                        activity.showAdminRollCall(it)
                    }
                }
            }
        }
    }
    override fun invoke(): Observer<d_2<Int, OnPhoneRollCallListener.RollCall>> = Observer { handleRollCall(activity, it) }
}
