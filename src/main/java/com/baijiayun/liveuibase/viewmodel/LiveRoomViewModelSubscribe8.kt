/*
 * Accepts a media item only when the local user isn't a teacher or assistant and the media's user
 * is a Teacher; the && skips the media check for staff.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe8(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (IMediaModel) -> Boolean {
    override fun invoke(it: IMediaModel): Boolean {
        return !routerViewModel.liveRoom.isTeacherOrAssistant && it.user.type == LPConstants.LPUserType.Teacher
    }
}
