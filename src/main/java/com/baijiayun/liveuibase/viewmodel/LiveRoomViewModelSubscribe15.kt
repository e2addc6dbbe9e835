/*
 * Ignores the JSON message and returns true only when the local user is neither a teacher or
 * assistant nor a group teacher or assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe15(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPJsonModel) -> Boolean {
    override fun invoke(lpJsonModel: LPJsonModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
    }
}
