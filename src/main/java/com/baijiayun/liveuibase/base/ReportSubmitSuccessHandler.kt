package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

/**
 * Shows a success toast after a report was submitted and disposes the request.
 */
internal class ReportSubmitSuccessHandler(private val activity: LiveRoomActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The flag is not checked: true and false both show the success toast and dispose the
        // request.
        ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_success)).show()
        if (activity.disposableOfReport != null) {
            activity.disposableOfReport!!.dispose()
        }
    }
}
