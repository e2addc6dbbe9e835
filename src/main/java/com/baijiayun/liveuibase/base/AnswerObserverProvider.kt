/*
 * Supplies an Observer that opens the answerer UI that fits the current user's role on the owner
 * activity, for each non-null answer model.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPAnswerModel

class AnswerObserverProvider constructor(private val owner: LiveRoomActivity): () -> Observer<LPAnswerModel?> {
    override fun invoke() = Observer<LPAnswerModel?> { onAnswer(it) }

    private fun onAnswer(it: LPAnswerModel?) {
            if (it != null) {
                // Students get the student answerer and teachers or assistants get the teacher
                // one. Other roles, and null models, cause no action.
                if (owner.routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                    owner.initStudentAnswerer(it)
                } else if (owner.routerViewModel.liveRoom.isTeacherOrAssistant) {
                    owner.initTeacherAnswerer(it)
                }
            }

    }
}
