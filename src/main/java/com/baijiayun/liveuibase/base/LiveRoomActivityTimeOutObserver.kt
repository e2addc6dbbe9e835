/*
 * Produces a LiveData observer that keeps one 30-second timer per key in the activity's
 * timeOutDisposes map: a true value starts or restarts that key's timer, a false value cancels and
 * removes it, and on expiry LiveRoomActivityTimeDispose sends a speak-invite request for the key
 * on the main thread.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.reactivex.RxUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LiveRoomActivityTimeOutObserver internal constructor(
    private val activity: LiveRoomActivity
) : () -> Observer<Pair<String, Boolean>> {

    companion object {
        internal fun handleTimeOut(activity: LiveRoomActivity, it: Pair<String, Boolean>?) {
            it?.apply {
                // Timers in timeOutDisposes are keyed by first, so a false value cancels only that
                // key's pending timer.
                val k = first
                if (second) {
                    // withdraw the speak invite once 30 seconds have passed
                    RxUtils.dispose(activity.timeOutDisposes[k])
                    activity.timeOutDisposes[k] = Observable.timer(30, TimeUnit.SECONDS).observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    ).subscribe(
                        LiveRoomActivityTimeDispose(activity, this)::invoke
                    )
                } else {
                    RxUtils.dispose(activity.timeOutDisposes[k])
                    activity.timeOutDisposes.remove(k)
                }
            }
        }
    }
    override fun invoke(): Observer<Pair<String, Boolean>> = Observer { handleTimeOut(activity, it) }
}
