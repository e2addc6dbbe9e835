package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.models.LPRoomRollCallResultModel

/**
 * The room host's observers by kind: each kind hands the value to the companion function of the
 * factory that makes it (6 KickOutObserverFactory, 7 NavigateToMainObserverFactory, 10
 * RollCallResultObserverFactory, 9 ReportObserverFactory: the attention report). Kind 8 (red
 * packet) belongs to a factory of the toolbox, not built.
 */
class LiveRoomObserver<T>(private val activity: LiveRoomActivity, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            6 -> KickOutObserverFactory.invokeLambda(activity, value as LPError)
            7 -> NavigateToMainObserverFactory.invokeLambda(activity, value as Boolean?)
            9 -> ReportObserverFactory.invokeLambda(activity, Unit)
            10 -> RollCallResultObserverFactory.invokeLambda(activity, value as LPRoomRollCallResultModel?)
        }
    }
}
