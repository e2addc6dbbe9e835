package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPError
import com.baijiayun.liveuibase.base.LiveRoomObserver

/**
 * Creates the observer for kick-out errors.
 */
internal class KickOutObserverFactory(private val activity: LiveRoomActivity) :
    () -> Observer<LPError> {

    override fun invoke() = LiveRoomObserver<LPError>(activity, 6)

    companion object {
        /**
         * Notifies the kick-out, releases the room and shows the error.
         */
        fun invokeLambda(activity: LiveRoomActivity, e: LPError) {
            // postValue delivers later on the main thread, so observers of kickOut may run after
            // release() has finished.
            activity.routerViewModel.kickOut.postValue(Unit)
            activity.release()
            activity.handleLaunchError(e)
        }
    }
}
