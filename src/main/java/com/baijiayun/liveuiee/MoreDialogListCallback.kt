/*
 * Dispatches taps in the "more" menu by matching the tapped row's text against localized strings.
 * A row whose text matches none of them only closes the dialog. Most rows post to router LiveData,
 * and cloud recording is toggled either directly or after a stop confirmation. Projection first
 * requests fine location permission and then opens the screen mirror dialog. The companion
 * functions are the bodies of those button and permission callbacks.
 */
package com.baijiayun.liveuiee

import android.Manifest
import android.view.View
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class MoreDialogListCallback(private val activity: LiveEERoomActivity) : MaterialDialog.ListCallback {

    companion object {
        /**
         * dialog and action are ignored; only the cloud record switch runs.
         */
        fun switchCloudRecordOnSelection(activity: LiveEERoomActivity, dialog: MaterialDialog, action: DialogAction) {
            activity.liveRoomViewModel.switchCloudRecord()
        }

        fun dismissOnSelection(dialog: MaterialDialog, action: DialogAction) {
            dialog.dismiss()
        }

        fun invokeSelectionCallback(callback: (Boolean) -> Unit, value: Boolean) {
            callback.invoke(value)
        }
    }

    override fun onSelection(dialog: MaterialDialog?, view: View?, position: Int, sequence: CharSequence?) {
        // Returns before touching views or ViewModels once the activity is finishing or destroyed,
        // which also leaves the dialog undismissed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // A null sequence becomes the text "null", which matches no row.
        when (sequence.toString()) {
            activity.getString(R.string.live_share_window_title) -> activity.routerViewModel.action2Share.value = Unit
            activity.getString(R.string.bjy_base_setting_title) -> activity.routerViewModel.action2Setting.value = Unit
            activity.getString(R.string.bjy_base_window_loading_exit) -> activity.routerViewModel.actionExit.value = Unit
            // When not recording, the switch is called at once; while recording, the branch below
            // asks for confirmation before calling the same switch.
            activity.getString(R.string.bjy_base_cloud_record) -> {
                activity.liveRoomViewModel.switchCloudRecord()
            }

            activity.getString(R.string.bjy_base_cloud_recording) -> {
                ThemeMaterialDialogBuilder(activity)
                        .title(activity.getString(R.string.bjy_base_cloud_recording_dialog_title))
                        .positiveColorRes(R.color.live_pad_red)
                        .positiveText(activity.getString(R.string.bjy_base_stop_cloud_record))
                        .onPositive { positiveDialog, action -> switchCloudRecordOnSelection(activity, positiveDialog, action) }
                        .negativeColorRes(R.color.bjy_live_product_blue)
                        .negativeText(activity.getString(R.string.base_cancel))
                        .onNegative { negativeDialog, action -> dismissOnSelection(negativeDialog, action) }
                        .show()
            }

            // Report posts null rather than Unit.
            activity.getString(R.string.bjy_base_chat_report) -> activity.routerViewModel.action2Report.value = null
            // The permission result reaches ProjectionPermissionCallback as its isWifiEnable flag,
            // and the subscription is disposed at ON_DESTROY so the callback does not run after
            // that.
            activity.getString(R.string.bjy_base_projection) -> {
                val callback = ProjectionPermissionCallback(activity)
                (AppPermissions
                        .newPermissions(activity)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION))
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                        .subscribe { invokeSelectionCallback(callback, it) }
            }
        }
        // Runs for matched and unmatched rows alike, so the menu closes even while a confirmation
        // or permission prompt is still pending.
        dialog?.dismiss()
    }
}
