/*
 * Passes a JSON message only for a local user who isn't a teacher, assistant, group teacher or
 * group assistant, and only when the message's data is non-null.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe17(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPJsonModel) -> Boolean {
    override fun invoke(lpJsonModel: LPJsonModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant && lpJsonModel.data != null
    }
}
