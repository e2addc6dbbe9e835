/*
 * Accepts an active-state response only when DrawableBuilderFactory.userTypeOf reports Student for
 * routerViewModel; the response contents play no part in the decision.
 */
package com.baijiayun.liveuibase.viewmodel

import util.DrawableBuilderFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe56(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPResActiveModel) -> Boolean {
    override fun invoke(it: LPResActiveModel): Boolean {
        return DrawableBuilderFactory.userTypeOf(routerViewModel) == LPConstants.LPUserType.Student
    }
}
