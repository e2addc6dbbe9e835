/*
 * Filters key-value events by role alone, ignoring the model and returning true whenever the local
 * user isn't a teacher or assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPKVModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe38(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPKVModel) -> Boolean {
    override fun invoke(lpkvModel: LPKVModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant
    }
}
