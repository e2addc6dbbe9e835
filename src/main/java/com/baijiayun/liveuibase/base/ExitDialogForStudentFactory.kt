/*
 * Builds the student exit confirmation dialog through the themed builder. Confirming finishes the
 * owner activity, and cancelling only dismisses the dialog.
 */
package com.baijiayun.liveuibase.base

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class ExitDialogForStudentFactory(private val owner: LiveRoomActivity) : () -> MaterialDialog {

    override fun invoke(): MaterialDialog {
        // run returns the result of build(), so each invoke makes a new dialog.
        return ThemeMaterialDialogBuilder(owner).run {
            title(owner.getString(R.string.live_exit_hint_title))
            content(owner.getString(R.string.live_exit_hint_content))

            positiveText(owner.getString(R.string.live_exit_hint_confirm))
            positiveColorRes(R.color.base_warning_color)
            onPositive(this@ExitDialogForStudentFactory::onExitConfirm)

            negativeText(owner.getString(R.string.base_cancel))
            onNegative(this@ExitDialogForStudentFactory::dismissOnAction)

            // With cancelable off, back press and outside touch cannot close the dialog, so the
            // user must choose one of the two buttons.
            cancelable(false)
            build()
        }
    }

    private fun dismissOnAction(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    private fun onExitConfirm(dialog: MaterialDialog, action: DialogAction) {
        // The activity finishes directly, without dismissing the dialog first.
        owner.finish()
    }
}
