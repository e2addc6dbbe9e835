package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

/**
 * Shows a failure toast when submitting a report failed and disposes the request.
 */
internal class ReportSubmitFailHandler(private val activity: LiveRoomActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_fail)).show()
        // The stack trace is the only record of the cause; the toast shows a generic failure
        // message.
        throwable.printStackTrace()
        if (activity.disposableOfReport != null) {
            activity.disposableOfReport!!.dispose()
        }
    }
}
