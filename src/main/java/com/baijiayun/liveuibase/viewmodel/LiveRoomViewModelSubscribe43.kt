/*
 * Sets each lottery command, including a null one, as the value of routerViewModel's
 * actionCommandLotteryStart.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCommandLotteryModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe43(private val routerViewModel: RouterViewModel) : Lambda<Unit>(1), (LPCommandLotteryModel?) -> Unit {
    override fun invoke(it: LPCommandLotteryModel?) {
        routerViewModel.actionCommandLotteryStart.value = it
    }
}
