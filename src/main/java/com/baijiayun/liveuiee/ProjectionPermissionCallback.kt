/*
 * Opens the screen mirror dialog once the location permission result arrives, creating the dialog
 * and caching it on the activity on first use. A false result only adds a toast, and the dialog
 * still opens. Mirror state changes from the dialog are written to the router's isScreenMirror
 * LiveData. External audio is evaluated again on every call.
 */
package com.baijiayun.liveuiee

import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialog

class ProjectionPermissionCallback(private val activity: LiveEERoomActivity) : (Boolean) -> Unit {

    companion object {
        fun setScreenMirrorState(activity: LiveEERoomActivity, value: Boolean) {
            activity.routerViewModel.isScreenMirror.value = value
        }
    }

    override operator fun invoke(isWifiEnable: Boolean) {
        if (!isWifiEnable) {
            ToastCompat.showToast(activity, activity.getString(R.string.bjy_base_get_wifi_name_fail))
        }
        if (activity.screenMirrorDialog == null) {
            activity.screenMirrorDialog = ScreenMirrorDialog()
            // Portrait mode and the listener are set only when the dialog is first created; later
            // calls reuse the cached dialog as it is.
            activity.screenMirrorDialog!!.setPortrait(true)
            activity.screenMirrorDialog!!.setListener { setScreenMirrorState(activity, it) }
        }
        activity.screenMirrorDialog?.let { screenMirrorDialog ->
            // Teachers always get external audio; others only once their speak request is in state 2
            screenMirrorDialog.setEnableExternalAudio(
                    activity.routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                            || activity.routerViewModel.speakApplyStatus.value == 2
            )
        }
        activity.showDialogFragment(activity.screenMirrorDialog!!)
    }
}
