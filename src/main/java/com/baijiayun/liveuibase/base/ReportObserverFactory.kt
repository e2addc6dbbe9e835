/*
 * Builds the live room observer for attention reports; the companion's invokeLambda sends one
 * report with the activity's current focus state and user.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.kt.isFocus
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveuibase.base.LiveRoomObserver

/**
 * Creates the observer for attention reports.
 */
internal class ReportObserverFactory(private val activity: LiveRoomActivity) :
    () -> Observer<Unit> {

    override fun invoke() = LiveRoomObserver<Unit>(activity, 9)

    companion object {
        /**
         * Reports whether the activity currently has focus.
         */
        fun invokeLambda(activity: LiveRoomActivity, aVoid: Unit) {
            // The current user is cast to LPUserModel, so a user of another type throws
            // ClassCastException here.
            activity.routerViewModel.liveRoom.toolBoxVM.requestAttentionReport(
                isFocus(activity),
                activity.routerViewModel.liveRoom.currentUser as LPUserModel
            )
        }
    }
}
