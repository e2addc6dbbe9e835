/*
 * Produces a LiveData observer that opens or closes the activity's timer from a d_2 value, whose a
 * flag and b timer model the companion handler reads.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPBJTimerModel
import mn.d_2

class LiveRoomActivityTimerObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<d_2<Boolean, LPBJTimerModel>> {

    companion object {
        internal fun handleTimer(activity: LiveRoomActivity, it: d_2<Boolean, LPBJTimerModel>?) {
            it?.run {
                val timerModel = b
                // Example: a true flag with action null shows the plain timer for a teacher and
                // the showy timer for anyone else; a false flag, or action "stop", closes the
                // timer.
                if (a && timerModel.action != "stop") {
                    if (activity.routerListener.liveRoom.currentUser.type === LPConstants.LPUserType.Teacher && timerModel.action == null) {
                        activity.showTimer(timerModel)
                    } else {
                        activity.showTimerShowy(timerModel)
                    }
                } else {
                    activity.closeTimer()
                }
            }
        }
    }
    override fun invoke(): Observer<d_2<Boolean, LPBJTimerModel>> = Observer { handleTimer(activity, it) }
}
