package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.base.LiveRoomObserver

/**
 * Creates the observer that switches to the main view.
 */
internal class NavigateToMainObserverFactory(
    private val activity: LiveRoomActivity,
) : () -> Observer<Boolean> {

    override fun invoke() = LiveRoomObserver<Boolean>(activity, 7)

    companion object {
        /**
         * Initializes the live room and navigates to the main view when true.
         */
        fun invokeLambda(activity: LiveRoomActivity, aBoolean: Boolean?) {
            // Null and false do nothing. Only true runs the steps, and the room is initialized
            // before navigating and before observeSuccess.
            if (aBoolean == true) {
                activity.initLiveRoom()
                activity.navigateToMain()
                activity.observeSuccess()
            }
        }
    }
}
