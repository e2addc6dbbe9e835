/*
 * Turns a list of forbidden-user models into an ItemSource by passing the list straight to
 * BooleanObservable.fromIterable, with no filtering or checks of its own.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import kotlin.jvm.internal.Lambda
import reactive.BooleanObservable
import reactive.ItemSource

internal object LiveRoomViewModelSubscribe35 : Lambda<ItemSource>(1), (List<LPForbidUserModel>) -> ItemSource {
    override fun invoke(lpForbidUserModels: List<LPForbidUserModel>): ItemSource {
        return BooleanObservable.fromIterable(lpForbidUserModels)
    }
}
