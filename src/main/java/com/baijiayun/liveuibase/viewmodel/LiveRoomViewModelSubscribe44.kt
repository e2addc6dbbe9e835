/*
 * Sets the new-Q&A flags when a question publish event arrives, raising hasNewQa for admins on
 * every event; non-admins get the flags only for published questions or questions they own.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe44(private val routerViewModel: RouterViewModel, private val liveRoomViewModel: LiveRoomViewModel) : Lambda<Unit>(1), (LPQuestionPubModel?) -> Unit {
    override fun invoke(it: LPQuestionPubModel?) {
        if (routerViewModel.liveRoom.isAdmin()) {
            liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
        } else {
            // Non-admins need a non-null model here, or the !! throws; the bitwise and keeps only
            // the published bit, so a status carrying that bit plus other flags still counts.
            if ((it!!.status and QuestionStatus.QuestionPublished.status) != 0) {
                liveRoomViewModel.routerViewModel.hasNewQaPublished.setValue(true)
                liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
            } else {
                if (it.owner == routerViewModel.liveRoom.currentUser.number) {
                    liveRoomViewModel.routerViewModel.hasNewQa.setValue(true)
                }
            }
        }
    }
}
