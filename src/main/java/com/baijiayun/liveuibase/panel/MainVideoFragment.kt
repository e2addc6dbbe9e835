/*
 * Binds the main-video fragment to a RouterViewModel scoped to the activity and decides what fills
 * the main slot when a Switchable leaves it. removeSwitchable detaches the item from its parent.
 * It then checks whether the video container is now empty and reads either the item's status or
 * the PPT view's status. From that it either makes the placeholder the main video item and shows
 * the presenter-left state, or asks a PadPPTView to return to local max screen. Every
 * non-placeholder item ends with status None.
 */
package com.baijiayun.liveuibase.panel

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class MainVideoFragment : BaseMainVideoFragment() {

    private val TAG = "MainVideoFragment"

    override fun init(view: View) {
        super.init(view)
        // Scoping the provider to the activity shares one RouterViewModel with other fragments of
        // that activity; with no activity, this method assigns nothing.
        val parent = activity ?: return
        routerViewModel = ViewModelProvider(parent, BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
    }

    companion object {
        fun newInstance() = MainVideoFragment()
    }

    override fun removeSwitchable(switchable: Switchable) {
        LPLogger.e("pwj", "main remove:${switchable.identity}")
        // The placeholder is never detached, and its status is never reset here.
        if (switchable.isPlaceholderItem) {
            return
        }
        switchable.removeSwitchableFromParent()

        // With the container empty, the removed item's own status picks the fallback.
        if (videoContainer.childCount == 0) {
            if (switchable.switchableStatus == SwitchableStatus.MainVideo) {
                // The placeholder receives the removed item through replaceVideoSync and is
                // recorded as the main video item.
                placeholderItem.replaceVideoSync(switchable)
                routerViewModel.mainVideoItem = placeholderItem
                showPresenterLeave()
            } else if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                // A null value fails the PadPPTView check, so nothing is switched.
                val report = (routerViewModel.pptViewData.value as PPTView?)
                if (report is PadPPTView) {
                    report.switch2MaxScreenLocal()
                }
            }
        } else {
            // With children still in the container, the PPT view's status decides; the item's
            // status matters only for MaxScreen under SpeakList.
            val report = (routerViewModel.pptViewData.value as PPTView?)
            if (report is PadPPTView) {
                when (report.pptStatus) {
                    SwitchableStatus.MainVideo -> {
                        placeholderItem.replaceVideoSync(switchable)
                        routerViewModel.mainVideoItem = placeholderItem
                        showPresenterLeave()
                    }
                    SwitchableStatus.SpeakList -> {
                        if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                            report.switch2MaxScreenLocal()
                        }
                    }
                    else -> {
                        // Any other PPT status is only logged, but the reset below still runs.
                        LPLogger.e(TAG, "removeSwitch error")
                    }
                }
            }
        }
        // Reached on every path after the placeholder check.
        switchable.switchableStatus = SwitchableStatus.None
    }
}
