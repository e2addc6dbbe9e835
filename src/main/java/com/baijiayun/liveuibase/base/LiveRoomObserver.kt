package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPError

/**
 * The room host's observers by kind: each kind hands the value to the companion function of the
 * factory that makes it (6 KickOutObserverFactory, 7 NavigateToMainObserverFactory). Kinds 8 to 10
 * (red packet, attention report, roll-call result) belong to factories of the toolbox, not built.
 */
class LiveRoomObserver<T>(private val activity: LiveRoomActivity, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            6 -> KickOutObserverFactory.invokeLambda(activity, value as LPError)
            7 -> NavigateToMainObserverFactory.invokeLambda(activity, value as Boolean?)
        }
    }
}
