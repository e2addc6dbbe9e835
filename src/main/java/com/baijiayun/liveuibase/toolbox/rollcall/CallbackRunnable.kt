/*
 * Wraps one deferred call as a Runnable. Five untyped slots plus an integer type decide which of
 * six targets run() invokes and how each slot is cast. Types 0, 1, 4 and the default forward
 * straight to static methods for the roll-call result layout, logging, screen capture and
 * frame-converter cleanup. Types 2 and 3 send WebView login and HTTP auth events over a Flutter
 * Pigeon message channel. Callers must fill the slots in the order the chosen type casts them,
 * since a wrong order only fails with ClassCastException when run() executes.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView

import com.baijiayun.EglBase
import com.baijiayun.GlTextureFrameBuffer
import com.baijiayun.YuvConverter
import com.baijiayun.utils.LogUtil

import el.p_2

import fl.g_2

import app.webview2.a0_2
import app.webview2.p0

import kotlin.jvm.internal.s

import app.util2.k_2

import org.jaltavia.sdk.BRTCDef
import org.jaltavia.sdk.BRTCImpl
import org.jaltavia.sdk.BRTCVideoView
import org.jaltavia.sdk.utils.VideoFrameConverter

// Each type reads the five arguments as the parameters of one deferred call.
class CallbackRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val type: Int
) : Runnable {
    /**
     * Stores view in fifth and onClickExtra, onSuccess in third and fourth, with type 0; run()
     * reverses this, so new CallbackRunnable(w, e, v, x, y) ends in
     * updateResultLayoutVisibility(w, e, v, x, y) with the original order.
     */
    constructor(
        window: AdminRollCallWindow,
        onError: s,
        view: View,
        onClickExtra: s,
        onSuccess: s
    ) : this(window, onError, onClickExtra, onSuccess, view, 0)

    override fun run() {
        // The non-null casts in types 0, 2 and 3 throw if a slot holds null, while types 1, 4 and
        // the default accept null in every slot; any type outside 0 to 4, negatives included,
        // falls to the else branch.
        when (type) {
            0 -> AdminRollCallWindow.updateResultLayoutVisibility(
                first as AdminRollCallWindow, second as s, fifth as View, third as s, fourth as s
            )

            1 -> LogUtil.doLog(
                first as String?, second as String?, third as LogUtil.LogUtilLevel?,
                fourth as String?, fifth as Throwable?
            )

            // Packs client, webView, realm, account and args into one message on the
            // onReceivedLoginRequest channel; the reply goes to a0_2 built with 15 around the
            // bb.b_2(12) callback.
            2 -> {
                val client = first as p0
                val webView = second as WebView
                val realm = third as String
                val account = fourth as String?
                val args = fifth as String
                val api = client.a
                val callback = bb.b_2(12)
                val registrar = api.b as sh.b_2
                // A message is sent only when this check on client passes; otherwise an error with
                // code missing-instance-error goes to p_2.B and nothing reaches the channel.
                if (!(registrar.b as im.c_2).d(client)) {
                    p_2.B(
                        im.a_2(
                            "missing-instance-error",
                            "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                            ""
                        )
                    )
                    p0.c
                } else {
                    val messenger = registrar.a as g_2
                    val codec = registrar.i()
                    fl.d_2(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                        codec,
                        null
                    ).a(k_2.I(client, webView, realm, account, args), a0_2(15, callback))
                }
            }

            // Same path as type 2 but for HTTP auth requests, with the HttpAuthHandler in the
            // third slot and the reply wrapper built with 22.
            3 -> {
                val client = first as p0
                val webView = second as WebView
                val handler = third as HttpAuthHandler
                val host = fourth as String
                val realm = fifth as String
                val api = client.a
                val callback = bb.b_2(12)
                val registrar = api.b as sh.b_2
                if (!(registrar.b as im.c_2).d(client)) {
                    p_2.B(
                        im.a_2(
                            "missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                            ""
                        )
                    )
                    p0.c
                } else {
                    val messenger = registrar.a as g_2
                    val codec = registrar.i()
                    fl.d_2(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                        codec,
                        null
                    ).a(k_2.I(client, webView, handler, host, realm), a0_2(22, callback))
                }
            }

            // The casts allow nulls, so empty slots reach doStartScreenCapture as null.
            4 -> BRTCImpl.doStartScreenCapture(
                first as BRTCImpl?, second as BRTCDef.BRTCVideoStreamType?, third as BRTCVideoView?,
                fourth as BRTCDef.BRTCVideoEncParam?, fifth as BRTCDef.BRTCScreenShareParams?
            )

            else -> VideoFrameConverter.releaseResources(
                first as Handler?, second as GlTextureFrameBuffer?, third as YuvConverter?,
                fourth as EglBase?, fifth as HandlerThread?
            )
        }
    }
}
