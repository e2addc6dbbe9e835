/*
 * Reacts to screen share events for the live room activity. The flag from doOnScreenShare is
 * stored on the router view model. State changes ask presenters to switch the PPT/video layout.
 * When sharing stops or fails, it also reports an end in the background and turns local video back
 * off if it was off before.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.kt.isAppForeground
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Callback for screen share state.
 */
class ScreenShareCallback(
    private val model: RouterViewModel,
    private val activity: LiveRoomActivity
) : ScreenShareHelper.ScreenShareListener {

    override fun doOnScreenShare(useScreenShare: Boolean) {
        activity.routerViewModel.doOnStartScreenShare = useScreenShare
    }

    override fun onScreenShareState(state: LPConstants.LPScreenShareState) {
        if (state === LPConstants.LPScreenShareState.START) {
            if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser)) {
                activity.routerViewModel.requestPPTVideoSwitch(true)
            }
        } else if (state === LPConstants.LPScreenShareState.STOP || state === LPConstants.LPScreenShareState.ERROR) {
            if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser)) {
                activity.routerViewModel.requestPPTVideoSwitch(false)
            }
            // The backstage end event is posted only when the app is not in the foreground.
            if (!isAppForeground(activity)) {
                activity.routerViewModel.screenShareEndBackstage.postValue(Unit)
            }
            // Restores the camera state from before sharing: if video was off then, local video
            // attach is set to false again.
            if (!activity.isVideoOnBeforeScreenShare) {
                activity.routerViewModel.actionAttachLocalVideo.postValue(false)
            }
        }
    }

    override fun onScreenShareStop() {
        activity.closeScreenShareDialog()
    }
}
