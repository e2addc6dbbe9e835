/*
 * Takes a possibly null answer model and calls h on routerViewModel's answerStart with it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerModel
import kotlin.jvm.internal.Lambda

internal class LiveRoomViewModelSubscribe48(private val routerViewModel: RouterViewModel) : Lambda<Unit>(1), (LPAnswerModel?) -> Unit {
    override fun invoke(it: LPAnswerModel?) {
        routerViewModel.answerStart.h(it)
    }
}
