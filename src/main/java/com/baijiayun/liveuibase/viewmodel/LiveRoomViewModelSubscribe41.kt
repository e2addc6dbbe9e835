/*
 * Sets each lottery result, including a null one, as the value of routerViewModel's
 * action2Lottery.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPLotteryResultModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe41(private val routerViewModel: RouterViewModel) : Lambda<Unit>(1), (LPLotteryResultModel?) -> Unit {
    override fun invoke(it: LPLotteryResultModel?) {
        routerViewModel.action2Lottery.value = it
    }
}
