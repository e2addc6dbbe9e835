/*
 * Sets each roll-call result, including a null one, as the value of routerViewModel's
 * actionRollCallResult.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe50(private val routerViewModel: RouterViewModel) : Lambda<Unit>(1), (LPRoomRollCallResultModel?) -> Unit {
    override fun invoke(it: LPRoomRollCallResultModel?) {
        routerViewModel.actionRollCallResult.value = it
    }
}
