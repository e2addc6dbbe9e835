package com.baijiayun.liveuibase.base

import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livecore.models.LPMessageModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Shows the message wall tip while a message is on the wall and hides it again
 * after three seconds.
 */
internal class MsgWallMessageHandler(private val activity: LiveRoomActivity) :
    (LPMessageModel?) -> Unit {
    override fun invoke(model: LPMessageModel?) {
        if (model == null) return
        if (activity.msgWallTextView == null) return
        // State 0 hides the tip at once and starts no timer.
        if (model.state == 0) {
            activity.msgWallTextView?.visibility = View.GONE
            return
        }
        activity.msgWallTextView?.visibility = View.VISIBLE
        // Cancel the pending hide first, so a timer from an earlier message cannot hide this one
        // before its three seconds are up.
        RxUtils.dispose(activity.disposeOfMsgWall)

        // dismiss message wall after 3s
        activity.disposeOfMsgWall = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ConsumerAdapter {
                // The view may have been cleared by the time the timer fires.
                if (activity.msgWallTextView != null) activity.msgWallTextView?.visibility =
                    View.GONE
            })
    }
}
