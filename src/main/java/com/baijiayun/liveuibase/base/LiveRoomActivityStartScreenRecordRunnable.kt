/*
 * Starts the activity's screen-record detector when called with true; false does nothing.
 */
package com.baijiayun.liveuibase.base

class LiveRoomActivityStartScreenRecordRunnable internal constructor(
    private val activity: LiveRoomActivity
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.screenRecordDetector.startDetection()
        }
    }
}
