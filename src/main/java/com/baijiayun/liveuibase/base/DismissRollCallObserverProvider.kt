/*
 * Observer that closes a roll-call dialog on the owner activity, choosing the admin or the student
 * dialog from the Boolean it receives.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants

class DismissRollCallObserverProvider constructor(private val owner: LiveRoomActivity): () -> Observer<Boolean?> {
    override fun invoke() = Observer<Boolean?> { onDismissRollCall(it) }

    private fun onDismissRollCall(isAdmin: Boolean?) {
            // Null is ignored and true closes the admin dialog. False closes the student dialog
            // only when the current user is a student.
            isAdmin?.let {
                if (it) {
                    owner.dismissAdminRollCallDlg()
                } else if (owner.routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                    owner.dismissRollCallDlg()
                }
            }
    }
}
