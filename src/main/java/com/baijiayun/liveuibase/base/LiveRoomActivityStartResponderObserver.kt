/*
 * Produces a LiveData observer for responder start events; the companion handler first disposes
 * any pending delayed responder button, then sets up the responder UI according to the current
 * user's role.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPAnswerRacerStartModel
import com.baijiayun.liveuibase.toolbox.responder.ResponderWindow

class LiveRoomActivityStartResponderObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<LPAnswerRacerStartModel> {

    companion object {
        internal fun handleResponderStart(
            activity: LiveRoomActivity,
            it: LPAnswerRacerStartModel?
        ) {
            RxUtils.dispose(activity.responderButtonDelayDisposable)
            // Teachers and assistants get the window opened and set to PUBLISHING, students get a
            // countdown or the button, and any other user type only reaches the final status
            // update.
            if (activity.routerViewModel.liveRoom.isTeacherOrAssistant) {
                activity.showResponderWindow()
                activity.responderWindow!!.changeStatus(
                    ResponderWindow.ResponderStatus.PUBLISHING,
                    ""
                )
            } else {
                if (activity.routerViewModel.liveRoom.currentUser.type === LPConstants.LPUserType.Student) {
                    @Suppress("NAME_SHADOWING")
                    val it = it!!
                    val prepareTime = it.prepareTime
                    // A prepareTime of 3 starts the prepare countdown; 0 or less shows the button
                    // immediately.
                    if (prepareTime > 0) {
                        activity.showResponderPrepare(prepareTime)
                    } else {
                        activity.showResponderButton()
                    }
                }
            }
            // Runs for every role: if a responder window exists it is set to PUBLISHING, so for
            // teachers and assistants this repeats the earlier call.
            activity.responderWindow?.changeStatus(
                ResponderWindow.ResponderStatus.PUBLISHING,
                ""
            )
        }
    }
    override fun invoke(): Observer<LPAnswerRacerStartModel> = Observer { handleResponderStart(activity, it) }
}
