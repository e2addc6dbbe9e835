/*
 * Returns a newly constructed RecordWarningDialog every time it is invoked, with no arguments.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.RecordWarningDialog

/**
 * Factory for RecordWarningDialog.
 */
internal object RecordWarningDialogFactory : () -> RecordWarningDialog {
    override fun invoke(): RecordWarningDialog = RecordWarningDialog()
}
