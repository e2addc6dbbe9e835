/*
 * Tests whether a room layout mode equals GALLERY, returning true for that mode and false for
 * every other mode.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import kotlin.jvm.internal.Lambda

internal object LiveRoomViewModelRegisterSyncPptVideo4 : Lambda<Boolean>(1), (LPConstants.RoomLayoutMode) -> Boolean {
    override fun invoke(roomLayoutMode: LPConstants.RoomLayoutMode): Boolean {
        return roomLayoutMode == LPConstants.RoomLayoutMode.GALLERY
    }
}
