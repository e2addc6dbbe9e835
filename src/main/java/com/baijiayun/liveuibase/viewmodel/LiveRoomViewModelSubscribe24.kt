/*
 * Drops every JSON message for room or group teachers and assistants; for all other users it
 * returns true without looking at the message.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe24(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPJsonModel) -> Boolean {
    override fun invoke(lpJsonModel: LPJsonModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
    }
}
