/*
 * Lets a lottery result through only when the current user's type is exactly Student, so teachers,
 * assistants and all other types get false.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLotteryResultModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe40(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPLotteryResultModel) -> Boolean {
    override fun invoke(it: LPLotteryResultModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
