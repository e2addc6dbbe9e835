/*
 * Produces a LiveData observer that, for each non-null timer model, shows the timer on the
 * activity and then calls h with null on the router's showTimerByClick; null values do nothing.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.livecore.models.LPBJTimerModel

class LiveRoomActivityTimerByClickObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<LPBJTimerModel> {

    companion object {
        internal fun handleTimerByClick(
            activity: LiveRoomActivity,
            it: LPBJTimerModel?
        ) {
            it?.apply {
                activity.showTimer(this)
                activity.routerViewModel.showTimerByClick.h(null)
            }
        }
    }
    override fun invoke(): Observer<LPBJTimerModel> = Observer { handleTimerByClick(activity, it) }
}
