/*
 * Per-tick handler for the responder countdown: each tick writes the remaining count into the
 * prepare view, and the tick equal to prepareTime swaps that view for the responder button.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.query.QueryPlus
import com.baijiayun.liveuibase.R

class LiveRoomActivityShowResponderPrepare internal constructor(
    private val prepareTime: Int,
    private val activity: LiveRoomActivity
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        // Example: with prepareTime 3, ticks 1 and 2 show 2 and 1; tick 3 removes the prepare
        // view, shows the button, and still writes 0 into the removed view.
        if (it == prepareTime.toLong()) {
            activity.responderButtonContainer?.removeView(activity.responderPrepareView)
            activity.showResponderButton()
        }
        QueryPlus.with(activity.responderPrepareView).id(R.id.responder_student_counting_down)
            .text("${(prepareTime - it)}")
    }
}
