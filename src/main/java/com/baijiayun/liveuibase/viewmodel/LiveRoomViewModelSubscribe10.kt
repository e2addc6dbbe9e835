/*
 * Accepts a subscribed media item only while the speak queue's mix mode is off and the item's user
 * id isn't the string "-1"; the && stops before the id check when mix mode is on.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe10(private val routerViewModel: RouterViewModel) : Lambda<Boolean>(1), (IMediaModel) -> Boolean {
    override fun invoke(subscribedMediaModel: IMediaModel): Boolean {
        return !routerViewModel.liveRoom.speakQueueVM.isMixModeOn
                && subscribedMediaModel.user.userId != "-1"
    }
}
