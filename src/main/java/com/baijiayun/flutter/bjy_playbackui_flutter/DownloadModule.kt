/*
 * Connects the download library to the plugin. It sets up the shared DownloadManager, starts video
 * and playback downloads, and starts, pauses or deletes tasks found by video id or by room and
 * session. Each download task is created asynchronously; when it arrives, a listener is attached
 * and the task is started. Every later event, or a failure to create the task, reaches the
 * caller's callback as a map whose "task" and "state" entries have the shape built by fillTask and
 * fillState.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter

import android.content.Context
import android.text.TextUtils
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.DownloadType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

internal const val TAG = "DownloadModule"

/**
 * Points the manager at a "download" folder under the app's private files dir and reloads saved
 * task info before returning it; NativePlayerView repeats the same setup for local playback.
 */
fun initDownloadManager(context: Context): DownloadManager {
    return DownloadManager.getInstance(context)?.run {
        val file = File(context.filesDir, "download")
        targetFolder = file.absolutePath
        loadDownloadInfo()

        LPLogger.e(TAG, "下载模块初始化 $this")
        return@run this
    }!!
}

/**
 * Flattens every known task into one map: type is 0 for video downloads and 1 for any other type,
 * ids are strings, status is its type value, and byte counts and duration are added.
 */
fun DownloadManager.getAllDownloadInfo(): MutableList<HashMap<String, Any>> {
    val response = mutableListOf<HashMap<String, Any>>()
    allTasks.forEach {
        val map = hashMapOf<String, Any>()
        if (it.downloadType == DownloadType.VIDEO) {
            map["type"] = 0
        } else {
            map["type"] = 1
        }

        val videoDownloadInfo = it.videoDownloadInfo
        map["videoId"] = videoDownloadInfo.videoId.toString()
        map["roomId"] = videoDownloadInfo.roomId.toString()
        map["sessionId"] = videoDownloadInfo.sessionId.toString()
        map["status"] = it.taskStatus.type
        map["downloadedLength"] = it.downloadedLength
        map["totalLength"] = it.totalLength
        // Here definition is sent as a string, while fillTask sends the raw type value.
        map["definition"] = it.videoDownloadInfo.definition.type.toString()
        map["duration"] = it.videoDownloadInfo.videoDuration

        response.add(map)
    }

    return response
}

/**
 * The task is created on the io scheduler and handled on the main thread, so the listener is
 * attached and start() runs there. A video id of "123" gives the tag "video_123". The result is
 * the subscription.
 */
fun DownloadManager.downloadVideo(videoId: String, definitionPath: String?, callback: Function1<Any, Unit>? = null) = newVideoDownloadTask(
        "video_$videoId", videoId.toLong(),
        definitionPath, ""
).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
    it.setDownloadListener(DownloadVideoListener(callback))
    it.start()
}, {
    onDownloadVideoError(videoId, callback, it)
})

/**
 * Only the video id is known when creation fails, so room and session are reported as "0".
 * keepAlive is false, as in the listeners' onError, onFinish and onDeleted.
 */
private fun onDownloadVideoError(videoId: String?, callback: Function1<Any, Unit>?, ex: Throwable) {
    LPLogger.d(TAG, "downloadVideo: throwable=$ex")
    val resultMap = HashMap<String, Any?>(3).apply {
        val task = mapOf(
                "videoId" to videoId,
                "roomId" to "0",
                "sessionId" to "0"
        )
        this["task"] = task

        val state = mapOf(
                "event" to "onError",
                "errorMsg" to ex.message
        )
        this["state"] = state

        this["keepAlive"] = false
        this["errorMsg"] = ex.message
    }
    callback?.invoke(resultMap)
}

fun DownloadManager.downloadPlayback(roomId: String, sessionId: String?, lessonNum: String?, callback: Function1<Any, Unit>? = null): Disposable {
    // 空的 sessionId 视为 0
    val parsedSessionId = if (TextUtils.isEmpty(sessionId)) 0L else sessionId!!.toLong()
    LPLogger.e(TAG, "downloadPlayback roomId=$roomId, sessionId=$parsedSessionId, $this")
    // No schedulers are applied, so the task is handled on whatever thread the creation call emits
    // on. Room "456" with an empty session gives the tag "playback_456_0".
    return newPlaybackDownloadTask(
            "playback_${roomId}_${parsedSessionId}", roomId.toLong(), parsedSessionId, lessonNum, ""
    ).subscribe({
        onDownloadPlaybackTask(callback, it)
    }, {
        onDownloadPlaybackError(roomId, parsedSessionId, callback, it)
    })
}

private fun onDownloadPlaybackTask(callback: Function1<Any, Unit>?, it: DownloadTask) {
    it.setDownloadListener(DownloadPlaybackListener(callback))
    it.start()
}

/**
 * Same map as onDownloadVideoError, but videoId is fixed at "0" and the parsed session id is sent
 * back as a string.
 */
private fun onDownloadPlaybackError(roomId: String, sessionId: Long, callback: Function1<Any, Unit>?, ex: Throwable) {
    LPLogger.d(TAG, "downloadPlayback: throwable=$ex")
    val resultMap = HashMap<String, Any?>(3).apply {
        val task = mapOf(
                "videoId" to "0",
                "roomId" to roomId,
                "sessionId" to sessionId.toString()
        )
        this["task"] = task

        val state = mapOf(
                "event" to "onError",
                "errorMsg" to ex.message
        )
        this["state"] = state

        this["errorMsg"] = ex.message
        this["keepAlive"] = false
    }
    callback?.invoke(resultMap)
}

/**
 * Finds the task by numeric video id and deletes its files; an unknown id does nothing.
 */
fun DownloadManager.cancelAndDelete(videoId: String) {
    val taskByVideoId = getTaskByVideoId(videoId.toLong())
    taskByVideoId?.deleteFiles()
}

fun DownloadManager.start(videoId: String) {
    val taskByVideoId = getTaskByVideoId(videoId.toLong())
    taskByVideoId?.start()
}

fun DownloadManager.pause(videoId: String) {
    val taskByVideoId = getTaskByVideoId(videoId.toLong())
    taskByVideoId?.pause()
}

/**
 * These overloads find the task with the same room and session pair downloadPlayback uses, with an
 * empty sessionId read as 0. They act only if a task is found.
 */
fun DownloadManager.cancelAndDelete(roomId: String, sessionId: String?) {
    val taskByRoom = getTaskByRoom(roomId.toLong(), if (TextUtils.isEmpty(sessionId)) 0L else sessionId!!.toLong())
    taskByRoom?.deleteFiles()
}

fun DownloadManager.start(roomId: String, sessionId: String?) {
    val taskByRoom = getTaskByRoom(roomId.toLong(), if (TextUtils.isEmpty(sessionId)) 0L else sessionId!!.toLong())
    taskByRoom?.start()
}

fun DownloadManager.pause(roomId: String, sessionId: String?) {
    val taskByRoom = getTaskByRoom(roomId.toLong(), if (TextUtils.isEmpty(sessionId)) 0L else sessionId!!.toLong())
    taskByRoom?.pause()
}

/**
 * Builds the "task" entry that every listener event shares.
 */
internal fun fillTask(resultMap: java.util.HashMap<String, Any?>, it: DownloadTask) {
    val task = hashMapOf<String, Any?>()
    task["videoId"] = "${it.videoDownloadInfo.videoId}"
    task["roomId"] = "${it.videoDownloadInfo.roomId}"
    task["sessionId"] = "${it.videoDownloadInfo.sessionId}"
    task["status"] = it.taskStatus.type
    task["definition"] = it.videoDownloadInfo.definition.type
    task["duration"] = it.videoDownloadInfo.videoDuration
    resultMap["task"] = task
}

/**
 * Builds the "state" entry; the event name tells the receiver which callback produced these byte
 * counts.
 */
internal fun fillState(resultMap: java.util.HashMap<String, Any?>, it: DownloadTask, event: String) {
    val state = hashMapOf<String, Any?>()
    state["event"] = event
    state["downloadedLength"] = it.downloadedLength
    state["totalLength"] = it.totalLength
    resultMap["state"] = state
}
