/*
 * Shows and batches live-room likes: local taps animate at once and go out as one request per
 * pause, while rises in the room's count replay as queued hearts. addFavor and the count
 * subscription share the waiting, sent and shown counters on the main thread, and release stops
 * both along with any pending send.
 */
package com.baijiayun.liveuibase.liveshow.like

import com.baijiayun.livecore.context.LiveRoom
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LikeUI(private val liveRoom: LiveRoom) {
    companion object {
        const val LIKE_SEND_INTERVAL = 500L
    }

    private var waitingCount = 0
    private var hasSendCount = 0
    private var waitingShowCount = 0
    private var showCount = 0
    private var disposableOfLikeHeart: Disposable? = null
    var countChangeListener: ((Int) -> Unit)? = null
    private var heartLayout: TCHeartLayout? = null
    private var marginEnd: Int = 0
    private val sendHeartRunnable = Runnable {
        // Sends every tap gathered since the last send, then moves them into hasSendCount so the
        // shown total keeps them until the room count reports back.
        liveRoom.liveShowVM.requestSendLiveLike(waitingCount)
        hasSendCount += waitingCount
        waitingCount = 0
    }

    private var disposableOfLikeCountChange: Disposable? = null

    init {
        // -1 means no count has arrived yet, so the first report only sets the total and plays no
        // hearts.
        showCount = -1
        disposableOfLikeCountChange = liveRoom.liveShowVM.observableOfLiveLikeCountChange.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (showCount - waitingCount < it && showCount != -1) {
                    // Only the rise not caused by local taps is queued, capped at 100: showCount
                    // 10, waitingCount 2 and a report of 15 queue 15 - 8 = 7 hearts.
                    waitingShowCount += it - (showCount - waitingCount)
                    waitingShowCount = Math.min(waitingShowCount, 100)
                    if (disposableOfLikeHeart == null) {
                        disposableOfLikeHeart = Observable.interval(50, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { time ->
                                if (waitingShowCount > 0) {
                                    // Remote hearts use the layout remembered from the first tap;
                                    // before any tap the queue still drains, with nothing drawn.
                                    heartLayout?.addFavor(marginEnd)
                                    waitingShowCount--
                                } else {
                                    // The ticker stops and clears itself once the queue is empty,
                                    // so the next rise starts a fresh one.
                                    disposableOfLikeHeart?.dispose()
                                    disposableOfLikeHeart = null
                                }
                            }
                    }
                }
                showCount = liveRoom.liveShowVM.liveLikeCount + waitingCount
                hasSendCount = 0
                countChangeListener?.invoke(showCount)
            }
        liveRoom.liveShowVM.requestLiveLikeCount()
    }

    fun addFavor(heartLayout: TCHeartLayout, marginEnd: Int) {
        if (this.heartLayout == null) {
            this.heartLayout = heartLayout
            this.marginEnd = marginEnd
        }
        heartLayout.addFavor(marginEnd)
        // Reposting on each tap delays the send until 500 ms pass with no new tap, so a burst goes
        // out as one request.
        heartLayout.removeCallbacks(sendHeartRunnable)
        waitingCount++
        showCount = liveRoom.liveShowVM.liveLikeCount + hasSendCount + waitingCount
        countChangeListener?.invoke(showCount)
        heartLayout.postDelayed(sendHeartRunnable, LIKE_SEND_INTERVAL)
    }

    fun isSupportLiveLike(): Boolean {
        return liveRoom.partnerConfig.enableLiveSellInteractionLike
    }

    fun release() {
        disposableOfLikeCountChange?.dispose()
        disposableOfLikeHeart?.dispose()
        heartLayout?.removeCallbacks(sendHeartRunnable)
    }
}
