/*
 * Observer for class end. Users who are neither teacher nor assistant see the live countdown view.
 * If this client asked to end the class, a playback status request follows.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer

class ClassEndObserverProvider constructor(private val owner: LiveRoomActivity) : () -> Observer<Unit> {
    override fun invoke() = Observer<Unit> { onClassEnd(it) }

    private fun onClassEnd(unit: Unit) {
            if (!owner.routerViewModel.liveRoom.isTeacherOrAssistant) {
                owner.showLiveCountDownView()
            }
            // The teacher exit dialog sets isSelfEnd before it requests class end. Resetting it
            // here means the playback request runs once per self-ended class.
            if (owner.isSelfEnd) {
                owner.isSelfEnd = false
                owner.requestPlaybackProcessStatus()
            }

    }
}
