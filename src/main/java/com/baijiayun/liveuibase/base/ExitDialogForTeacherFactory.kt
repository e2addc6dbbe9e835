/*
 * Builds the teacher exit dialog with three choices: end class and exit, exit only, or cancel.
 * Ending the class sets the owner's isSelfEnd flag and then requests class end.
 * ClassEndObserverProvider later reads that flag to request playback status.
 */
package com.baijiayun.liveuibase.base

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class ExitDialogForTeacherFactory(private val owner: LiveRoomActivity) : () -> MaterialDialog {

    override fun invoke(): MaterialDialog {
        return ThemeMaterialDialogBuilder(owner).run {
            title(owner.getString(R.string.live_exit_hint_title))
            content(owner.getString(R.string.live_exit_hint_content))

            positiveText(owner.getString(R.string.live_exit_hint_end_class_and_exit))
            positiveColorRes(R.color.base_warning_color)
            // The positive action does not finish the activity. It only asks the room to end the
            // class.
            onPositive(this@ExitDialogForTeacherFactory::onEndClassConfirm)

            negativeText(owner.getString(R.string.live_exit_hint_confirm))
            // The negative action leaves the room without ending the class.
            onNegative(this@ExitDialogForTeacherFactory::onFinishAction)

            neutralText(owner.getString(R.string.base_cancel))
            onNeutral(this@ExitDialogForTeacherFactory::dismissOnNeutral)

            // Not cancelable, so the dialog closes only through one of its three buttons.
            cancelable(false)
            build()
        }
    }

    private fun dismissOnNeutral(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    private fun onFinishAction(dialog: MaterialDialog, action: DialogAction) {
        owner.finish()
    }

    private fun onEndClassConfirm(dialog: MaterialDialog, action: DialogAction) {
        // The flag is set before the request so it is already true when the class-end event
        // arrives.
        owner.isSelfEnd = true
        owner.routerViewModel.liveRoom.requestClassEnd()
    }
}
