/*
 * Shows a BJYVideoView inside Flutter as a platform view and passes the player's status, playing
 * time and errors to Dart over the method channel. The constructor sets up the view, registers all
 * listeners, then loads either a finished local download or an online video by id. Screen toggle
 * events are answered over the channel. Picture-in-picture changes go to an optional PiPCallback
 * set by the host. dispose destroys the video view.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.component.BaseComponent
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import java.util.LinkedHashMap

/**
 * isLandscape is kept as mutable state and flipped on each toggle event. aspectRatioMode 0 fills,
 * and any other value fits.
 */
class NativePlayerView(context: Context,
                       player: IBJYVideoPlayer,
                       channel: MethodChannel,
                       videoId : String,
                       sessionId : String,
                       private var isLandscape : Boolean,
                       isLocal : Boolean,
                       aspectRatioMode: Int = 1) // 0: fill, 1: fit
    : PlatformView {

    private val videoPlayerView: BJYVideoView = BJYVideoView(context)
    /**
     * Stays null until setPiPCallback is called; PiP events that arrive earlier are dropped.
     */
    private var pipCallback: PiPCallback? = null

    init {
        // 映射视频比例模式：0=铺满(fill)，1=自适应(fit)
        if (aspectRatioMode == 0) {
            videoPlayerView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
        } else {
            videoPlayerView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
        }
        videoPlayerView.initPlayer(player, true, 0)
        videoPlayerView.sendCustomEvent(-80037, BundlePool.obtain(false))
        // Sends the starting orientation to the view so its controls match isLandscape before any
        // toggle.
        videoPlayerView.sendCustomEvent(BaseComponent.EVENT_TOGGLE_SCREEN, BundlePool.obtain(isLandscape))
        videoPlayerView.setComponentEventListener { eventCode, bundle ->
            handleComponentEvent(this, channel, eventCode, bundle)
        }

        // Listeners are registered before the source is set up below, so status and error events
        // raised during setup reach the channel.
        player.addOnPlayerStatusChangeListener { playerStatus ->
            notifyPlayerStatus(channel, playerStatus)
        }

        player.addOnPlayingTimeChangeListener { current, duration ->
            notifyPlayingTime(channel, current, duration)
        }

        player.addOnPlayerErrorListener { lpError ->
            val params: MutableMap<String, Any> = LinkedHashMap()
            // The code is sent as a string, like the "-1" used below when a local video cannot be
            // played.
            params["code"] = "${lpError.code}"
            params["message"] = lpError.message
            channel.invokeMethod("onError", params)
        }

        // Local playback runs the download manager setup again with the same folder so that saved
        // tasks can be found by video id.
        if (isLocal) {
            val mDownloadManager  = DownloadManager.getInstance(context);
            mDownloadManager.run {
                val file = File(context.filesDir, "download")
                targetFolder = file.absolutePath
                loadDownloadInfo()
            }
            val downloadTask =  mDownloadManager.getTaskByVideoId(videoId.toLong())
            // Only a task in Finish status can be played. A missing or unfinished task is reported
            // as onError with code "-1", and nothing is loaded.
            if (downloadTask == null || downloadTask.taskStatus != TaskStatus.Finish) {
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["code"] = "-1"
                params["message"] = "no local video info or not finish"
                channel.invokeMethod("onError", params)
                Log.e("NativePlayerView", "downloadTask is null or not finish")
            } else {
                player.setupLocalVideoWithDownloadModel(downloadTask.videoDownloadInfo)
            }
        } else {
            // sessionId is passed as given, without the empty-to-0 parsing the download code uses.
            videoPlayerView.setupOnlineVideoWithId(videoId.toLong(), sessionId)
        }
    }

    override fun getView(): View {
        return videoPlayerView
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(flutterView: View) {
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
    }

    /**
     * Called when Flutter disposes the platform view; it tears down the video view.
     */
    override fun dispose() {
        Log.e("NativePlayerView", "dispose")
        videoPlayerView.onDestroy();
    }

    private fun handleComponentEvent(view: NativePlayerView, channel: MethodChannel,  eventCode: Int, bundle: Bundle) {

        when(eventCode) {
            // 横竖屏切换
            BaseComponent.EVENT_TOGGLE_SCREEN -> {
                    // Flips the stored orientation and sends the new value, so Dart receives the
                    // state after the toggle.
                    view.isLandscape = !view.isLandscape
                    Log.e("NativePlayerView", "isLandscape: ${view.isLandscape}")
                    channel.invokeMethod("onToggleScreen", view.isLandscape)
            }
            // 画中画状态变化
            -80048 -> {
                // The PiP flag is read from bool_data and passed on together with the video view
                // itself.
                val isInPip = bundle.getBoolean("bool_data")
                pipCallback?.onPiPStateChanged(view.videoPlayerView, isInPip)
            }
        }
    }

    interface PiPCallback {
        fun onPiPStateChanged(videoView: BJYVideoView, isInPiP: Boolean)
    }

    fun setPiPCallback(callback: PiPCallback) {
        this.pipCallback = callback
    }

    private fun notifyPlayerStatus(channel: MethodChannel, status: PlayerStatus) {
        // Sends the enum constant's name as a plain string.
        channel.invokeMethod("onPlayerStatus", status.name)
    }

    /**
     * Runs on each playing time change and sends both values, as the player reports them, in a map
     * keyed currentTime and duration.
     */
    private fun notifyPlayingTime(channel: MethodChannel, currentTime: Int, duration: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["currentTime"] = currentTime
        params["duration"] = duration
        channel.invokeMethod("onPlayingTime", params)
    }
}
