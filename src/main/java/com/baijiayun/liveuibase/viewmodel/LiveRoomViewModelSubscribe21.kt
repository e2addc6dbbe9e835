/*
 * Returns true for any JSON message whenever the local user is neither teacher/assistant nor group
 * teacher/assistant, so the outcome follows the roles at call time.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe21(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPJsonModel) -> Boolean {
    override fun invoke(lpJsonModel: LPJsonModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
    }
}
