package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.base.LiveRoomObserver

/**
 * Creates the observer for publishing a red packet.
 */
internal class RedPacketObserverFactory(private val activity: LiveRoomActivity) :
    () -> Observer<Unit> {

    override fun invoke() = LiveRoomObserver<Unit>(activity, 8)

    companion object {
        /**
         * Shows the red packet publish view.
         */
        fun invokeLambda(activity: LiveRoomActivity, aVoid: Unit) {
            // The Unit payload carries nothing; any emission opens the publish view.
            activity.showRedPacketPublish()
        }
    }
}
