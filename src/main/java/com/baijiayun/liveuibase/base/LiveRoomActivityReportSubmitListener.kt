/*
 * Submits the selected report reasons for one chat message through the live room, stores the
 * subscription on the activity, and sends the outcome to the activity's success and error
 * callbacks.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.widgets.dialog.ReportDialog

class LiveRoomActivityReportSubmitListener internal constructor(
    private val activity: LiveRoomActivity,
    private val message: IMessageModel,
    private val reportDialog: ReportDialog,
) : ReportDialog.IReportSubmitListener {

    override fun onSubmit(list: List<String>) {
        activity.disposableOfReport = activity.routerViewModel.liveRoom.report(
            list,
            message
        ).subscribe(
            activity.reportSuccessCallback,
            activity.reportErrorCallback
        )
        // The dialog is dismissed straight after subscribing, without waiting for the report
        // result.
        reportDialog.dismiss()
    }
}
