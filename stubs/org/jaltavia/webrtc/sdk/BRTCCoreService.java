package org.jaltavia.webrtc.sdk;

import com.baijiayun.EglBase;
import com.baijiayun.utils.LogUtil;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

/**
 * Stand-in for the BRTC native core's Java facade (org.jaltavia.webrtc.sdk.BRTCCoreService, a
 * closed native library): the action reports of the live pull player are kept in order, as the
 * core would queue them for upload.
 */
public final class BRTCCoreService {
    private static final String TAG = "BRTCCoreService";
    private static final List<BliveActionReport> bliveActionReports = new ArrayList<>();

    private static final EglBase.Context eglBaseContext = new EglBase.Context() {
    };

    private BRTCCoreService() {
    }

    private static final AtomicLong nextSourceId = new AtomicLong(1);
    private static final Map<Long, VideoFrame> sourceFrames = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> sources = new ConcurrentHashMap<>();

    /** A new video source for a capturer; its frames come to onSourceFrame under this id. */
    public static long createVideoSource(boolean isExternalCapture) {
        long id = nextSourceId.getAndIncrement();
        sources.put(id, isExternalCapture);
        return id;
    }

    /** A frame a source's capturer delivered (after the source's processor). */
    public static void onSourceFrame(long sourceId, VideoFrame frame) {
        if (sources.containsKey(sourceId)) {
            sourceFrames.put(sourceId, frame);
        }
    }

    public static void releaseVideoSource(long sourceId) {
        sources.remove(sourceId);
        sourceFrames.remove(sourceId);
    }

    /** The last frame the source delivered, or null. */
    public static VideoFrame getLastSourceFrame(long sourceId) {
        return sourceFrames.get(sourceId);
    }

    private static final AtomicLong nextSinkId = new AtomicLong(1);
    private static final Map<Long, VideoSink> sinks = new ConcurrentHashMap<>();

    /** A renderer's sink; the core draws a stream into it by this id. */
    public static long registerVideoSink(VideoSink sink) {
        long id = nextSinkId.getAndIncrement();
        sinks.put(id, sink);
        return id;
    }

    public static void unregisterVideoSink(long sinkId) {
        sinks.remove(sinkId);
    }

    /** The sink under this id, or null. */
    public static VideoSink getVideoSink(long sinkId) {
        return sinks.get(sinkId);
    }

    /** The GL context the core's renderers share. */
    public static EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }

    public static void addBliveActionReport(BliveActionReport report) {
        synchronized (bliveActionReports) {
            bliveActionReports.add(report);
        }
        LogUtil.d(TAG, "blive action: " + report);
    }

    /** The reports queued so far, oldest first. */
    public static List<BliveActionReport> getBliveActionReports() {
        synchronized (bliveActionReports) {
            return new ArrayList<>(bliveActionReports);
        }
    }
}
