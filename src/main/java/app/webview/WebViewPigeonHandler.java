/*
 * Bundles many unrelated callback implementations into one class whose integer variant, fixed at
 * construction, picks the behaviour inside each interface method. Incoming Flutter Pigeon requests
 * arrive at onMessage as argument lists, are applied to Android objects such as SslError,
 * Certificate, PermissionRequest and Message, and are answered through the reply holder with a
 * result list or an error list. Replies coming back from Flutter reach onReply, which turns them
 * into a boxed Kotlin Result and hands it to the Function1 stored at construction. The remaining
 * methods route component loops to EventDispatcher, map lifecycle events to their closing events,
 * build event listeners and relay audio track events to the renderer's handler thread, while the
 * static helpers build a message and throw.
 */
package app.webview;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.lifecycle.Lifecycle;

import audio.AudioOutput;
import audio.AudioRenderer;
import audio.EventRunnable;
import audio.OutputConfiguration;
import audio.OutputEvent;
import audio.ReleaseInfo;
import audio.StickyDetailRunnable;
import audio.TrackEvent;

import basic.BasicEventListener;

import app.webview2.FlutterError;
import bridge.SslErrorType;

import callbacks.DispatchingCallback;

import com.baijiayun.videoplayer.ui.event.EventDispatcher;
import com.baijiayun.videoplayer.ui.listener.IComponent;
import com.baijiayun.videoplayer.ui.listener.IFilter;
import com.baijiayun.videoplayer.ui.listener.OnLoopListener;

import convert.Converter;

import errors.ChainedException;
import errors.ReportedException;

import events.HandlerDispatcher;

import failures.SettingException;

import fallback.FallbackEventListener;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.StickyClickListener;
import listeners.VloudEventListener;

import logging.LogFormatter;

import media.ListenerEvent;
import media.MediaConstants;

import messaging.MessageHandler;
import messaging.ReplyCallback;

import model.Holder;

import options.Option;

import renderer.RendererBase;
import renderer.WakeupCallback;

import app.holder.ObjectHolder;

import scope.ConsumerAdapter;
import scope.LifecycleEndedException;

import selection.Selector;

import sink.AudioListener;

import support.StringUtils2;

import app.util2.AppUtils;

/**
 * Every interface method switches on the same variant, so one number means unrelated things in
 * different methods: variant 0 calls EventDispatcher.a in onEach, but takes the lifecycle branch
 * in apply and the SslError branch in onMessage.
 */
public final class WebViewPigeonHandler
        implements OnLoopListener,
        IFilter,
        ListenerEvent,
        DispatchingCallback,
        StickyClickListener,
        ConsumerAdapter,
        MessageHandler,
        ReplyCallback {

    /**
     * Each method treats any value it does not list as its default branch; for example, 26 in
     * onMessage is read as an SslError request.
     */
    public final int variant;

    /**
     * Read only by reply; the one-argument constructor leaves it null.
     */
    private final Object callback;

    public WebViewPigeonHandler(int i) {
        variant = i;
        callback = null;
    }

    public WebViewPigeonHandler(int i, Object o) {
        variant = i;
        callback = o;
    }

    /**
     * Casts the stored callback to Function1 on each call, so a null callback throws
     * NullPointerException and a callback of another type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private void reply(Object result) {
        ((Function1) callback).invoke(result);
    }

    /**
     * Appends the value after the prefix, so the prefix "bad size " with 7 yields the message "bad
     * size 7".
     */
    public static void throwIllegalState(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The message comes from the option's toString, so an option printing as X gives "set X
     * error", and the cause is kept.
     */
    public static void throwOptionError(Option option, Throwable cause) {
        throw new SettingException("set " + option.toString() + " error", cause);
    }

    /**
     * Ends the message with a period: the prefix "missing " with the value key gives "missing
     * key.".
     */
    public static void throwRuntime(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).append(".").toString();
        throw new RuntimeException(message);
    }

    /**
     * Uses prefix plus value as the message and keeps the cause; throwSettingError produces the
     * same message and exception type.
     */
    public static void throwSettingFailure(Object value, String prefix, Throwable cause) {
        throw new SettingException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    /**
     * Joins prefix, first, separator and second in that order, so ("range ", 10, "..", 20) gives
     * "range 10..20". The IOException escapes unchecked through rethrowUnchecked, which throws
     * itself, so the outer throw is never reached.
     */
    public static void throwIoFailure(String prefix, long first, Object separator, long second) {
        String message = new StringBuilder(prefix).append(first).append(separator).append(second).toString();
        throw rethrowUnchecked(new IOException(message));
    }

    /**
     * Concatenates prefix, first and second with no separator and chains the cause.
     */
    public static void throwRuntimeWithCause(String prefix, Object first, Object second, Throwable cause) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new RuntimeException(message, cause);
    }

    /**
     * Appends to the caller's builder before throwing, so that builder is left changed.
     */
    public static void throwChained(StringBuilder builder, Object value, Throwable cause) {
        builder.append(value);
        String message = builder.toString();
        throw new ChainedException(message, cause);
    }

    /**
     * Calls toString explicitly, so a null value throws NullPointerException instead of appending
     * "null".
     */
    public static void throwReported(Object value, String prefix) {
        throw new ReportedException(new StringBuilder(prefix).append(value.toString()).toString());
    }

    public static void throwSettingError(Object value, String prefix, Throwable cause) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new SettingException(message, cause);
    }

    /**
     * Builds a new single-listener array on every call: variant 18 gets a BasicEventListener and
     * every other variant a FallbackEventListener.
     */
    @Override
    public final VloudEventListener[] createListeners() {
        switch (variant) {
            case 18:
                return new VloudEventListener[]{new BasicEventListener()};
            default:
                return new VloudEventListener[]{new FallbackEventListener()};
        }
    }

    /**
     * Ignores the variant and leaves the decision entirely to EventDispatcher.l.
     */
    @Override
    public final boolean filter(IComponent obj) {
        return EventDispatcher.l(obj);
    }

    /**
     * Variant 0 goes to EventDispatcher.a; any other value goes to EventDispatcher.i.
     */
    @Override
    public final void onEach(IComponent obj) {
        switch (variant) {
            case 0:
                EventDispatcher.a(obj);
                break;
            default:
                EventDispatcher.i(obj);
                break;
        }
    }

    /**
     * Variant 14 converts the value inside a Holder. Every other variant expects a Lifecycle.Event
     * and returns the event that closes the state it opened.
     */
    @Override
    public final Object apply(Object obj) {
        switch (variant) {
            case 14:
                return Converter.convert(((Holder) obj).value);
            default: {
                // An object that is not a Lifecycle.Event throws ClassCastException here.
                Lifecycle.Event event = (Lifecycle.Event) obj;
                Lifecycle.Event endEvent;
                // ON_PAUSE maps to ON_STOP, the next closing event; ON_STOP, ON_DESTROY and ON_ANY
                // reach the default case and throw LifecycleEndedException naming the event.
                switch (event) {
                    case ON_CREATE:
                        endEvent = Lifecycle.Event.ON_DESTROY;
                        break;
                    case ON_START:
                        endEvent = Lifecycle.Event.ON_STOP;
                        break;
                    case ON_RESUME:
                        endEvent = Lifecycle.Event.ON_PAUSE;
                        break;
                    case ON_PAUSE:
                        endEvent = Lifecycle.Event.ON_STOP;
                        break;
                    default:
                        throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
                }
                return endEvent;
            }
        }
    }

    /**
     * Handles audio track notifications: variants 7 to 10 take a TrackEvent and every other
     * variant an OutputEvent. Work meant for listeners is posted to the renderer dispatcher's
     * Handler, so it runs on that handler's thread and is dropped when no handler is set.
     */
    @Override
    public final void invoke(Object obj) {
        switch (variant) {
            case 7: {
                TrackEvent trackEvent = (TrackEvent) obj;
                // The count drops before the listener check, so it is decremented even when no
                // listener is attached.
                AudioOutput.pendingReleaseCount.getAndDecrement();
                AudioListener listener = trackEvent.output.listener;
                if (listener != null) {
                    int id = trackEvent.config.id;
                    ReleaseInfo releaseInfo = new ReleaseInfo();
                    // Assumes the listener's renderer is an AudioRenderer; a renderer of any other
                    // type throws ClassCastException.
                    HandlerDispatcher dispatcher = ((AudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = (Handler) dispatcher.handler;
                    if (handler != null) {
                        handler.post(new EventRunnable(dispatcher, releaseInfo, 0));
                    }
                }
                break;
            }
            case 8: {
                TrackEvent trackEvent = (TrackEvent) obj;
                AudioOutput output = trackEvent.output;
                // Events from a track that is no longer current are ignored, as is any event when
                // no listener is set.
                if (trackEvent.equals(output.currentTrack) && output.listener != null) {
                    OutputConfiguration timer = output.configuration;
                    // Position is the buffer's frame count converted at the track's sample rate: a
                    // 19201-byte buffer with 4-byte frames gives 4800 frames after integer
                    // division. With frameSize -1 the constant -9223372036854775807 is used
                    // instead and still goes through usToMs.
                    long playbackPositionUs = timer.frameSize != -1
                            ? MediaConstants.framesToUs(
                            output.trackHolder.track.getSampleRate(),
                            ((StickyDetailRunnable) timer.trackConfig).bufferSize / timer.frameSize)
                            : -9223372036854775807L;

                    // Milliseconds since the output was last fed, measured on the elapsed-realtime
                    // clock so that wall-clock changes do not affect it.
                    long timeSinceLastFeedMs = SystemClock.elapsedRealtime() - output.lastFeedElapsedRealtimeMs;
                    AudioListener listener = output.listener;
                    int bufferSize = ((StickyDetailRunnable) output.configuration.trackConfig).bufferSize;
                    long playbackPositionMs = MediaConstants.usToMs(playbackPositionUs);
                    HandlerDispatcher dispatcher = ((AudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = (Handler) dispatcher.handler;
                    // The runnable receives the buffer size, the position in ms and the time since
                    // the last feed, in that order.
                    if (handler != null) {
                        handler.post(new EventRunnable(dispatcher, bufferSize, playbackPositionMs, timeSinceLastFeedMs));
                    }
                }
                break;
            }
            case 9: {
                TrackEvent trackEvent = (TrackEvent) obj;
                AudioOutput output = trackEvent.output;
                // Wakes the renderer only while playing and only for the current track; a missing
                // wakeup callback is skipped.
                if (trackEvent.equals(output.currentTrack) && output.listener != null && output.playing) {
                    WakeupCallback callback = ((AudioRenderer) output.listener.renderer).wakeupCallback;
                    if (callback != null) {
                        callback.onWakeup();
                    }
                }
                break;
            }
            case 10: {
                TrackEvent trackEvent = (TrackEvent) obj;
                AudioOutput output = trackEvent.output;
                // Marks the output's end as handled only when the event comes from the current
                // track.
                if (trackEvent.equals(output.currentTrack)) {
                    output.endHandled = true;
                }
                break;
            }
            default: {
                // Reads the renderer's selector under the renderer's lock, then touches its
                // parameters under the selector's own lock. parameters.getClass() throws
                // NullPointerException when parameters is null, and nothing else is done with the
                // value.
                AudioListener listener = ((OutputEvent) obj).output.listener;
                if (listener != null) {
                    RendererBase base = (AudioRenderer) listener.renderer;
                    Selector selector;
                    synchronized (base.lock) {
                        selector = base.selector;
                    }

                    if (selector != null) {
                        synchronized (selector.lock) {
                            selector.parameters.getClass();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Turns a Flutter reply into a Kotlin Result for the stored callback. A list with more than
     * one element is read as the code, message and details of a FlutterError failure. A shorter
     * list means success with Unit. Anything else, null included, becomes a channel-error failure
     * naming the channel for the variant: DownloadListener.onDownloadStart for 24 and
     * JavaScriptChannel.postMessage otherwise.
     */
    @Override
    public final void onReply(Object obj) {
        switch (variant) {
            case 24: {
                if (obj instanceof List) {
                    List list = (List) obj;
                    // Element 2 is read as well, so an error reply must hold at least three
                    // elements.
                    if (list.size() > 1) {
                        String str = (String) list.get(0);
                        String str2 = (String) list.get(1);
                        String str3 = (String) list.get(2);
                        // StringUtils2.createFailure wraps the FlutterError before it is boxed as
                        // a Kotlin Result.
                        reply(Result.box_impl(Result.constructor_impl(
                                StringUtils2.createFailure(new FlutterError(str, str2, str3)))));
                    } else {
                        reply(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    reply(Result.box_impl(Result.constructor_impl(StringUtils2.createFailure(new FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.",
                            "")))));
                }
                break;
            }
            default: {
                // Same decoding as variant 24; only the channel named in the connection error
                // differs.
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() > 1) {
                        String str = (String) list.get(0);
                        String str2 = (String) list.get(1);
                        String str3 = (String) list.get(2);
                        reply(Result.box_impl(Result.constructor_impl(
                                StringUtils2.createFailure(new FlutterError(str, str2, str3)))));
                    } else {
                        reply(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    reply(Result.box_impl(Result.constructor_impl(StringUtils2.createFailure(new FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.",
                            "")))));
                }
                break;
            }
        }
    }

    /**
     * Answers one Pigeon request. The first element of the argument list is the Android object to
     * act on. The call's result goes back as a one-element list, and any Throwable from the call
     * becomes a three-element error list. The reply is sent after the try block, so failures
     * inside it are still answered.
     */
    @Override
    public final void onMessage(Object obj, ObjectHolder utilReply) {
        List asListOf;
        switch (variant) {
            case 21: {
                List list = (List) obj;
                // Throws NullPointerException before the try when the first argument is null, so
                // that case gets no reply.
                list.get(0).getClass();
                // Sends the Message to its target Handler; a failure here is caught below and
                // answered as an error list.
                try {
                    ((Message) list.get(0)).sendToTarget();
                    // Void calls answer with a list that holds only null.
                    asListOf = AppUtils.listOf(null);
                } catch (Throwable th) {
                    // A FlutterError keeps its own code, message and details. Any other Throwable
                    // is reported by its simple class name, its toString, and a string
                    // LogFormatter.join builds from the cause and the stack trace.
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                // Sends either the result list or the error list, one reply per request that got
                // past the null check.
                utilReply.invokeReply(asListOf);
                break;
            }
            case 22: {
                List list = (List) obj;
                list.get(0).getClass();
                try {
                    try {
                        // Answers with the certificate's encoded form as a single byte array.
                        asListOf = AppUtils.listOf(((Certificate) list.get(0)).getEncoded());
                    } catch (CertificateEncodingException e) {
                        // Wrapping the checked exception lets the outer catch report it, with
                        // RuntimeException as the error code.
                        throw new RuntimeException(e);
                    }
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
            case 23: {
                List list = (List) obj;
                list.get(0).getClass();
                // Tells the WebView callback that the custom view was hidden; the answer carries
                // null.
                try {
                    ((WebChromeClient.CustomViewCallback) list.get(0)).onCustomViewHidden();
                    asListOf = AppUtils.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
            case 25: {
                List list = (List) obj;
                list.get(0).getClass();
                // Elements 1 to 3 are the origin, whether to allow, and whether to retain, passed
                // to the geolocation callback in that order. An element of the wrong type throws
                // ClassCastException, which is answered as an error list.
                try {
                    ((GeolocationPermissions.Callback) list.get(0)).invoke(
                            (String) list.get(1), (Boolean) list.get(2), (Boolean) list.get(3));
                    asListOf = AppUtils.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
            case 27: {
                List list = (List) obj;
                list.get(0).getClass();
                // Element 1 is a list of resource names, copied into a String array for grant.
                try {
                    ((PermissionRequest) list.get(0)).grant(
                            (String[]) ((List) list.get(1)).toArray(new String[0]));
                    asListOf = AppUtils.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
            case 28: {
                List list = (List) obj;
                list.get(0).getClass();
                // Denies the request; no further arguments are read.
                try {
                    ((PermissionRequest) list.get(0)).deny();
                    asListOf = AppUtils.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
            default: {
                List list = (List) obj;
                list.get(0).getClass();
                try {
                    // Maps the platform's primary error code to SslErrorType: 0 not yet valid, 1
                    // expired, 2 ID mismatch, 3 untrusted, 4 date invalid, 5 invalid, and any
                    // other code unknown. For example, code 3 passes the first three inequality
                    // tests, fails the fourth and yields UNTRUSTED.
                    int primaryError = ((SslError) list.get(0)).getPrimaryError();
                    asListOf = AppUtils.listOf(
                            primaryError != 0
                                    ? primaryError != 1
                                    ? primaryError != 2
                                    ? primaryError != 3
                                    ? primaryError != 4
                                    ? primaryError != 5
                                    ? SslErrorType.UNKNOWN
                                    : SslErrorType.INVALID
                                    : SslErrorType.DATE_INVALID
                                    : SslErrorType.UNTRUSTED
                                    : SslErrorType.ID_MISMATCH
                                    : SslErrorType.EXPIRED
                                    : SslErrorType.NOT_YET_VALID
                    );
                } catch (Throwable th) {
                    if (th instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) th;
                        asListOf =
                                AppUtils.asListOf(new Object[]{
                                        flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        asListOf =
                                AppUtils.asListOf(new String[]{
                                        th.getClass().getSimpleName(),
                                        th.toString(),
                                        LogFormatter.join(
                                                "Cause: ",
                                                th.getCause(),
                                                ", Stacktrace: ",
                                                Log.getStackTraceString(th))});
                    }
                }
                utilReply.invokeReply(asListOf);
                break;
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so no ClassCastException arises and the original
        // Throwable propagates unchanged.
        throw (T) thrown;
    }
}
