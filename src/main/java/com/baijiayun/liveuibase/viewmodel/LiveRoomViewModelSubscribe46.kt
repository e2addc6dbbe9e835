/*
 * Passes component-destroy events only when DrawableBuilderFactory.userTypeOf gives Teacher or
 * Assistant for routerViewModel; the event itself is ignored.
 */
package com.baijiayun.liveuibase.viewmodel

import util.DrawableBuilderFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe46(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPComponentDestroyModel) -> Boolean {
    override fun invoke(it: LPComponentDestroyModel): Boolean {
        // userTypeOf runs a second time only when the first result isn't Teacher.
        return (DrawableBuilderFactory.userTypeOf(routerViewModel) == LPConstants.LPUserType.Teacher || DrawableBuilderFactory.userTypeOf(routerViewModel) == LPConstants.LPUserType.Assistant)
    }
}
