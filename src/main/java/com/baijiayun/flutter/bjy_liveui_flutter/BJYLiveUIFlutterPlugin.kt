/*
 * Links the Flutter MethodChannel "bjy_liveui_flutter" to the live SDK. Dart calls initSDK, then
 * one of the start methods, which sets LiveSDK flags and opens a room template from the host
 * activity. Application lifecycle callbacks, registered when the engine attaches, track the open
 * live room activity. That lets a new start call finish the old room and lets each resume force
 * fullscreen. The room state listener sends enter and exit results back to Dart through the same
 * channel, so onAttachedToEngine must run before any of that traffic.
 */
package com.baijiayun.flutter.bjy_liveui_flutter

import compat.WindowInsetsHelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import com.baijiayun.flutter.bjy_liveui_flutter.LiveUiModuleKt.startLiveEETemplateWithCode
import com.baijiayun.flutter.bjy_liveui_flutter.LiveUiModuleKt.startLiveEETemplateWithSign
import com.baijiayun.flutter.bjy_liveui_flutter.LiveUiModuleKt.startLiveTripleTemplateWithCode
import com.baijiayun.flutter.bjy_liveui_flutter.LiveUiModuleKt.startLiveTripleTemplateWithSign
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.LPRoomListener

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BJYLiveUIFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Assigned only in onAttachedToEngine. Both onMethodCall and the room state callbacks read it,
     * so they depend on that attach having happened.
     */
    private lateinit var channel: MethodChannel
    /**
     * The host Flutter activity. Rooms are launched from it. Between detach and reattach it is
     * null, and every call is then answered with notImplemented.
     */
    private var activity: Activity? = null
    /**
     * Compared with activity.javaClass.name exactly, so subclasses or other room activities are
     * not tracked.
     */
    private val liveRoomActivityNames = setOf(
        "com.baijiayun.live.ui.LiveRoomTripleActivity",
        "com.baijiayun.live.ui.LiveRoomSingleActivity"
    )
    /**
     * Only one room activity is tracked. A newer one replaces the reference, and it is cleared
     * when that same instance is destroyed.
     */
    private var liveRoomActivity: Activity? = null
    /**
     * Kept together with lifecycleCallbacks so onDetachedFromEngine can unregister the exact
     * object it registered.
     */
    private var application: Application? = null
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "bjy_liveui_flutter")
        channel.setMethodCallHandler(this)
        // The cast throws unless the application context is an Application instance.
        val app = binding.applicationContext as Application
        val callbacks =
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityDestroyed(activity: Activity) {
                        if (activity == liveRoomActivity) {
                            liveRoomActivity = null
                        }
                    }

                    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                    }

                    override fun onActivityResumed(activity: Activity) {
                        if (liveRoomActivityNames.contains(activity.javaClass.name)) {
                            // Posting to the decor view moves the fullscreen change until after
                            // this resume callback returns.
                            activity.window.decorView.post {
                                keepLiveRoomFullscreen(activity)
                            }
                        }
                    }

                    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                        if (liveRoomActivityNames.contains(activity.javaClass.name)) {
                            liveRoomActivity = activity
                        }
                    }

                    override fun onActivityStopped(activity: Activity) {
                    }
                }
        app.registerActivityLifecycleCallbacks(callbacks)
        application = app
        lifecycleCallbacks = callbacks
        // Enter failure sends code and message to "onEnterRoomFail". Both exit outcomes go to
        // "onExitRoom" in the same map shape, so Dart tells them apart by the code value.
        CallbackManager.getInstance().setRoomStateListener(object :
            LPRoomListener.LPRoomStateListener {
            override fun onEnterRoomError(roomInfo: Context, e: LPError) {
                channel.invokeMethod(
                    "onEnterRoomFail",
                    mapOf(
                        "code" to e.code,
                        "message" to e.message
                    )
                )
            }

            override fun onEnterRoomSuccess(roomInfo: Context) {
                channel.invokeMethod(
                    "onEnterRoomSuccess",
                    null
                )
            }

            override fun onExitRoomError(roomInfo: Context, e: LPError) {
                channel.invokeMethod(
                    "onExitRoom",
                    mapOf(
                        "code" to e.code,
                        "message" to e.message
                    )
                )
            }

            // Success reuses the error map shape, with code 0 and an empty message.
            override fun onExitRoomSuccess(roomInfo: Context) {
                channel.invokeMethod(
                    "onExitRoom",
                    mapOf(
                        "code" to 0,
                        "message" to ""
                    )
                )
            }

        })
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * A configuration change is handled as a full detach, so calls made before reattach get
     * notImplemented.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Unregistering stops the callbacks from tracking activities after the engine is gone.
        lifecycleCallbacks?.let { application?.unregisterActivityLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        application = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (activity == null) {
            result.notImplemented()
            return
        }
        when (call.method) {
            "initSDK" -> {
                // A missing "domain" argument is stored as an empty string rather than null.
                LiveSDK.customEnvironmentPrefix = call.argument<String>("domain") ?: ""
                LiveSDK.init(activity!!.application)
                result.success(null)
            }
            "startLiveByCodeWithLayoutTemplateAndCodeAndUserName" -> {
                // Finishing the previous room first keeps at most one room open. The reference is
                // cleared now, so that room's later onActivityDestroyed no longer matches.
                liveRoomActivity?.finish()
                liveRoomActivity = null
                val roomCode = call.argument<String>("code") ?: ""
                val userName = call.argument<String>("userName") ?: ""
                // A missing config becomes an empty map. Every flag below then reads null, except
                // disableAnimPPTHardwareAcc, which defaults to false.
                val config = call.argument<HashMap<String, Any?>>("config") ?: HashMap()
                // as? yields null for a missing or non-Boolean entry, and that null is passed
                // straight to LiveSDK.
                val screenShot = config["screenShot"] as? Boolean
                val screenRecording = config["screenRecording"] as? Boolean
                val disableAnimPPTHardwareAcc =
                    (config["disableAnimPPTHardwareAcc"] as? Boolean) ?: false
                val customStr = config["customstr"] as? String
                LiveSDK.enableScreenshot = screenShot
                LiveSDK.enableScreenRecording = screenRecording
                LiveSDK.disableAnimPPTHardwareAcc = disableAnimPPTHardwareAcc
                // Only an exact match with Template.Enterprise.name picks the enterprise template.
                // Any other value, including a missing one, opens the triple template.
                if (call.argument<String>("template") == Template.Enterprise.name) {
                    startLiveEETemplateWithCode(activity!!, roomCode, userName, customStr)
                } else {
                    startLiveTripleTemplateWithCode(activity!!, roomCode, userName, customStr)
                }
                // Success only means the launch was requested. Whether entering the room worked
                // arrives later through the room state listener.
                result.success(null)
            }
            "startLiveBySignWithLayoutTemplateAndRoomIDAndSignAndUserInfo" -> {
                liveRoomActivity?.finish()
                liveRoomActivity = null
                val roomID = call.argument<String>("roomID") ?: ""
                val sign = call.argument<String>("sign") ?: ""
                // The same map supplies the flags and is also passed whole to the start functions.
                val userInfo = call.argument<HashMap<String, Any?>>("userInfo") ?: HashMap()
                val screenShot = userInfo["screenShot"] as? Boolean
                val screenRecording = userInfo["screenRecording"] as? Boolean
                val disableAnimPPTHardwareAcc =
                    (userInfo["disableAnimPPTHardwareAcc"] as? Boolean) ?: false
                val customStr = userInfo["customstr"] as? String
                LiveSDK.enableScreenshot = screenShot
                LiveSDK.enableScreenRecording = screenRecording
                LiveSDK.disableAnimPPTHardwareAcc = disableAnimPPTHardwareAcc
                if (call.argument<String>("template") == Template.Enterprise.name) {
                    startLiveEETemplateWithSign(activity!!, roomID, sign, userInfo, customStr)
                } else {
                    startLiveTripleTemplateWithSign(activity!!, roomID, sign, userInfo, customStr)
                }
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Clears FLAG_FORCE_NOT_FULLSCREEN so FLAG_FULLSCREEN takes effect. On API 30 and above it
     * hides the status bars through the insets controller, and if that controller is null it skips
     * this step. Older versions instead set immersive sticky flags, so bars shown by a swipe hide
     * again on their own.
     */
    private fun keepLiveRoomFullscreen(activity: Activity) {
        activity.window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.let {
                    it.hide(WindowInsets.Type.statusBars())
                    WindowInsetsHelper.configure(it)
                }
            } else {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }
}
