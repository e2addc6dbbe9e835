/*
 * Accepts a lottery command only when the current user's type is Student; the command model itself
 * is never examined by this check.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPCommandLotteryModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe42(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPCommandLotteryModel) -> Boolean {
    override fun invoke(it: LPCommandLotteryModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
