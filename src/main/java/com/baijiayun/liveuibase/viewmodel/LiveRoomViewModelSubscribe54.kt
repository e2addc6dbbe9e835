/*
 * Sets each message model, including a null one, as the value of routerViewModel's
 * actionMsgWallState.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPMessageModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe54(private val routerViewModel: RouterViewModel) : Lambda<Unit>(1), (LPMessageModel?) -> Unit {
    override fun invoke(it: LPMessageModel?) {
        routerViewModel.actionMsgWallState.value = it
    }
}
