/*
 * Connects a Flutter method channel named "bjy_playbackui_flutter" to the native playback SDK.
 * Dart calls arrive in onMethodCall, which opens player screens, drives downloads or sets up the
 * SDK, and native events go back to Dart over the same channel through invokeMethod. The channel
 * lives from engine attach to engine detach, while the activity and its lifecycle are held only
 * between activity attach and detach, and every call needs an attached activity. initSDK registers
 * the platform view factory, so the "flutter_bjy_player_view" view cannot be built before that
 * call.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.download.DownloadManager
import com.baijiayun.livebase.context.LPError
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.utils.PiPHelper
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class BJYPlaybackUIFlutterPlugin : FlutterPlugin, MethodCallHandler,
    ActivityAware {

    /**
     * Created on the first switch into PiP and kept for later switches; both detach callbacks set
     * it to null, so the next PiP entry builds a helper for the activity that is current then.
     */
    private var pipHelper: PiPHelper? = null
    private lateinit var channel: MethodChannel
    /**
     * Holds the subscriptions returned by the download calls, so that onDetachedFromEngine can
     * stop them all at once.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * One builder is shared by every player view the registered factory creates; initSDK gives it
     * the application context.
     */
    private val bjyVideoPlayerBuilder by lazy { VideoPlayerFactory.Builder() }
    private var activity: Activity? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Built from the current activity the first time it is read. It stays null while no activity
     * is attached, and once built it is kept even after the activity detaches.
     */
    private var downloadManager: DownloadManager? = null
        get() {
            if (field == null) {
                field = activity?.let { initDownloadManager(it) }
            }
            return field
        }
    private var flutterPluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "bjy_playbackui_flutter")
        channel.setMethodCallHandler(this)
        // Kept so that initSDK, which runs later, can reach the platform view registry and the
        // engine.
        this.flutterPluginBinding = flutterPluginBinding
        LPLogger.e("flutter-yjm", "onAttachedToEngine")

    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        val pluginBinding = activityPluginBinding
        activity = pluginBinding.activity
        // The cast expects the lifecycle reference to be a HiddenLifecycleReference; any other
        // type throws ClassCastException here.
        lifecycle =
            (pluginBinding.lifecycle as HiddenLifecycleReference).lifecycle
        // Each attach adds a listener that passes activity results to the PiP helper. It returns
        // true for every result, even when pipHelper is null.
        pluginBinding.addActivityResultListener { requestCode, resultCode, data ->
            pipHelper?.onActivityResult(requestCode, resultCode, data)
            true
        }
        LPLogger.e("flutter-yjm", "onAttachedToActivity activity=$activity")
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LPLogger.e("flutter-yjm", "onReattachedToActivityForConfigChanges")
        // A reattach after a config change runs the full attach path, so activity and lifecycle
        // point at the recreated activity.
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LPLogger.e("flutter-yjm", "onDetachedFromActivityForConfigChanges")
        // Only the helper is dropped here; activity and lifecycle keep their old values until the
        // reattach replaces them.
        pipHelper = null
    }

    override fun onDetachedFromActivity() {
        // From here on onMethodCall answers notImplemented until an activity is attached again.
        // pipHelper is dropped; the old lifecycle still sends it ON_DESTROY, which closes its window.
        pipHelper = null
        lifecycle = null
        activity = null
        LPLogger.e("flutter-yjm", "onDetachedFromActivity")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // clear() disposes the running download subscriptions, so no further
        // downloadTaskStateCallback reaches the dead channel. Unlike dispose(), it leaves the
        // container usable.
        disposables.clear()
        LPLogger.e("flutter-yjm", "onDetachedFromEngine")
    }

    /**
     * Missing string arguments become empty strings and a missing config becomes an empty map, so
     * no null reaches the native calls. Unknown methods, and any call made while no activity is
     * attached, answer notImplemented. Every handled branch answers success at once, without
     * waiting for the screen or the download to finish.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        activity?.let { activity ->
            when (call.method) {
                "startPlayback" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val roomToken = call.argument<String>("roomToken") ?: ""
                    val args = call.argument<HashMap<String, Any?>>("playbackConfig") ?: HashMap()
                    val pipEnable = args["pipEnable"]
                    // Only a real Boolean counts. A missing value, or a value of another type such
                    // as the string "false", leaves PiP enabled. The flag is global, so the most
                    // recent start decides it.
                    BJYPlayerSDK.supportPiP = pipEnable as? Boolean ?: true
                    // Both listeners are registered before the screen opens, so the first events
                    // from the player already reach this channel.
                    setPlayerListener()
                    setRoomDismissedListener()
                    VideoPlayerModuleKt.startPlayback(activity, roomID, roomToken, args)
                    result.success(null)
                }

                "startLocalPlayback" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val sessionID = call.argument<String>("sessionID") ?: ""
                    val args = call.argument<HashMap<String, Any?>>("playbackConfig") ?: HashMap()
                    val pipEnable = args["pipEnable"]
                    BJYPlayerSDK.supportPiP = pipEnable as? Boolean ?: true
                    setPlayerListener()
                    setRoomDismissedListener()
                    VideoPlayerModuleKt.startLocalPlayback(activity, roomID, sessionID, args)
                    result.success(null)
                }

                "startVideo" -> {
                    val videoID = call.argument<String>("videoID") ?: ""
                    val token = call.argument<String>("token") ?: ""
                    val args = call.argument<HashMap<String, Any?>>("videoConfig") ?: HashMap()
                    val pipEnable = args["pipEnable"]
                    BJYPlayerSDK.supportPiP = pipEnable as? Boolean ?: true
                    setPlayerListener()
                    setRoomDismissedListener()
                    VideoPlayerModuleKt.startVideo(activity, videoID, token, args)
                    result.success(null)
                }

                "startLocalVideo" -> {
                    // A local video is looked up by its ID alone, so no token is read.
                    val videoID = call.argument<String>("videoID") ?: ""
                    val args = call.argument<HashMap<String, Any?>>("videoConfig") ?: HashMap()
                    val pipEnable = args["pipEnable"]
                    BJYPlayerSDK.supportPiP = pipEnable as? Boolean ?: true
                    setPlayerListener()
                    setRoomDismissedListener()
                    VideoPlayerModuleKt.startLocalVideo(activity, videoID, args)
                    result.success(null)
                }

                "downloadPlayback" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val sessionID = call.argument<String>("sessionID") ?: ""
                    val token = call.argument<String>("token") ?: ""
                    // If no manager could be built, nothing happens but success is still returned.
                    // Progress maps are passed to Dart unchanged, and any returned subscription is
                    // kept so that engine detach can stop it.
                    downloadManager?.downloadPlayback(
                        roomID,
                        sessionID,
                        token,
                        { map -> channel.invokeMethod("downloadTaskStateCallback", map) }
                    )?.let {
                        disposables.add(it)
                    }
                    result.success(null)
                }

                "downloadVideo" -> {
                    val videoID = call.argument<String>("videoID") ?: ""
                    val token = call.argument<String>("token") ?: ""
                    downloadManager?.downloadVideo(
                        videoID,
                        token,
                        { map -> channel.invokeMethod("downloadTaskStateCallback", map) }
                    )?.let {
                        disposables.add(it)
                    }
                    result.success(null)
                }

                "pauseDownloadWithRoomIDAndSessionID" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val sessionID = call.argument<String>("sessionID") ?: ""
                    // A playback download is addressed by the pair of room ID and session ID. A
                    // video download is addressed by the video ID alone, as in the branches below.
                    downloadManager?.pause(roomID, sessionID)
                    result.success(null)
                }

                "startDownloadWithRoomIDAndSessionID" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val sessionID = call.argument<String>("sessionID") ?: ""
                    downloadManager?.start(roomID, sessionID)
                    result.success(null)
                }

                "cancelDownloadWithRoomIDAndSessionID" -> {
                    val roomID = call.argument<String>("roomID") ?: ""
                    val sessionID = call.argument<String>("sessionID") ?: ""
                    downloadManager?.cancelAndDelete(roomID, sessionID)
                    result.success(null)
                }

                "pauseDownloadWithVideoID" -> {
                    val videoID = call.argument<String>("videoID") ?: ""
                    downloadManager?.pause(videoID)
                    result.success(null)
                }

                "startDownloadWithVideoID" -> {
                    val videoID = call.argument<String>("videoID") ?: ""
                    downloadManager?.start(videoID)
                    result.success(null)
                }

                "cancelDownloadWithVideoID" -> {
                    val videoID = call.argument<String>("videoID") ?: ""
                    downloadManager?.cancelAndDelete(videoID)
                    result.success(null)
                }

                "initSDK" -> {
                    val customDomain = call.argument<String>("customDomain") ?: ""
                    // The SDK and the shared builder both get the application context, not the
                    // activity.
                    BJYPlayerSDK.Builder(activity.application).setCustomDomain(customDomain).build()
                    bjyVideoPlayerBuilder.setContext(activity.application)
                    // The factory is only registered when the engine binding was stored. It is
                    // given the shared builder and this plugin instance.
                    flutterPluginBinding?.let { binding ->
                        binding.platformViewRegistry.registerViewFactory(
                            "flutter_bjy_player_view",
                            NativePlayerViewFactory(binding.flutterEngine, bjyVideoPlayerBuilder, this)
                        )
                    }
                    result.success(null)
                }

                "getAllDownloadInfo" -> {
                    // When no manager is available, Dart receives null rather than an empty
                    // collection.
                    result.success(downloadManager?.let { it.getAllDownloadInfo() })
                }

                else -> {
                    result.notImplemented()
                }
            }
        } ?: result.notImplemented()
    }

    /**
     * Sends player events to Dart. The status goes as the enum constant's name string. Play time
     * and errors go as maps that carry a keepAlive flag set to true.
     */
    private fun setPlayerListener() {
        LPLogger.e("flutter-yjm", "setPlayerListener")
        CallbackManager.getInstance().setOuterPlayerListener(object :
            CallbackManager.OuterPlayerListener {
            override fun onPlayerStatusChanged(status: PlayerStatus) {
                LPLogger.e("flutter-yjm", "onPlayerStatus")
                channel.invokeMethod("onPlayerStatus", status.name)
            }

            override fun onPlayTimeChanged(currentTime: Int, duration: Int) {
                LPLogger.e("flutter-yjm", "onPlayingTime")
                channel.invokeMethod("onPlayingTime", hashMapOf(
                    "keepAlive" to true,
                    "currentTime" to currentTime,
                    "duration" to duration
                ))
            }

            override fun onPlayerError(error: LPError?) {
                LPLogger.e("flutter-yjm", "onError")
                // Code and message are both null when the SDK reports a null error.
                channel.invokeMethod("onError", hashMapOf(
                    "keepAlive" to true,
                    "code" to error?.code,
                    "message" to error?.message
                ))
            }
        })
    }

    private fun setRoomDismissedListener() {
        CallbackManager.getInstance().setOnRoomDismissedListener {
            LPLogger.e("flutter-yjm", "onPlaybackPageDismissed")
            // The dismissal event carries no arguments.
            channel.invokeMethod("onPlaybackPageDismissed", null)
        }
    }

    /**
     * On entering PiP, the helper is built at most once while it is non-null and is added to the
     * lifecycle as an observer. Later calls reuse that helper together with the player it was
     * built with, even if a different player is passed. If no activity is attached, no helper
     * exists, so show is skipped, yet Dart is still told the new state. On leaving PiP, only an
     * existing helper is dismissed.
     */
    fun onPiPStateChanged(bjyVideoView: BJYVideoView, player: IBJYVideoPlayer, isPiP: Boolean) {
        LPLogger.e("flutter-yjm", "PiP state changed: $isPiP")
        if (isPiP) {
            if (pipHelper == null) {
                activity?.let {
                    pipHelper = PiPHelper(it, player)
                    lifecycle?.addObserver(pipHelper!!)
                }
            }
            pipHelper?.show(bjyVideoView)
        } else {
            pipHelper?.dismiss()
        }
        // Notify flutter side
        channel.invokeMethod("onPiPStateChanged", isPiP)
    }

}
