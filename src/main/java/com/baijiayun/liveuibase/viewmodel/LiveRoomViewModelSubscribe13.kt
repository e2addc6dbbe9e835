/*
 * Predicate that is true only for users whose type is Teacher, so assistants and every other user
 * type yield false.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import kotlin.jvm.internal.Lambda

internal object LiveRoomViewModelSubscribe13 : Lambda<Boolean>(1), (IUserModel) -> Boolean {
    override fun invoke(user: IUserModel): Boolean {
        return user.type == LPConstants.LPUserType.Teacher
    }
}
