/*
 * Does the same event-to-map translation as DownloadPlaybackListener, for tasks started by
 * downloadVideo; only the log text differs. Started, progress and paused events send keepAlive
 * true, and deleted, error and finish events send false. Every map carries the "task" and "state"
 * entries from fillTask and fillState.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadTask
import com.baijiayun.network.HttpException

class DownloadVideoListener(private val callback: Function1<Any, Unit>?) : DownloadListener {

    /**
     * Deletion is final for the task, so keepAlive is false.
     */
    override fun onDeleted(it: DownloadTask) {
        LPLogger.d(TAG, "downloadVideo onDeleted: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = false
            fillTask(this, it)
            fillState(this, it, "onDeleted")
        }
        callback?.invoke(resultMap)
    }

    /**
     * The HttpException message is added next to the task and state entries, giving four top-level
     * keys.
     */
    override fun onError(task: DownloadTask, errorCode: HttpException) {
        LPLogger.d(TAG, "downloadVideo onError: ")
        val resultMap = HashMap<String, Any?>(4).apply {
            this["keepAlive"] = false
            this["errorMsg"] = errorCode.message
            fillTask(this, task)
            fillState(this, task, "onError")
        }
        callback?.invoke(resultMap)
    }

    /**
     * Finish sends the final byte counts through fillState before keepAlive false.
     */
    override fun onFinish(it: DownloadTask) {
        LPLogger.d(TAG, "downloadVideo onFinish: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = false
            fillTask(this, it)
            fillState(this, it, "onFinish")
        }
        callback?.invoke(resultMap)
    }

    override fun onPaused(it: DownloadTask) {
        LPLogger.d(TAG, "downloadVideo onPaused: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onPaused")
        }
        callback?.invoke(resultMap)
    }

    override fun onProgress(it: DownloadTask) {
        LPLogger.d(TAG, "downloadVideo onProgress: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onProgress")
        }
        callback?.invoke(resultMap)
    }

    override fun onStarted(it: DownloadTask) {
        LPLogger.d(TAG, "downloadVideo onStarted: ")
        val resultMap = HashMap<String, Any?>(3).apply {
            this["keepAlive"] = true
            fillTask(this, it)
            fillState(this, it, "onStarted")
        }
        callback?.invoke(resultMap)
    }

}
