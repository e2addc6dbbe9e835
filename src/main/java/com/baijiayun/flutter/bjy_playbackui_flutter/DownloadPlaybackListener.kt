/*
 * Turns download task events for a playback download into callback maps. Each map holds keepAlive
 * plus the "task" and "state" entries built by fillTask and fillState. Started, progress and
 * paused events send keepAlive true; deleted, error and finish events send false. With a null
 * callback, events are only logged.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadTask
import com.baijiayun.network.HttpException

class DownloadPlaybackListener(private val callback: Function1<Any, Unit>?) : DownloadListener {

    override fun onDeleted(it: DownloadTask) {
        LPLogger.d(TAG, "downloadPlayback onDeleted: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = false
            fillTask(this, it)
            fillState(this, it, "onDeleted")
        }
        callback?.invoke(resultMap)
    }

    /**
     * Errors also carry the HttpException message at the top level, which is why the map starts
     * with capacity 4 instead of 3.
     */
    override fun onError(task: DownloadTask, errorCode: HttpException) {
        LPLogger.d(TAG, "downloadPlayback onError: ")
        val resultMap = HashMap<String, Any?>(4).apply {
            this["keepAlive"] = false
            this["errorMsg"] = errorCode.message
            fillTask(this, task)
            fillState(this, task, "onError")
        }
        callback?.invoke(resultMap)
    }

    override fun onFinish(it: DownloadTask) {
        LPLogger.d(TAG, "downloadPlayback onFinish: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = false
            fillTask(this, it)
            fillState(this, it, "onFinish")
        }
        callback?.invoke(resultMap)
    }

    /**
     * Paused keeps keepAlive true, since the task can be resumed through the room and session
     * start overload.
     */
    override fun onPaused(it: DownloadTask) {
        LPLogger.d(TAG, "downloadPlayback onPaused: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onPaused")
        }
        callback?.invoke(resultMap)
    }

    /**
     * A new map is built for each progress report, so the callback gets the current
     * downloadedLength and totalLength every time.
     */
    override fun onProgress(it: DownloadTask) {
        LPLogger.d(TAG, "downloadPlayback onProgress: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onProgress")
        }
        callback?.invoke(resultMap)
    }

    override fun onStarted(it: DownloadTask) {
        LPLogger.d(TAG, "downloadPlayback onStarted: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onStarted")
        }
        callback?.invoke(resultMap)
    }

}
