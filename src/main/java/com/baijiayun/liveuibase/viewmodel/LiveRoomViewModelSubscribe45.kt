/*
 * Sets the new-Q&A flags when a question send event arrives, raising hasNewQa for admins on every
 * event; non-admins get the flags only for published questions or ones they sent themselves.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionSendModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe45(
        private val routerViewModel: RouterViewModel, private val liveRoomViewModel: LiveRoomViewModel):
        Lambda<Unit>(1), (LPQuestionSendModel?) -> Unit {
    override fun invoke(it: LPQuestionSendModel?) {
        if (routerViewModel.liveRoom.isAdmin()) {
            liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
        } else {
            // The !! means the non-admin path needs a non-null model; the and isolates the
            // published bit, so a status with that bit alongside other flags sets both flags.
            if ((it!!.status and QuestionStatus.QuestionPublished.status) != 0) {
                liveRoomViewModel.routerViewModel.hasNewQaPublished.setValue(true)
                liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
            } else {
                // Ownership is matched by comparing the sender's number with the current user's
                // number.
                if (it.from.number == routerViewModel.liveRoom.currentUser.number) {
                    liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
                }
            }
        }
    }
}
