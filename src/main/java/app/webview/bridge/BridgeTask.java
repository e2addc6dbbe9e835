/*
 * Runnable that stores four objects and a kind code, and when run casts them to that kind's types
 * and performs one deferred action. The actions are reporting a method result or error, forwarding
 * a WebViewClient event over a Flutter pigeon message channel, or passing the objects to
 * whiteboard, BRTC, video frame conversion or log helpers. The constructors differ only in which
 * argument lands in which field, so a field's role depends on kind. Kind 0 evaluates a check on
 * the running thread and posts the outcome through a Handler, with SuccessReply carrying a
 * success.
 */
package app.webview.bridge;

import android.net.http.SslError;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceView;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.callback.ResultCallback;
import app.check.DeviceCheckResult;
import app.device.WebViewClientApi;
import app.dispatch.DispatchingCallback;
import app.messaging.BasicMessageChannel;
import app.messaging.BinaryMessenger;
import app.messaging.MessageCodec;
import app.plugin.MethodResult;
import app.plugin.StringUtils2;
import app.subtitle.ProxyApiRegistrar;
import app.util2.AppUtils;
import app.webview2.ChannelReply;
import app.webview2.FlutterError;
import app.webview2.InstanceManager;
import app.webview2.WebViewClientProxy;

import com.baijiayun.EglBase;
import com.baijiayun.GlTextureFrameBuffer;
import com.baijiayun.YuvConverter;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.livecore.o_2$a;
import com.baijiayun.livecore.o_2$b;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

import java.io.Serializable;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCImpl;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.vloudcore.BRTCListenerProxy;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.BRTCCoreDefaultLogCallback;

public final class BridgeTask implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 13 have their own branch, and any other value,
     * negatives included, falls to the log callback branch.
     */
    public final int kind;
    /**
     * The four object fields have no fixed meaning; each kind's branch casts them to its own
     * types, and a wrong type throws ClassCastException when run.
     */
    public final Object extra;
    public final Object secondary;
    public final Object text;
    public final Object primary;

    /**
     * Always kind 6. Note the argument order: extra is the MethodResult, and text and primary
     * become the error code and message.
     */
    public BridgeTask(MethodResult extra, String text, String primary, Object secondary) {
        this.kind = 6;
        this.extra = extra;
        this.text = text;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Lets the caller choose the kind. Kinds 7 and 8 cast primary and extra to o_2$a or o_2$b, so
     * the targets passed here must also be of that type.
     */
    public BridgeTask(SimpleTarget primary, WhiteboardView secondary, String text, SimpleTarget extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.text = text;
        this.extra = extra;
    }

    /**
     * General form. The third argument fills extra and the fourth fills text, unlike the order of
     * the other constructors.
     */
    public BridgeTask(Object primary, Object secondary, Object extra, Object text, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.text = text;
    }

    /**
     * Here the second argument fills text and the third fills secondary. The BRTC branches read
     * text as the user id and secondary as the stream type.
     */
    public BridgeTask(Object primary, String text, Serializable secondary, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.text = text;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object secondary = this.secondary;
        Object text = this.text;
        Object primary = this.primary;

        switch (kind) {
            case 0: {
                // Kind 0 expects primary as the check, secondary as a Loader whose handler
                // receives the outcome, extra as the result and text as the error code.
                DeviceCheckResult check = (DeviceCheckResult) primary;
                Handler handler = ((Loader) secondary).handler;
                MethodResult result = (MethodResult) extra;
                String errorCode = (String) text;

                // The check runs on the current thread, but both outcomes are posted to the
                // handler and are delivered on its thread. A non-Number or null return makes the
                // cast or unboxing throw, and the catch reports that as an error. For example, an
                // Integer 3 is posted as 3.0.
                try {
                    double value = ((Number) check.invoke()).doubleValue();
                    handler.post(new SuccessReply(result, value));
                } catch (Exception exception) {
                    handler.post(new DispatchingCallback(result, errorCode, exception, 1));
                }
                return;
            }
            case 1: {
                // Kind 1 reports the error to the result's delegate rather than to the result
                // itself, with extra passed as the error details.
                MethodResult result = (MethodResult) primary;
                String errorCode = (String) text;
                String errorMessage = (String) secondary;
                ((MethodResult) result.delegate).error(errorCode, errorMessage, extra);
                return;
            }
            case 2: {
                // Kind 2 forwards a form resubmission event, taking the view from secondary and
                // the two messages from extra and text.
                WebViewClientProxy proxy = (WebViewClientProxy) primary;
                WebView view = (WebView) secondary;
                Message message = (Message) extra;
                Message otherMessage = (Message) text;
                WebViewClientApi api = proxy.api;
                ResultCallback callback = new ResultCallback(12);
                // These getClass calls act as null checks. A null view, message or registrar
                // throws NullPointerException before the instance lookup or any send.
                view.getClass();
                message.getClass();
                otherMessage.getClass();
                ProxyApiRegistrar registrar = (ProxyApiRegistrar) api.registrar;
                registrar.getClass();
                // Without a registered proxy only a failure is created and nothing is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(proxy)) {
                    StringUtils2.createFailure(new FlutterError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", ""));
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    // The arguments go out as one list in the order proxy, view, message,
                    // otherMessage, and the reply is routed through a ChannelReply wrapping the
                    // callback.
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null).send(AppUtils.asListOf(proxy, view, message, otherMessage), new ChannelReply(23, callback));
                }
                return;
            }
            case 3: {
                // Kind 3 follows the same flow as kind 2 for an SSL error event. The
                // SslErrorHandler and SslError are sent along unchanged; this branch itself
                // neither proceeds nor cancels.
                WebViewClientProxy proxy = (WebViewClientProxy) primary;
                WebView view = (WebView) secondary;
                SslErrorHandler handler = (SslErrorHandler) extra;
                SslError error = (SslError) text;
                WebViewClientApi api = proxy.api;
                ResultCallback callback = new ResultCallback(12);
                view.getClass();
                handler.getClass();
                error.getClass();
                ProxyApiRegistrar registrar = (ProxyApiRegistrar) api.registrar;
                registrar.getClass();
                // Without a registered proxy only a failure is created and nothing is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(proxy)) {
                    StringUtils2.createFailure(new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", ""));
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null).send(AppUtils.asListOf(proxy, view, handler, error), new ChannelReply(24, callback));
                }
                return;
            }
            case 4: {
                // Kind 4 follows the same flow for a request error. It sends the request from
                // extra and the WebResourceError from text.
                WebViewClientProxy proxy = (WebViewClientProxy) primary;
                WebView view = (WebView) secondary;
                WebResourceRequest request = (WebResourceRequest) extra;
                WebResourceError error = (WebResourceError) text;
                WebViewClientApi api = proxy.api;
                ResultCallback callback = new ResultCallback(12);
                view.getClass();
                request.getClass();
                error.getClass();
                ProxyApiRegistrar registrar = (ProxyApiRegistrar) api.registrar;
                registrar.getClass();
                // Without a registered proxy only a failure is created and nothing is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(proxy)) {
                    StringUtils2.createFailure(new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", ""));
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null).send(AppUtils.asListOf(proxy, view, request, error), new ChannelReply(20, callback));
                }
                return;
            }
            case 5: {
                // Kind 5 follows the same flow for an HTTP error. It sends the request from extra
                // and the response from text.
                WebViewClientProxy proxy = (WebViewClientProxy) primary;
                WebView view = (WebView) secondary;
                WebResourceRequest request = (WebResourceRequest) extra;
                WebResourceResponse response = (WebResourceResponse) text;
                WebViewClientApi api = proxy.api;
                ResultCallback callback = new ResultCallback(12);
                view.getClass();
                request.getClass();
                response.getClass();
                ProxyApiRegistrar registrar = (ProxyApiRegistrar) api.registrar;
                registrar.getClass();
                // Without a registered proxy only a failure is created and nothing is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(proxy)) {
                    StringUtils2.createFailure(new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", ""));
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null).send(AppUtils.asListOf(proxy, view, request, response), new ChannelReply(13, callback));
                }
                return;
            }
            // Kind 6 calls error on the result in extra, using text as the code, primary as the
            // message and secondary as the details.
            case 6:
                ((MethodResult) extra).error((String) text, (String) primary, secondary);
                break;
            case 7: {
                // Kinds 7 and 8 differ only in target type. Each passes primary, the whiteboard
                // view, the url in text and extra to the static helper of that type.
                o_2$a target = (o_2$a) primary;
                WhiteboardView whiteboardView = (WhiteboardView) secondary;
                String url = (String) text;
                o_2$a otherTarget = (o_2$a) extra;
                o_2$a.a(target, whiteboardView, url, otherTarget);
                break;
            }
            case 8: {
                o_2$b target = (o_2$b) primary;
                WhiteboardView whiteboardView = (WhiteboardView) secondary;
                String url = (String) text;
                o_2$b otherTarget = (o_2$b) extra;
                o_2$b.a(target, whiteboardView, url, otherTarget);
                break;
            }
            case 9: {
                // Kinds 9 to 11 pass the BRTC instance in primary, the user id in text and the
                // stream type in secondary. They differ only in the object in extra: a snapshot
                // listener, render params or a SurfaceView.
                BRTCImpl brtc = (BRTCImpl) primary;
                String userId = (String) text;
                BRTCDef.BRTCVideoStreamType streamType = (BRTCDef.BRTCVideoStreamType) secondary;
                BRTCListener.BRTCSnapShotListener listener = (BRTCListener.BRTCSnapShotListener) extra;
                BRTCImpl.F1(brtc, userId, streamType, listener);
                break;
            }
            case 10: {
                BRTCImpl brtc = (BRTCImpl) primary;
                String userId = (String) text;
                BRTCDef.BRTCVideoStreamType streamType = (BRTCDef.BRTCVideoStreamType) secondary;
                BRTCDef.BRTCRenderParams renderParams = (BRTCDef.BRTCRenderParams) extra;
                BRTCImpl.s1(brtc, userId, streamType, renderParams);
                break;
            }
            case 11: {
                SurfaceView surfaceView = (SurfaceView) extra;
                BRTCImpl.n0((BRTCImpl) primary, (String) text, (BRTCDef.BRTCVideoStreamType) secondary, surfaceView);
                break;
            }
            case 12: {
                // Kind 12 forwards the user id and two string arrays, read from secondary then
                // extra, to the listener proxy's static helper in that order.
                BRTCListenerProxy listenerProxy = (BRTCListenerProxy) primary;
                String userId = (String) text;
                String[] firstValues = (String[]) secondary;
                String[] secondValues = (String[]) extra;
                BRTCListenerProxy.X(listenerProxy, userId, firstValues, secondValues);
                break;
            }
            case 13: {
                // Kind 13 hands the frame buffer, YUV converter, EGL base and handler thread to
                // the converter's static helper in that order.
                GlTextureFrameBuffer frameBuffer = (GlTextureFrameBuffer) primary;
                YuvConverter yuvConverter = (YuvConverter) secondary;
                EglBase eglBase = (EglBase) extra;
                HandlerThread handlerThread = (HandlerThread) text;
                VideoFrameConverter.b(frameBuffer, yuvConverter, eglBase, handlerThread);
                break;
            }
            default: {
                // The fallback expects primary as the log callback, text as the tag, secondary as
                // an Integer level and extra as the message. A task built for another purpose with
                // an unlisted kind fails here with ClassCastException.
                BRTCCoreDefaultLogCallback logCallback = (BRTCCoreDefaultLogCallback) primary;
                String tag = (String) text;
                Integer level = (Integer) secondary;
                String logMessage = (String) extra;
                BRTCCoreDefaultLogCallback.a(logCallback, tag, level, logMessage);
            }
        }

    }
}
