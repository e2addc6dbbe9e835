/*
 * Timer tick handler that adds the elapsed offset to the tick count and shows the formatted total
 * in the menu time text.
 */
package com.baijiayun.liveuiee

import com.baijiayun.bjyutils.kt.getFormatterTime

class StartTimerCountAction(private val hasPast: Long, private val activity: LiveEERoomActivity) : (Long) -> Unit {
    override operator fun invoke(count: Long) {
        var playTime: Long = count + hasPast
        // A negative offset larger than the count is clamped to 0.
        if (playTime < 0) {
            playTime = 0
        }
        activity.menuTimeTv.setText(activity.getString(R.string.bjy_base_living_risk, getFormatterTime(playTime.toInt())))
    }
}
