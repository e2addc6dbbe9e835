/*
 * Role-only filter: the JSON message is never read, and true comes back only when the local user
 * holds no teacher or assistant role, grouped or not.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.models.LPJsonModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe19(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (LPJsonModel) -> Boolean {
  override fun invoke(lpJsonModel: LPJsonModel): Boolean {
    return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
  }
}
