/*
 * Runs one small task per instance, chosen by the kind code given to the constructor, so that a
 * single Runnable class carries work for RTSP, camera, codec, Flutter channel, file, font and
 * image-compression code. Kind 23 parses an RTSP message received by a client: responses are
 * matched to pending requests by CSeq and move the client's state, while requests from the server
 * are answered with 405. Each case casts target and arg to the types it expects, so kind must
 * agree with what was passed. Any Throwable from a case, checked or not, leaves run unchanged
 * through sneakyThrow.
 */
package app.media;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;

import androidx.activity.ComponentActivity;

import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;

import collect.EntryMap;
import collect.RegularSequence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jaltavia.sdk.adapter.txcore.TXRTC2;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.ui.SdkDebugPanel;
import org.jaltavia.webrtc.sdk.audio.LocalAudioDataPipe;

import player.EventHandler;

import state.StateHolder;

/**
 * Runnable that runs one of several small tasks, chosen by {@code kind}, on {@code target} and
 * {@code arg}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Cases 0 to 28 each have their own branch in run; every other value takes the default branch.
     */
    public final int kind;

    /**
     * Receiver of the task; its type depends on kind, for example a listener that holds an
     * RtspClient for 23 or a MessageWriter for 24.
     */
    public final Object target;
    /**
     * Second operand, cast according to kind: a payload, a callback value, a context or, for kind
     * 18, another DispatchTask.
     */
    public final Object arg;

    /**
     * Builds a kind-24 task, which writes bytes to the writer's output stream when run.
     */
    public DispatchTask(rtsp.MessageWriter writer, byte[] bytes, List list) {
        kind = 24;
        target = writer;
        arg = bytes;
    }

    /**
     * The caller must pair kind with a target and arg of the types that case casts to, or run
     * throws ClassCastException.
     */
    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Handles one received RTSP message given as a list of lines. The first line is the start
     * line, header lines follow up to the first empty line, and the remaining lines are joined
     * with the protocol line separator to form the body. target is the listener whose second field
     * holds the RtspClient.
     */
    private final void handleRtspResponse() {
        shared.DownloadTask2 messageListener = (shared.DownloadTask2) target;
        collect.ImmutableSequence message = (collect.ImmutableSequence) arg;
        rtsp.RtspClient client = (rtsp.RtspClient) messageListener.second;
        // Throws NullPointerException right here if the listener holds no client.
        client.getClass();
        androidx.room.r_2 sender = client.messageSender;
        SparseArray pendingRequests = client.pendingRequests;
        Pattern statusLinePattern = rtsp.RtspMessageUtil.statusLinePattern;
        // A status line means a response to one of our own requests.
        if (statusLinePattern.matcher((CharSequence) message.get(0)).matches()) {
            // A fresh matcher is built because the first one was used only as a test; matches()
            // must succeed again before group(1) can yield the status code digits.
            Matcher matcher = statusLinePattern.matcher((CharSequence) message.get(0));
            app.util2.AppUtils.checkArgument(matcher.matches());
            String statusCodeText = matcher.group(1);
            statusCodeText.getClass();
            int statusCode = Integer.parseInt(statusCodeText);
            // The first empty line ends the headers; -1, meaning there is no blank line, fails
            // checkArgument.
            int emptyLineIndex = message.indexOf("");
            app.util2.AppUtils.checkArgument(emptyLineIndex > 0);
            List headerLines = message.subList(1, emptyLineIndex);
            composer.HeaderComposer headerComposer = new composer.HeaderComposer(15);
            headerComposer.addLines(headerLines);
            rtsp.RtspHeaders headers = new rtsp.RtspHeaders(headerComposer);
            String lineSeparator = rtsp.RtspMessageUtil.lineSeparator;
            // For lines status, CSeq, Session, empty, a, b the headers are the lines at indices 1
            // and 2, and the body is a, the separator, then b.
            String body = new shared.Joiner(lineSeparator)
                    .join((List) message.subList(emptyLineIndex + 1, message.size()));
            // CSeq ties the response to the request sent with the same sequence number; a missing
            // CSeq makes getClass throw NullPointerException before parsing.
            String cseqText = headers.value("CSeq");
            cseqText.getClass();
            int cseq = Integer.parseInt(cseqText);
            listener.SessionListener failureListener = client.failureListener;
            // A response whose CSeq has no pending request is ignored; a matched request is
            // removed first, so a second response with the same CSeq is ignored too.
            rtsp.RtspRequest request = (rtsp.RtspRequest) pendingRequests.get(cseq);
            if (request != null) {
                pendingRequests.remove(cseq);
                int method = request.method;
                Exception error;
                try {
                    // Non-200 codes fall into redirect (301 or 302), 461, 401 and all others. Any
                    // other code ends the request with an error whose text is the method name, a
                    // space and the code, so a 404 ends in the method name followed by " 404".
                    if (statusCode != 200) {
                        if (statusCode != 401) {
                            if (statusCode != 461) {
                                if (statusCode != 301 && statusCode != 302) {
                                    rtsp.RtspClient.dispatchError(client,
                                            new androidx.datastore.preferences.protobuf.l_2(
                                                    rtsp.RtspMessageUtil.methodName(method) + " " + statusCode));
                                    return;
                                }
                                // On redirect the state goes back to 0 unless it is -1, and a new
                                // request with method code 2, the code the case-4 branch tests for
                                // DESCRIBE support, is sent to the new location with an Accept:
                                // application/sdp header.
                                if (client.state != -1) {
                                    client.state = 0;
                                }
                                String location = headers.value("Location");
                                if (location == null) {
                                    failureListener.onFailure("Redirection without new location.", null);
                                    return;
                                }
                                // client.uri is replaced before the request is built. Credentials
                                // embedded in the new URI replace the stored userInfo; a URI
                                // without them keeps the old userInfo.
                                auth.UserInfo userInfo =
                                        rtsp.RtspMessageUtil.parseUserInfo(client.uri = Uri.parse(location));
                                if (userInfo != null) {
                                    client.userInfo = userInfo;
                                }
                                Uri uri = client.uri;
                                String sessionId = client.sessionId;
                                sender.getClass();
                                sender.C(sender.q(2, sessionId,
                                        EntryMap.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                return;
                            }
                            // A 461 becomes a TransportUnsupportedException only for a request
                            // with method code 10 whose Transport header lacks "TCP"; every other
                            // 461 is a plain error. The request must have carried a Transport
                            // header, or getClass throws NullPointerException.
                            String description = rtsp.RtspMessageUtil.methodName(method) + " " + statusCode;
                            String transport = request.headers.value("Transport");
                            transport.getClass();
                            rtsp.RtspClient.dispatchError(client,
                                    method == 10 && !transport.contains("TCP")
                                            ? new rtsp.TransportUnsupportedException(description)
                                            : new androidx.datastore.preferences.protobuf.l_2(description));
                            return;
                        }
                        // A 401 is handled by authenticating only when credentials are known and
                        // no challenge has been received yet. receivedAuthChallenge is set after
                        // the first challenge, so a second 401 falls through to the error below.
                        if (client.userInfo != null && !client.receivedAuthChallenge) {
                            collect.ImmutableSequence challenges = headers.namesAndValues
                                    .getAll(rtsp.RtspHeaders.normalizeName("WWW-Authenticate"));
                            if (challenges.isEmpty()) {
                                throw parse.MalformedMessageException.malformed(
                                        "Missing WWW-Authenticate header in a 401 response.", null);
                            }
                            // Parses the challenges in order into authInfo and stops at the first
                            // one whose mechanism is 2. If none has mechanism 2, authInfo keeps
                            // the last challenge parsed.
                            for (int i = 0; i < challenges.size()
                                    && (client.authInfo = rtsp.RtspMessageUtil
                                            .parseAuthenticationHeader((String) challenges.get(i))).mechanism != 2;
                                    i++) {}
                            sender.B();
                            client.receivedAuthChallenge = true;
                            return;
                        }
                        rtsp.RtspClient.dispatchError(client,
                                new androidx.datastore.preferences.protobuf.l_2(
                                        rtsp.RtspMessageUtil.methodName(method) + " " + statusCode));
                        return;
                    }
                    // On 200 the request's method code decides the follow-up. The codes listed
                    // first need no action, and an unlisted code throws IllegalStateException,
                    // which the catches below do not handle.
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            return;
                        case 2:
                            // Parses the body as a session description and hands it, with the
                            // response headers, to the listener.
                            messageListener.onDescribeResponse(new tuple.TaggedTriple(27, headers,
                                    rtsp.SessionDescriptionParser.parse(body)));
                            return;
                        case 4:
                            {
                                // Public lists the method codes the server supports. The response
                                // is ignored once a keep-alive monitor exists, because only the
                                // case-6 branch creates one. Otherwise an empty list counts as no
                                // restriction, and a non-empty list without code 2 fails the
                                // client.
                                collect.ImmutableSequence publicMethods = collect.ImmutableSequence.copyOf(
                                        rtsp.RtspMessageUtil.parsePublicHeader(headers.value("Public")));
                                if (client.keepAliveMonitor != null) {
                                    return;
                                }
                                if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                    failureListener.onFailure("DESCRIBE not supported.", null);
                                    return;
                                }
                                Uri uri = client.uri;
                                String sessionId = client.sessionId;
                                sender.getClass();
                                sender.C(sender.q(2, sessionId,
                                        EntryMap.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                return;
                            }
                        case 5:
                            messageListener.onPauseResponse();
                            return;
                        case 6:
                            {
                                // Without a Range header the default timing is used. Its start
                                // time is later converted from milliseconds to microseconds for
                                // the playback listener.
                                String range = headers.value("Range");
                                rtsp.SessionTiming timing = range == null
                                        ? rtsp.SessionTiming.DEFAULT
                                        : rtsp.SessionTiming.parse(range);
                                RegularSequence trackTimingList;
                                // A missing or malformed RTP-Info header gives an empty track
                                // timing list instead of failing the client.
                                try {
                                    String rtpInfo = headers.value("RTP-Info");
                                    if (rtpInfo == null) {
                                        collect.SequenceIterator unusedIterator =
                                                collect.ImmutableSequence.emptyIterator;
                                        trackTimingList = RegularSequence.EMPTY;
                                    } else {
                                        trackTimingList = rtsp.TrackTimingParser.parse(client.uri, rtpInfo);
                                    }
                                } catch (parse.MalformedMessageException ignored) {
                                    collect.SequenceIterator unusedIterator =
                                            collect.ImmutableSequence.emptyIterator;
                                    trackTimingList = RegularSequence.EMPTY;
                                }
                                collect.ImmutableSequence trackTimings =
                                        collect.ImmutableSequence.copyOf(trackTimingList);
                                // This response is accepted only in state 1 or 2, and the client
                                // then moves to state 2.
                                int currentState = client.state;
                                app.util2.AppUtils.checkState(currentState == 1 || currentState == 2);
                                client.state = 2;
                                // The keep-alive monitor is created once, on the first such
                                // response, with half the session timeout as its interval; a 60000
                                // ms timeout gives 30000 ms. The running flag keeps it from being
                                // posted twice.
                                if (client.keepAliveMonitor == null) {
                                    long keepAliveIntervalMs;
                                    rtsp.KeepAliveMonitor monitor = new rtsp.KeepAliveMonitor(client,
                                            keepAliveIntervalMs = client.sessionTimeoutMs / 2L);
                                    client.keepAliveMonitor = monitor;
                                    if (!monitor.running) {
                                        monitor.running = true;
                                        monitor.handler.postDelayed(monitor, keepAliveIntervalMs);
                                    }
                                }
                                client.pendingSeekPositionUs = -9223372036854775807L;
                                client.playbackListener.onPlaybackStarted(
                                        support.MediaUtil.msToUs(timing.startTimeMs), trackTimings);
                                return;
                            }
                        case 10:
                            {
                                // Both Session and Transport are required; a missing one raises
                                // MalformedMessageException, which is caught below and reported as
                                // a client error.
                                String session = headers.value("Session");
                                String transport = headers.value("Transport");
                                if (session == null || transport == null) {
                                    throw parse.MalformedMessageException.malformed(
                                            "Missing mandatory session or transport header", null);
                                }
                                // The session id and timeout from the Session header are stored,
                                // and the state set to 1, before continueTrackSetup is called;
                                // checkState rejects this response in state -1.
                                rtsp.SessionHeader sessionHeader = rtsp.RtspMessageUtil.parseSessionHeader(session);
                                app.util2.AppUtils.checkState(client.state != -1);
                                client.state = 1;
                                client.sessionId = sessionHeader.sessionId;
                                client.sessionTimeoutMs = sessionHeader.timeoutMs;
                                client.continueTrackSetup();
                                return;
                            }
                        default:
                            throw new IllegalStateException();
                    }
                } catch (parse.MalformedMessageException e) {
                    error = e;
                } catch (IllegalArgumentException e) {
                    error = e;
                }
                // Reached only when a MalformedMessageException or IllegalArgumentException was
                // thrown; the exception is wrapped and dispatched, so a bad response ends the
                // request like an error status does.
                rtsp.RtspClient.dispatchError(client, new androidx.datastore.preferences.protobuf.l_2(error));
            }
        } else {
            // A request from the server: it is answered with 405 Method Not Allowed.
            Matcher matcher = rtsp.RtspMessageUtil.requestLinePattern.matcher((CharSequence) message.get(0));
            // The method and URI are parsed only to check the start line; parse failures surface
            // as exceptions from these calls.
            app.util2.AppUtils.checkArgument(matcher.matches());
            String methodText = matcher.group(1);
            methodText.getClass();
            rtsp.RtspMessageUtil.parseMethod(methodText);
            String uriText = matcher.group(2);
            uriText.getClass();
            Uri.parse(uriText);
            int emptyLineIndex = message.indexOf("");
            app.util2.AppUtils.checkArgument(emptyLineIndex > 0);
            List headerLines = message.subList(1, emptyLineIndex);
            composer.HeaderComposer headerComposer = new composer.HeaderComposer(15);
            headerComposer.addLines(headerLines);
            rtsp.RtspHeaders headers = new rtsp.RtspHeaders(headerComposer);
            String lineSeparator = rtsp.RtspMessageUtil.lineSeparator;
            new shared.Joiner(lineSeparator).join((List) message.subList(emptyLineIndex + 1, message.size()));
            String cseqText = headers.value("CSeq");
            cseqText.getClass();
            // The request's CSeq is copied into the 405 reply so that the server can match it.
            int cseq = Integer.parseInt(cseqText);
            rtsp.RtspClient requestClient;
            // The reply headers carry the client's user agent and session id plus the request's
            // CSeq.
            composer.HeaderComposer responseComposer = new composer.HeaderComposer(
                    (requestClient = (rtsp.RtspClient) sender.d).userAgent, requestClient.sessionId, cseq);
            androidx.room.r_2 response = new androidx.room.r_2(405, new rtsp.RtspHeaders(responseComposer), "");
            rtsp.RtspHeaders responseHeaders = (rtsp.RtspHeaders) response.c;
            int responseStatus = response.b;
            // Every serialized response must carry CSeq, or checkArgument throws.
            app.util2.AppUtils.checkArgument(responseHeaders.value("CSeq") != null);
            collect.SequenceBuilder lines = new collect.SequenceBuilder(4);
            RegularSequence responseLines;
            serialize: {
                String reason;
                // Maps the status code to its reason phrase. A code not listed calls
                // Failures.fail() and leaves responseLines null.
                switch (responseStatus) {
                    case 200:
                        reason = "OK";
                        break;
                    case 461:
                        reason = "Unsupported Transport";
                        break;
                    case 500:
                        reason = "Internal Server Error";
                        break;
                    case 505:
                        reason = "RTSP Version Not Supported";
                        break;
                    case 301:
                        reason = "Move Permanently";
                        break;
                    case 302:
                        reason = "Move Temporarily";
                        break;
                    case 400:
                        reason = "Bad Request";
                        break;
                    case 401:
                        reason = "Unauthorized";
                        break;
                    case 404:
                        reason = "Not Found";
                        break;
                    case 405:
                        reason = "Method Not Allowed";
                        break;
                    case 454:
                        reason = "Session Not Found";
                        break;
                    case 455:
                        reason = "Method Not Valid In This State";
                        break;
                    case 456:
                        reason = "Header Field Not Valid";
                        break;
                    case 457:
                        reason = "Invalid Range";
                        break;
                    default:
                        errors.Failures.fail();
                        responseLines = null;
                        break serialize;
                }
                String unusedDebugInfo = support.MediaUtil.deviceDebugInfo;
                Locale locale = Locale.US;
                // The response is written as the status line, one "name: value" line per header
                // value, an empty line and then the body, so the first line here is "RTSP/1.0 405
                // Method Not Allowed".
                lines.add("RTSP/1.0 " + responseStatus + " " + reason);
                collect.SequenceMultimap headerMap = responseHeaders.namesAndValues;
                // A header with several values gives one line per value, in the order the multimap
                // holds them.
                Iterator iterator = headerMap.map.keySet().immutableIterator();
                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    collect.ImmutableSequence values = headerMap.getAll(name);
                    for (int i = 0; i < values.size(); i++) {
                        Object[] formatArgs = {name, values.get(i)};
                        lines.add(String.format(Locale.US, "%s: %s", formatArgs));
                    }
                }
                lines.add("");
                lines.add((String) response.d);
                responseLines = lines.build();
            }
            requestClient.messageChannel.send(responseLines);
            // sender.b becomes the larger of its current value and the request's CSeq plus one;
            // with b at 3 and CSeq 7 it becomes 8, and with b at 9 it stays 9.
            int lastCseq = sender.b;
            cseq++;
            sender.b = Math.max(lastCseq, cseq);
        }
    }

    @Override
    public final void run() {
        // Each case returns on its own; anything thrown, checked or not, reaches sneakyThrow and
        // is rethrown unchanged.
        try {
            switch (kind) {
                case 0: {
                    app.device.CastDataReporter r = (app.device.CastDataReporter) target;
                    // The routed device is read on the thread that runs this task, and only a
                    // non-null device is posted to the reporter's handler as an EventTask.
                    AudioDeviceInfo d = ((AudioRouting) arg).getRoutedDevice();
                    if (d != null) ((Handler) r.handler).post(new app.dispatch.EventTask(29, r, d));
                    return;
                }
                // Adds a DispatcherObserver that links the dispatcher in arg to target's
                // lifecycle; target must be a ComponentActivity.
                case 1: {
                    int unusedFlag = ComponentActivity.a;
                    ((ComponentActivity) target).getLifecycle()
                            .a(new lifecycle.DispatcherObserver(0, (lifecycle.Dispatcher) arg,
                                    (ComponentActivity) target));
                    return;
                }
                case 2: {
                    ((channel.MethodResult) target).success((String) arg);
                    return;
                }
                case 3: {
                    // The value's onApply runs before it is stored and onChanged after, so code
                    // run by onChanged sees the new value.
                    registry.Cell r = (registry.Cell) target;
                    registry.CellValue value = (registry.CellValue) arg;
                    r.getClass();
                    value.onApply.run();
                    r.value = value;
                    r.onChanged.run();
                    return;
                }
                case 4: {
                    // Under the registry lock, and only while the registry is open, moves the cell
                    // from pending to active. It drops the cell's key mapping unless the state's
                    // event is retained, then notifies this cell and every cell that was active
                    // before. A closed registry leaves everything unchanged.
                    registry.CellRegistry reg = (registry.CellRegistry) target;
                    registry.Cell cell = (registry.Cell) arg;
                    synchronized (reg) {
                        if (!reg.closed) {
                            // The copy is taken before the cell is added, so the loop below
                            // notifies this cell only if it was already active.
                            HashSet notifyCells = new HashSet(reg.activeCells);
                            reg.pendingCells.remove(cell);
                            reg.activeCells.add(cell);
                            registry.CellValue currentValue = cell.value;
                            StateHolder currentState =
                                    currentValue == null
                                            ? null
                                            : currentValue.state;
                            // A cell with no value or no state counts as not retained, and a null
                            // key leaves cellsByKey unchanged.
                            if (currentState == null
                                    || !((registry.RegistryEvent) currentState.event).isRetained()) {
                                Object key = (cell.value == null ? null : cell.value.key());
                                if (key != null) reg.cellsByKey.remove(cell.value == null ? null : cell.value.key());
                            }
                            reg.notifyCell(cell);

                            for (Iterator itr = notifyCells.iterator();
                                    itr.hasNext();
                                    reg.notifyCell((registry.Cell) itr.next())) {}

                            return;
                        }
                    }
                    return;
                }
                case 5: {
                    // Runs the wrapped task, then in finally decrements runningCount and reports
                    // the event under the registry lock, so the count falls even when the task
                    // throws.
                    Runnable actual = (Runnable) target;
                    registry.RegistryEvent event = (registry.RegistryEvent) arg;
                    HashMap entries = registry.Registry.entries;

                    try {
                        actual.run();
                    } finally {
                        synchronized (registry.Registry.lock) {
                            registry.Registry.runningCount--;
                            registry.Registry.onFinished(event);
                        }
                    }

                    return;
                }
                case 6: {
                    // Reports the saved file's path to the callback; the URI is not resolved any
                    // further here.
                    files.FileSaveCallback m = (files.FileSaveCallback) target;
                    Uri uri = (Uri) arg;
                    m.onSaved(uri.getPath());
                    return;
                }
                case 7: {
                    ((files.FileSaveCallback) target)
                            .onError("Error while saving file", ((IOException) arg).getMessage());
                    return;
                }
                case 8: {
                    // Replies through the delegate result; if delivering the value runs out of
                    // memory, an out_of_memory error is sent instead.
                    channel.MethodResult f = (channel.MethodResult) ((channel.MethodResult) target).delegate;
                    Object v = arg;
                    try {
                        f.success(v);
                    } catch (OutOfMemoryError e) {
                        f.error(
                                "out_of_memory",
                                "Selected files are too large to load into memory.",
                                null);
                    }
                    return;
                }
                case 9: {
                    // Sends a JavaScript message to the Flutter side on the pigeon postMessage
                    // channel, with the channel instance and the message as arguments. If the
                    // instance manager does not contain this channel, a missing-instance-error
                    // failure is built and nothing is sent.
                    webview.JavaScriptChannel javaScriptChannel = (webview.JavaScriptChannel) target;
                    String message = (String) arg;
                    app.log.SdkAdapter p = javaScriptChannel.api;
                    callback.TaggedCallback reply = new callback.TaggedCallback(10);
                    // A null message throws NullPointerException before the registrar is
                    // consulted.
                    message.getClass();
                    bridge.MediaChannel m = (bridge.MediaChannel) p.registrar;
                    m.getClass();
                    if (!((app.webview2.InstanceManager) m.instanceManager).containsInstance(javaScriptChannel)) {
                        channel.StringUtils2.toFailure(
                                new app.webview2.FlutterError(
                                        "missing-instance-error",
                                        "Callback to `JavaScriptChannel.postMessage` failed because"
                                                + " native instance was not in the instance"
                                                + " manager.",
                                        ""));
                    } else {
                        messaging.Messenger messenger = (messaging.Messenger) m.messenger;
                        messaging.Codec messageCodec = m.codec();
                        new messaging.MessageChannel(
                                        messenger,
                                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                                        messageCodec,
                                        null)
                                .send(
                                        app.util2.AppUtils.asListOf(javaScriptChannel, message),
                                        new app.webview.WebViewPigeonHandler(26, reply));
                    }

                    return;
                }
                case 10: {
                    hls.StreamLoader loader = (hls.StreamLoader) target;
                    hls.Chunk chunk = (hls.Chunk) arg;
                    // Refreshes the playlist bundle tracked under the chunk's playlist URL; a URL
                    // missing from the map yields null and throws NullPointerException.
                    holder.Ref asset = loader.callbackRef;
                    Uri url = chunk.playlistUrl;
                    ((playlist.PlaylistBundle) ((hls.HlsCallback) asset.value).tracker.bundles.get(url))
                            .refresh(true);
                    return;
                }
                case 11: {
                    channel.MethodResult mr = (channel.MethodResult) target;
                    Object value = arg;
                    // An IllegalStateException from success is swallowed, so this task never fails
                    // for that reason.
                    try {
                        mr.success(value);
                    } catch (IllegalStateException ignored) {
                    }
                    return;
                }
                case 12: {
                    playlist.PlaylistBundle user = (playlist.PlaylistBundle) target;
                    Uri uri = (Uri) arg;
                    // loadScheduled is already false while load runs.
                    user.loadScheduled = false;
                    user.load(uri);
                    return;
                }
                case 13: {
                    camera.SuccessReply s = (camera.SuccessReply) target;
                    settings.Setting setting = (settings.Setting) arg;
                    s.success(setting.value);
                    return;
                }
                case 14: {
                    camera.PreviewCallback acc = (camera.PreviewCallback) target;
                    resolution.ResolutionFeature fi = (resolution.ResolutionFeature) arg;
                    // Gathers the preview size, the exposure-lock and auto-focus modes, and
                    // whether the camera allows any AE or AF metering region, then posts them as
                    // an InitializedEvent on the event holder's handler.
                    camera.CameraPlugin cameraV21 = acc.plugin;
                    app.media3.TaggedHolder er = cameraV21.eventHolder;
                    Integer wi = fi.previewSize.getWidth();
                    Integer ht = fi.previewSize.getHeight();
                    int er_mode =
                            ((exposure.ExposureLockFeature)
                                            ((HashMap) cameraV21.features.featureMap)
                                                    .get("EXPOSURE_LOCK"))
                                    .mode;
                    int af_mode =
                            ((focus.AutoFocusFeature) ((HashMap) cameraV21.features.featureMap).get("AUTO_FOCUS"))
                                    .mode;
                    Integer aeRegions =
                            ((CameraCharacteristics) cameraV21.features.exposurePoint().properties.characteristics)
                                    .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    // A missing CONTROL_MAX_REGIONS_AE value and a value of 0 both mean no
                    // support; a value of 1 gives true.
                    Boolean supportsAeRegions = aeRegions != null && aeRegions.intValue() > 0;
                    Integer afRegions =
                            ((CameraCharacteristics) cameraV21.features.focusPoint().properties.characteristics)
                                    .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    Boolean afSupport = afRegions != null && afRegions.intValue() > 0;
                    ((Handler) er.handler).post(
                            new camera.InitializedEvent(
                                    er, wi, ht, supportsAeRegions, afSupport, er_mode, af_mode));
                    return;
                }
                case 15: {
                    camera.TaskResult t0 = ((camera.TaskResult) target);
                    Object buff = arg;
                    t0.success(buff);
                    return;
                }
                case 16: {
                    app.media3.TaggedHolder t0 = (app.media3.TaggedHolder) target;
                    String msg = (String) arg;
                    shared.DownloadTask2 dsoul = (shared.DownloadTask2) t0.api;

                    replies.Reply0 r0 = new replies.Reply0(15);
                    // dsoul.second is appended to the channel name; a suffix of ".1" gives
                    // "dev.flutter.pigeon.camera_android.CameraEventApi.error.1". dsoul.first
                    // supplies the messenger.
                    String channelName =
                            "dev.flutter.pigeon.camera_android.CameraEventApi.error" + (String) dsoul.second;

                    new messaging.MessageChannel(
                                    (messaging.Messenger) dsoul.first,
                                    channelName,
                                    camera.PigeonCodec.INSTANCE,
                                    null)
                            .send(
                                    new ArrayList<>(Collections.singletonList(msg)),
                                    new com.baijiayun.liveuibase.devicetesting.b_2(r0, channelName, 1));

                    return;
                }
                case 17: {
                    fonts.FontCallback j = (fonts.FontCallback) target;
                    Object en = arg;
                    j.onFontRetrieved((Typeface) en);
                    return;
                }
                case 18: {
                    playback.FlushTask t = (playback.FlushTask) target;
                    // arg is another DispatchTask. It runs inside the callback state's lock right
                    // after reset, and the codec adapter has already been flushed by then.
                    DispatchTask x = (DispatchTask) arg;
                    ((codec.CodecAdapter) t.adapter).flush();
                    codec.CallbackState callbackState = (codec.CallbackState) t.callbackState;
                    synchronized (callbackState.lock) {
                        callbackState.reset();
                        x.run();
                    }

                    return;
                }
                case 19: {
                    codec.FrameProcessor processor = (codec.FrameProcessor) target;
                    app.core.MultiRoleHandler frame = (app.core.MultiRoleHandler) arg;
                    // Processes the frame with the processor's own config and publishes the result
                    // through pendingResult.
                    processor.pendingResult.set(processor.process(frame, processor.config, 0));
                    return;
                }
                // Cases 20 to 22 and 25 pass target and arg straight to static helpers of those
                // SDK classes.
                case 20: {
                    TXRTC2 t = (TXRTC2) target;
                    rtc.RtcEvent l = (rtc.RtcEvent) arg;
                    TXRTC2.a(t, l);
                    return;
                }
                case 21: {
                    SdkDebugPanel s = (SdkDebugPanel) target;
                    BRTCStatistics statistics = (BRTCStatistics) arg;
                    SdkDebugPanel.f(s, statistics);
                    return;
                }
                case 22: {
                    LocalAudioDataPipe pipe = (LocalAudioDataPipe) target;
                    JavaAudioDeviceModule.AudioSamples data = (JavaAudioDeviceModule.AudioSamples) arg;
                    LocalAudioDataPipe.c(pipe, data);
                    return;
                }
                case 23: {
                    handleRtspResponse();
                    return;
                }
                case 24: {
                    rtsp.MessageWriter writer = (rtsp.MessageWriter) target;
                    byte[] bits = (byte[]) arg;
                    writer.getClass();
                    try {
                        // Writes the whole array to the writer's stream; an exception from the
                        // write ends the task without being rethrown.
                        writer.outputStream.write(bits);
                    } catch (Exception exception) {
                        return;
                    }
                    return;
                }
                case 25: {
                    LPAnimPPTView l = (LPAnimPPTView) target;
                    String listIndex = (String) arg;
                    LPAnimPPTView.m(l, listIndex);
                    return;
                }
                case 26: {
                    // The call arguments must be a list of nine values in this order: image bytes,
                    // width, height, scale, rotate, a flag for reading EXIF orientation, format
                    // code, a swap flag and quality. A null entry throws NullPointerException.
                    compress.CompressTask task = (compress.CompressTask) target;
                    Context context = (Context) arg;
                    Object args = task.call.arguments;
                    args.getClass();
                    List<Object> list = (List<Object>) args;
                    Object item = list.get(0);
                    item.getClass();
                    byte[] bytes = (byte[]) item;
                    item = list.get(1);
                    item.getClass();
                    int imgWidth = ((Integer) item).intValue();
                    item = list.get(2);
                    item.getClass();
                    int imgHeight = ((Integer) item).intValue();
                    item = list.get(3);
                    item.getClass();
                    int scale = ((Integer) item).intValue();
                    item = list.get(4);
                    item.getClass();
                    int rotate = ((Integer) item).intValue();
                    item = list.get(5);
                    item.getClass();
                    boolean resume = ((Boolean) item).booleanValue();
                    item = list.get(6);
                    item.getClass();
                    int format = ((Integer) item).intValue();
                    item = list.get(7);
                    item.getClass();
                    boolean swap = ((Boolean) item).booleanValue();
                    item = list.get(8);
                    item.getClass();
                    int quality = ((Integer) item).intValue();
                    int orientation = 0;
                    // When the flag is set, the EXIF rotation is read from the bytes; any failure
                    // while reading leaves orientation at 0.
                    if (resume) {
                        try {
                            exif.ExifReader info =
                                    new exif.ExifReader(new ByteArrayInputStream(bytes));
                            orientation = info.rotationDegrees();
                        } catch (Exception ignored) {
                        }
                    }

                    // A quarter turn swaps the target width and height.
                    if (orientation == 90 || orientation == 270) {
                        int temp = imgWidth;
                        imgWidth = imgHeight;
                        imgHeight = temp;
                    }

                    // The encoder is chosen by format code; an unknown code logs a message and
                    // replies null.
                    app.image.decode.ImageEncoder elec = (app.image.decode.ImageEncoder) lookup.EncoderTable.byFormat.get(format);
                    if (elec == null) {
                        logging.Logger.log("No support format.");
                        task.reply(null);
                        return;
                    } else {
                        // The buffer is closed in finally after either reply is sent.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            // The EXIF orientation is added to the requested rotation, so rotate
                            // 90 with orientation 90 passes 180 to encode.
                            elec.encode(
                                    context,
                                    bytes,
                                    baos,
                                    imgWidth,
                                    imgHeight,
                                    scale,
                                    rotate + orientation,
                                    swap,
                                    quality);
                            task.reply(baos.toByteArray());
                            return;
                        } catch (Exception exception) {
                            // Any encoding failure replies null; the stack trace is printed only
                            // when CompressConfig.showLog is set.
                            if (config.CompressConfig.showLog) exception.printStackTrace();

                            task.reply(null);
                            return;
                        } finally {
                            baos.close();
                        }
                    }
                }
                case 27: {
                    messaging.ResultCallback k = (messaging.ResultCallback) target;
                    Object value = arg;
                    // A null callback leaves the value undelivered without error.
                    if (k != null) k.success(value);

                    return;
                }
                case 28: {
                    support.Consumer c = (support.Consumer) target;
                    Object mem2 = arg;
                    c.accept(mem2);
                    return;
                }
                // Any kind not handled above, negative or 29 and higher, hands arg to the
                // EventHandler.
                default: {
                    EventHandler s = (EventHandler) target;
                    source.SourceEvent p = (source.SourceEvent) arg;
                    s.handle(p);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from closing the stream) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown as is and
        // the method never returns normally; the RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
