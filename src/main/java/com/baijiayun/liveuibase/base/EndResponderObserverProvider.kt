/*
 * Handles the end of a responder round for the owner activity. A revoke cancels the round, removes
 * the rob button and shows a toast. For a student, the button shows the result, the round is
 * cancelled at once, and ResponderDelayCallback removes the button three seconds later. After
 * that, for any role, a known winner is announced with an award animation, unless my-group-only
 * publishing hides the result of another group.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPAnswerRacerEndModel
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.toolbox.responder.ResponderRobButton
import com.baijiayun.liveuibase.utils.showToastMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class EndResponderObserverProvider constructor(private val owner: LiveRoomActivity) : () -> Observer<LPAnswerRacerEndModel> {
    override fun invoke(): Observer<LPAnswerRacerEndModel> {
        return Observer { onEndResponder(it) }
    }

    private fun onEndResponder(it: LPAnswerRacerEndModel) {
        // A revoked round stops here, so neither the delayed removal nor the winner announcement
        // runs.
        if (it.isRevoke) {
            owner.cancelResponder()
            owner.responderButtonContainer?.removeView(owner.responderRobButton)
            owner.showToastMessage(R.string.base_responder_cancel)
            return
        }

        if (owner.routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            if (it.winner != null) {
                // An own win shows ROBED and a winner in the same group shows ROB_FAIL. A winner
                // in another group leaves the button as it is. The !! requires the rob button to
                // exist during a student round.
                if (it.winner?.equals(owner.routerViewModel.liveRoom.currentUser) == true) {
                    owner.responderRobButton!!.changeRobButtonStatus(ResponderRobButton.RobButtonState.ROBED)
                } else if (it.winner.group == owner.routerViewModel.liveRoom.currentUser.group) {
                    owner.responderRobButton!!.changeRobButtonStatus(ResponderRobButton.RobButtonState.ROB_FAIL)
                }
            } else {
                owner.showToastMessage(R.string.base_responder_nobody_rob_student)
            }
            val delayCallback = ResponderDelayCallback(owner)
            // The disposable is kept on the owner so the pending removal can be disposed. The
            // button stays visible for three seconds showing its final state.
            owner.responderButtonDelayDisposable = Observable.just("")
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { delayCallback(it) }
            owner.cancelResponder()
        }

        // There is no return after the student branch, so students also reach the winner
        // announcement.
        if (it.winner != null) {
            // If the winner is in another group and my-group-only publishing is enabled, the
            // nobody-robbed toast replaces the winner's name.
            if (it.winner.group != owner.routerViewModel.liveRoom.currentUser.group
                && owner.routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish()) {
                owner.showToastMessage(R.string.base_responder_nobody_rob_student)
                return
            }

            // The name passed through getEncodePhoneNumber is shortened when longer than 3
            // characters. An encoded name of length 7 keeps its first 3 characters plus "...", and
            // a 3-character name is kept whole. The result is quoted and then followed by the
            // success text.
            val userName = getEncodePhoneNumber(it.winner.name)
            val content = buildString {
                append("\"")
                append(if (userName.length > 3) userName.substring(0, 3) + "..." else userName)
                append("\"")
                append(owner.getString(R.string.base_responder_success))
            }
            // The animation receives the text paired with a default LPInteractionAwardModel.
            owner.showAwardAnimation(content to LPInteractionAwardModel())
        }

    }
}
