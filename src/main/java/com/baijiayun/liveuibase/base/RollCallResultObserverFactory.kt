/*
 * Handles roll call results. A non-null result always starts the roll call cool down timer and
 * stores the model, then either dismisses or shows the admin roll call dialog. A null result does
 * nothing.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.base.LiveRoomObserver
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.utils.rollCallStatus

/**
 * Creates the observer for roll call results.
 */
internal class RollCallResultObserverFactory(private val activity: LiveRoomActivity) :
    () -> Observer<LPRoomRollCallResultModel> {

    override fun invoke() = LiveRoomObserver<LPRoomRollCallResultModel>(activity, 10)

    companion object {
        /**
         * Starts the roll call cool down and shows or dismisses the admin roll call dialog.
         */
        fun invokeLambda(activity: LiveRoomActivity, model: LPRoomRollCallResultModel?) {
            model?.let {
                // The dismiss path needs all three conditions: the sign-in trigger setting is not
                // 1, the current user is the presenter, and no admin roll call window exists. If
                // any one fails, the dialog is shown instead.
                if (activity.routerViewModel.liveRoom.roomInfo.teacherDisplaySignInTriggerByAssistant != 1 &&
                    activity.routerViewModel.liveRoom.speakQueueVM.isPresenterUser(activity.routerViewModel.liveRoom.currentUser) &&
                    activity.adminRollCallWindow == null) {
                    rollCallStatus = RollCallStatus.CoolDown
                    activity.rollCallTime = activity.ROLL_CALL_CD_TIME
                    activity.startRollCallTimer()
                    activity.lpRoomRollCallResultModel = model
                    activity.dismissAdminRollCallDlg()
                } else {
                    rollCallStatus = RollCallStatus.CoolDown
                    activity.rollCallTime = activity.ROLL_CALL_CD_TIME
                    activity.startRollCallTimer()
                    activity.lpRoomRollCallResultModel = model
                    // Shows the dialog with the freshly reset cool down time, which is
                    // ROLL_CALL_CD_TIME, and with the result just stored.
                    activity.showAdminRollCallDlg(activity.rollCallTime, model)
                }
            }
        }
    }
}
