package com.baijiayun.liveuibase.base

class LiveRoomActivityTimeDispose internal constructor(
    private val activity: LiveRoomActivity,
    private val thisRun: Pair<String, Boolean>
) : Function1<Long?, Unit> {
    override fun invoke(it: Long?) {
        // The tick value is ignored. Only the key, thisRun.first, is sent, with false.
        activity.routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(thisRun.first, false)
    }
}
