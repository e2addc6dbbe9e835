/*
 * Passes every media item once the class has started and none before it; the item itself is never
 * examined.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe9(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (IMediaModel) -> Boolean {
    override fun invoke(it: IMediaModel): Boolean {
        return routerViewModel.liveRoom.isClassStarted
    }
}
