/*
 * Pulls the forbidden-user list out of a room forbid-list response; the return type is nullable,
 * so anything consuming it must handle a missing list.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel
import kotlin.jvm.internal.Lambda

internal object LiveRoomViewModelSubscribe34 : Lambda<List<LPForbidUserModel>?>(1), (LPResRoomForbidListModel) -> List<LPForbidUserModel>? {
    override fun invoke(it: LPResRoomForbidListModel): List<LPForbidUserModel>? {
        return it.userList
    }
}
