/*
 * Device state lives in static fields shared by every engine, and each call acts on the device
 * that device() returns. With no current device, device() builds a new listenerless device that is
 * never added, so what is written to it and any callbacks posted for it are lost. joinRoom first
 * puts out other devices that hold the same room and user id (leave with state 1), then stores the
 * room and tells both sides about each peer, replaying what the peer publishes. A frame from
 * onSourceFrame goes through route: it is drawn into its owner's local sink and, while the owner
 * publishes that stream, into each peer's remoteViews sink under the key "userId/nativeIndex". A
 * BIG frame falls back to the SMALL key, and peers that muted the stream are skipped. Music
 * positions are worked out from the uptime clock and the start offset kept in musicStarts.
 */
package org.jaltavia.webrtc.sdk;

import android.media.AudioDeviceInfo;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.EglBase;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreLeaveRoomStats;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreLocalAudioErrorCode;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreLocalAudioState;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreLocalVideoErrorCode;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreLocalVideoState;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreRemoteAudioReason;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreRemoteAudioState;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreRemoteVideoReason;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener.BRTCCoreRemoteVideoState;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioAINsMode;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioMusicParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreMusicPlayObserver;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreNetworkQosParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoEncParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRotation;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreWaterMarkSrcType;
import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

/**
 * Stand-in for the BRTC native core's Java facade (org.jaltavia.webrtc.sdk.BRTCCoreService, a
 * closed native library): the action reports of the live pull player are kept in order, as the
 * core would queue them for upload. Rooms: each engine's callback listener is one device (a phone)
 * of the stand-in; the core's calls act on the current device (the one made last, or the one
 * actAs names). Devices that join the same room id see each other: entry and exit, each other's
 * published video (a source's frames go to the sinks that show it), audio and video mute
 * changes and SEI messages. A user id that joins a room again from another device puts the
 * first device out of the room. Callbacks come on the main thread, as the native core posts them.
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
            route(sourceId, frame);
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

    private static final Handler callbacks = new Handler(Looper.getMainLooper());
    private static final List<Device> devices = new ArrayList<>();
    private static Device current;

    /** One engine's device: its room, what it publishes and what it shows. */
    private static final class Device {
        final BRTCCoreCallbackListener listener;
        BRTCCoreRoomParams room;
        long joinedAt;
        long previewSource;
        long previewSink;
        long screenSource;
        long screenSink;
        BRTCCoreVideoStreamType screenType;
        boolean audioStarted;
        boolean audioMuted;
        boolean bigMuted;
        boolean subMuted = true;
        boolean allRemoteAudioMuted;
        boolean allRemoteVideoMuted;
        int captureVolume = 100;
        int playoutVolume = 100;
        final Map<String, Long> remoteViews = new ConcurrentHashMap<>();
        final Set<String> mutedRemoteVideo = ConcurrentHashMap.newKeySet();
        final Set<String> mutedRemoteAudio = ConcurrentHashMap.newKeySet();
        final List<BRTCCoreAudioFrameCallback> audioFrameCallbacks = new ArrayList<>();

        Device(BRTCCoreCallbackListener listener) {
            this.listener = listener;
        }

        String userId() {
            return room == null ? null : room.userId;
        }

        boolean publishes(BRTCCoreVideoStreamType type) {
            if (type == BRTCCoreVideoStreamType.SUB) {
                return screenSource != 0 && screenType == BRTCCoreVideoStreamType.SUB && !subMuted;
            }
            return (previewSource != 0 || screenType == BRTCCoreVideoStreamType.BIG && screenSource != 0) && !bigMuted;
        }
    }

    private static void post(Device device, java.util.function.Consumer<BRTCCoreCallbackListener> call) {
        BRTCCoreCallbackListener listener = device.listener;
        callbacks.post(() -> {
            // A listener that was removed (its engine destroyed) hears nothing more.
            if (isAdded(device)) {
                call.accept(listener);
            }
        });
    }

    private static synchronized boolean isAdded(Device device) {
        return devices.contains(device);
    }

    private static synchronized List<Device> roomPeers(Device device) {
        List<Device> peers = new ArrayList<>();
        if (device == null || device.room == null) {
            return peers;
        }
        for (Device d : devices) {
            if (d != device && d.room != null && d.room.roomId.equals(device.room.roomId)) {
                peers.add(d);
            }
        }
        return peers;
    }

    private static Device device() {
        // With no engine's listener left (the last destroyed) the calls act on a device in no room.
        return current != null ? current : new Device(null);
    }

    public static synchronized void addBRTCCoreCallbackListener(BRTCCoreCallbackListener listener) {
        Device device = new Device(listener);
        devices.add(device);
        current = device;
    }

    public static synchronized void removeBRTCCoreCallbackListener(BRTCCoreCallbackListener listener) {
        for (Device d : new ArrayList<>(devices)) {
            if (d.listener == listener) {
                leave(d, 0, false);
                devices.remove(d);
                if (current == d) {
                    current = devices.isEmpty() ? null : devices.get(devices.size() - 1);
                }
            }
        }
    }

    /** Stand-in only: the core's calls act from now on for the device in the room as this user. */
    public static synchronized void actAs(String userId) {
        for (Device d : devices) {
            if (userId.equals(d.userId())) {
                current = d;
            }
        }
    }

    /** Stand-in only: the user id of the device the core's calls act for now; null when it is in no room. */
    public static synchronized String actingAs() {
        return current == null ? null : current.userId();
    }

    public static String buildFieldTrails() {
        return fieldTrials.toString();
    }

    private static final StringBuilder fieldTrials = new StringBuilder();

    public static synchronized void addFieldTrials(String trial) {
        fieldTrials.append(trial);
    }

    public static synchronized void resetFieldTrials() {
        fieldTrials.setLength(0);
    }

    public static void joinRoom(BRTCCoreRoomParams params) {
        Device device = device();
        List<Device> kicked = new ArrayList<>();
        synchronized (BRTCCoreService.class) {
            if (params.roomId == null || params.roomId.isEmpty() || params.userId == null || params.userId.isEmpty()) {
                post(device, l -> l.onError(BRTCCoreCallbackListener.BRTCCoreErrorCode.ROOM_LOGIN_REQUEST_ERROR, "room or user id is empty"));
                return;
            }
            for (Device d : devices) {
                if (d != device && d.room != null && d.room.roomId.equals(params.roomId) && d.room.userId.equals(params.userId)) {
                    kicked.add(d);
                }
            }
        }
        for (Device d : kicked) {
            leave(d, 1, true);
        }
        List<Device> peers;
        synchronized (BRTCCoreService.class) {
            device.room = params;
            device.joinedAt = System.currentTimeMillis();
            peers = roomPeers(device);
        }
        post(device, l -> l.onEnterRoom(1L));
        for (Device peer : peers) {
            String peerId = peer.userId();
            post(device, l -> l.onRemoteUserEnterRoom(peerId));
            post(peer, l -> l.onRemoteUserEnterRoom(params.userId));
            tellPublishing(peer, device);
        }
    }

    /** Tells the viewer what the publisher sends now. */
    private static void tellPublishing(Device publisher, Device viewer) {
        String userId = publisher.userId();
        if (publisher.publishes(BRTCCoreVideoStreamType.BIG)) {
            post(viewer, l -> l.onStreamAdd(userId, 2));
            post(viewer, l -> l.onRemoteVideoChange(userId, BRTCCoreVideoStreamType.BIG, BRTCCoreRemoteVideoState.STARTING,
                    BRTCCoreRemoteVideoReason.REMOTE_UNMUTED, 0, 0, System.currentTimeMillis()));
        }
        if (publisher.publishes(BRTCCoreVideoStreamType.SUB)) {
            post(viewer, l -> l.onStreamAdd(userId, 3));
        }
        if (publisher.audioStarted) {
            post(viewer, l -> l.onStreamAdd(userId, 1));
            post(viewer, l -> l.onRemoteAudioChange(userId,
                    publisher.audioMuted ? BRTCCoreRemoteAudioState.STOPPED : BRTCCoreRemoteAudioState.DECODING,
                    publisher.audioMuted ? BRTCCoreRemoteAudioReason.REMOTE_MUTED : BRTCCoreRemoteAudioReason.REMOTE_UNMUTED,
                    System.currentTimeMillis()));
        }
    }

    private static void tellPeers(Device device) {
        for (Device peer : roomPeers(device)) {
            tellPublishing(device, peer);
        }
    }

    public static void exitRoom() {
        Device device = device();
        if (device != null) {
            leave(device, 0, true);
        }
    }

    /** Takes the device out of its room: its peers are told, then the device (state 0 left, 1 put out). */
    private static void leave(Device device, int state, boolean tellDevice) {
        List<Device> peers;
        String userId;
        long duration;
        synchronized (BRTCCoreService.class) {
            if (device.room == null) {
                return;
            }
            peers = roomPeers(device);
            userId = device.userId();
            duration = System.currentTimeMillis() - device.joinedAt;
            device.room = null;
            device.remoteViews.clear();
        }
        BRTCCoreLeaveRoomStats stats = new BRTCCoreLeaveRoomStats();
        stats.state = state;
        stats.durationMs = duration;
        for (Device peer : peers) {
            peer.remoteViews.keySet().removeIf(key -> key.startsWith(userId + "/"));
            post(peer, l -> l.onRemoteUserExitRoom(userId, BRTCCoreVideoStreamType.BIG, stats));
        }
        if (tellDevice) {
            post(device, l -> l.onExitRoom(stats));
        }
    }

    public static void switchRole(BRTCCoreRoomParams.BRTCCoreRoleType role) {
        Device device = device();
        if (device != null && device.room != null) {
            device.room.roleType = role;
        }
    }

    public static String getQosControlZone() {
        return "local";
    }

    public static String getBizControlZone() {
        return "local";
    }

    // ---- video

    public static void startLocalPreview(long sourceId, long sinkId) {
        Device device = device();
        device.previewSource = sourceId;
        device.previewSink = sinkId;
        post(device, l -> l.onLocalVideoChange(BRTCCoreVideoStreamType.BIG, BRTCCoreLocalVideoState.CAPTURING, BRTCCoreLocalVideoErrorCode.OK));
        tellPeers(device);
    }

    public static void stopLocalPreview() {
        Device device = device();
        boolean was = device.publishes(BRTCCoreVideoStreamType.BIG);
        device.previewSource = 0;
        device.previewSink = 0;
        post(device, l -> l.onLocalVideoChange(BRTCCoreVideoStreamType.BIG, BRTCCoreLocalVideoState.STOPPED, BRTCCoreLocalVideoErrorCode.OK));
        if (was) {
            videoStopped(device, BRTCCoreVideoStreamType.BIG, BRTCCoreRemoteVideoReason.REMOTE_OFFLINE);
        }
    }

    private static void videoStopped(Device device, BRTCCoreVideoStreamType type, BRTCCoreRemoteVideoReason reason) {
        String userId = device.userId();
        for (Device peer : roomPeers(device)) {
            post(peer, l -> l.onRemoteVideoChange(userId, type, BRTCCoreRemoteVideoState.STOPPED, reason, 0, 0, System.currentTimeMillis()));
            post(peer, l -> l.onStreamRemove(userId, type == BRTCCoreVideoStreamType.SUB ? 3 : 2));
        }
    }

    public static void muteLocalVideo(BRTCCoreVideoStreamType type, boolean mute) {
        Device device = device();
        boolean was = device.publishes(type);
        if (type == BRTCCoreVideoStreamType.SUB) {
            device.subMuted = mute;
        } else {
            device.bigMuted = mute;
        }
        if (was && mute) {
            videoStopped(device, type, BRTCCoreRemoteVideoReason.REMOTE_MUTED);
        } else if (!was && device.publishes(type)) {
            tellPeers(device);
        }
    }

    public static void startScreenCapture(BRTCCoreVideoStreamType type, BRTCCoreVideoEncParam param, long sourceId, long sinkId) {
        Device device = device();
        device.screenType = type;
        device.screenSource = sourceId;
        device.screenSink = sinkId;
        post(device, l -> l.onScreenCaptureStarted(type));
        tellPeers(device);
    }

    public static void stopScreenCapture() {
        Device device = device();
        if (device.screenSource == 0) {
            return;
        }
        BRTCCoreVideoStreamType type = device.screenType;
        boolean was = device.publishes(type);
        device.screenSource = 0;
        device.screenSink = 0;
        post(device, l -> l.onScreenCaptureStoped(type));
        if (was) {
            videoStopped(device, type, BRTCCoreRemoteVideoReason.REMOTE_OFFLINE);
        }
    }

    public static void pauseScreenCapture() {
        Device device = device();
        BRTCCoreVideoStreamType type = device.screenType;
        post(device, l -> l.onScreenCapturePaused(type, 0));
    }

    public static void resumeScreenCapture() {
        Device device = device();
        BRTCCoreVideoStreamType type = device.screenType;
        post(device, l -> l.onScreenCaptureResumed(type, 0));
    }

    public static void startRemoteView(String userId, BRTCCoreVideoStreamType type, long sinkId) {
        device().remoteViews.put(userId + "/" + type.getNativeIndex(), sinkId);
    }

    public static void stopRemoteView(String userId, BRTCCoreVideoStreamType type) {
        device().remoteViews.remove(userId + "/" + type.getNativeIndex());
    }

    public static void stopAllRemoteView() {
        device().remoteViews.clear();
    }

    public static void muteRemoteVideo(String userId, BRTCCoreVideoStreamType type, boolean mute) {
        String key = userId + "/" + type.getNativeIndex();
        if (mute) {
            device().mutedRemoteVideo.add(key);
        } else {
            device().mutedRemoteVideo.remove(key);
        }
    }

    public static void muteAllRemoteVideo(boolean mute) {
        device().allRemoteVideoMuted = mute;
    }

    /** Sends a source's frame to where it shows: the device's own preview and its peers' views. */
    private static void route(long sourceId, VideoFrame frame) {
        List<Device> all;
        synchronized (BRTCCoreService.class) {
            all = new ArrayList<>(devices);
        }
        for (Device d : all) {
            BRTCCoreVideoStreamType type;
            long localSink;
            if (d.previewSource == sourceId) {
                type = BRTCCoreVideoStreamType.BIG;
                localSink = d.previewSink;
            } else if (d.screenSource == sourceId) {
                type = d.screenType;
                localSink = d.screenSink;
            } else {
                continue;
            }
            draw(localSink, frame);
            if (!d.publishes(type)) {
                continue;
            }
            for (Device peer : roomPeers(d)) {
                String key = d.userId() + "/" + type.getNativeIndex();
                Long sink = peer.remoteViews.get(key);
                if (sink == null && type == BRTCCoreVideoStreamType.BIG) {
                    // the small stream is the big one scaled down here
                    sink = peer.remoteViews.get(d.userId() + "/" + BRTCCoreVideoStreamType.SMALL.getNativeIndex());
                }
                if (sink != null && !peer.allRemoteVideoMuted && !peer.mutedRemoteVideo.contains(key)) {
                    draw(sink, frame);
                }
            }
        }
    }

    private static void draw(long sinkId, VideoFrame frame) {
        VideoSink sink = sinkId == 0 ? null : sinks.get(sinkId);
        if (sink != null) {
            sink.onFrame(frame);
        }
    }

    public static void setVideoEncoderParam(BRTCCoreVideoEncParam param) {
        encoderParam = param;
    }

    private static BRTCCoreVideoEncParam encoderParam;

    public static void enableSmallVideoStream(boolean enable, BRTCCoreVideoEncParam param) {
        smallStreamParam = enable ? param : null;
    }

    private static BRTCCoreVideoEncParam smallStreamParam;

    public static void enableCustomVideoCapture(BRTCCoreVideoStreamType type, boolean enable) {
        customVideoSource = enable ? createVideoSource(true) : 0;
    }

    private static long customVideoSource;

    public static void sendCustomVideoData(BRTCCoreVideoStreamType type, VideoFrame frame) {
        Device device = device();
        if (frame == null || customVideoSource == 0) {
            return;
        }
        if (device.previewSource == 0) {
            device.previewSource = customVideoSource;
            tellPeers(device);
        }
        onSourceFrame(device.previewSource, frame);
    }

    public static void setVideoEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
    }

    private static boolean encoderMirror;

    public static void setVideoEncoderRotation(BRTCCoreVideoRotation rotation) {
        encoderRotation = rotation;
    }

    private static BRTCCoreVideoRotation encoderRotation = BRTCCoreVideoRotation.ROTATION_0;

    public static void setRemoteVideoStreamType(String userId, BRTCCoreVideoStreamType type) {
    }

    public static void setVideoFallbackEnable(boolean enable) {
    }

    public static void setVideoSvcEnable(boolean enable, BRTCCoreVideoStreamType type) {
    }

    public static void setVideoMuteImage(byte[] data, int width, int height, int fps) {
    }

    public static void setWaterMark(BRTCCoreVideoStreamType type, byte[] data, BRTCCoreWaterMarkSrcType srcType, int width, int height,
                                    float x, float y, float widthRatio, boolean visible) {
    }

    public static void setVideoDecoderWHLimit(int width, int height) {
    }

    public static void addVideoDecoderLimitInfo(String codecName, int maxInstanceCount) {
    }

    public static void setNetworkQosParam(BRTCCoreNetworkQosParam param) {
    }

    public static void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    /** The beauty filter (a GL filter; none in the stand-in). */
    public static BeautyManager getBeautyManager() {
        return null;
    }

    /** The core's beauty filter. */
    public interface BeautyManager {
        void setEnabled(boolean enabled);

        void setBeautyLevel(float level);

        void setWhitenessLevel(float level);

        void enableGrayscaleFilter(boolean enabled);
    }

    // ---- audio

    public static void startLocalAudio(BRTCCoreAudioQuality quality) {
        Device device = device();
        boolean was = device.audioStarted;
        device.audioStarted = true;
        post(device, l -> l.onLocalAudioChange(BRTCCoreLocalAudioState.RECORDING, BRTCCoreLocalAudioErrorCode.OK));
        if (recordStateCallback != null) {
            recordStateCallback.onAudioRecordDeviceCreated();
            recordStateCallback.onWebRtcAudioRecordStart();
        }
        if (!was) {
            tellPeers(device);
        }
    }

    public static void stopLocalAudio() {
        Device device = device();
        if (!device.audioStarted) {
            return;
        }
        device.audioStarted = false;
        post(device, l -> l.onLocalAudioChange(BRTCCoreLocalAudioState.STOPPED, BRTCCoreLocalAudioErrorCode.OK));
        if (recordStateCallback != null) {
            recordStateCallback.onWebRtcAudioRecordStop();
        }
        String userId = device.userId();
        for (Device peer : roomPeers(device)) {
            post(peer, l -> l.onStreamRemove(userId, 1));
        }
    }

    public static void muteLocalAudio(boolean mute) {
        Device device = device();
        if (device.audioMuted == mute) {
            return;
        }
        device.audioMuted = mute;
        if (!device.audioStarted) {
            return;
        }
        String userId = device.userId();
        for (Device peer : roomPeers(device)) {
            post(peer, l -> l.onRemoteAudioChange(userId,
                    mute ? BRTCCoreRemoteAudioState.STOPPED : BRTCCoreRemoteAudioState.DECODING,
                    mute ? BRTCCoreRemoteAudioReason.REMOTE_MUTED : BRTCCoreRemoteAudioReason.REMOTE_UNMUTED,
                    System.currentTimeMillis()));
        }
    }

    /** Whether the current device sends its microphone now (started and not muted). */
    public static boolean isSendingAudio() {
        Device device = device();
        return device != null && device.audioStarted && !device.audioMuted;
    }

    public static void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            device().mutedRemoteAudio.add(userId);
        } else {
            device().mutedRemoteAudio.remove(userId);
        }
    }

    public static void muteAllRemoteAudio(boolean mute) {
        device().allRemoteAudioMuted = mute;
    }

    public static void setRemoteAudioVolume(String userId, int volume) {
    }

    public static void setAudioCaptureVolume(int volume) {
        device().captureVolume = volume;
    }

    public static int getAudioCaptureVolume() {
        return device().captureVolume;
    }

    public static void setAudioPlayoutVolume(int volume) {
        device().playoutVolume = volume;
    }

    public static int getAudioPlayoutVolume() {
        return device().playoutVolume;
    }

    public static void enableAudioVolumeEvaluation(int interval, boolean enable) {
    }

    public static void enableAutoRequestAudioFocus(boolean enable) {
    }

    public static void enableCustomAudioCapture(boolean enable) {
    }

    public static void sendCustomAudioData(BRTCCoreAudioFrame frame) {
        Device device = device();
        for (BRTCCoreAudioFrameCallback callback : new ArrayList<>(device.audioFrameCallbacks)) {
            callback.onLocalProcessedAudioFrame(frame);
        }
    }

    public static void addAudioFrameCallback(BRTCCoreAudioFrameCallback callback) {
        device().audioFrameCallbacks.add(callback);
    }

    public static void removeAudioFrameCallback(BRTCCoreAudioFrameCallback callback) {
        for (Device d : devices) {
            d.audioFrameCallbacks.remove(callback);
        }
    }

    public static void enableFakeAudioSourcePlay(boolean enable) {
    }

    public static void enablePreCreateAudioRecord(boolean enable) {
    }

    public static void useLegacyAudioTrack(boolean legacy) {
    }

    public static void enableVoiceEarMonitor(boolean enable) {
    }

    public static void setVoiceEarMonitorVolume(int volume) {
    }

    public static void setAINS(boolean enable) {
    }

    public static void setNSMode(BRTCCoreAudioAINsMode mode) {
    }

    public static void setAudioEQEnable(boolean enable) {
    }

    public static void setAcousticEchoCanceler(boolean enable) {
    }

    public static void setNoiseSuppressor(boolean enable) {
    }

    public static void setAutomaticGainControl(boolean enable) {
    }

    public static void setToggleAudioSource(boolean toggle) {
    }

    public static void setMicrophoneVolume(int volume) {
    }

    public static void setMicrophoneMute(boolean mute) {
        muteLocalAudio(mute);
    }

    public static void setSpeakerMute(boolean mute) {
        muteAllRemoteAudio(mute);
    }

    public static void setSystemVolumeType(int type) {
    }

    public static void updateAudioMode(int mode) {
    }

    private static AudioRoutingController.AudioRoute audioRoute = AudioRoutingController.AudioRoute.SPEAKERPHONE;
    private static AudioRoutingController.AudioRouteStateCallback audioRouteCallback;

    public static AudioRoutingController.AudioRoute getCurrentAudioRoute() {
        return audioRoute;
    }

    public static void setAudioRoute(AudioRoutingController.AudioRoute route) {
        audioRoute = route;
        AudioRoutingController.AudioRouteStateCallback callback = audioRouteCallback;
        if (callback != null) {
            callback.onAudioRouteChanged(route);
        }
    }

    public static void setAudioRouteStateCallback(AudioRoutingController.AudioRouteStateCallback callback) {
        audioRouteCallback = callback;
    }

    public static int setPreferredAudioInput(AudioDeviceInfo info) {
        return 0;
    }

    public static int setPreferredAudioOutput(AudioDeviceInfo info) {
        return 0;
    }

    private static JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback;

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        recordStateCallback = callback;
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
    }

    // ---- music (audio effects): files the stand-in plays by their length on the clock

    private static final Map<Integer, BRTCCoreMusicPlayObserver> musicObservers = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> musicStarts = new ConcurrentHashMap<>();

    public static void setMusicObserver(int musicId, BRTCCoreMusicPlayObserver observer) {
        if (observer == null) {
            musicObservers.remove(musicId);
        } else {
            musicObservers.put(musicId, observer);
        }
    }

    public static void startPlayMusic(BRTCCoreAudioMusicParam param) {
        boolean exists = param.musicSourcePath != null && new java.io.File(param.musicSourcePath).isFile();
        if (exists) {
            musicStarts.put(param.musicId, android.os.SystemClock.uptimeMillis() - param.startTimeInMs);
        }
        BRTCCoreMusicPlayObserver observer = musicObservers.get(param.musicId);
        if (observer != null) {
            int code = exists ? 0 : -1;
            callbacks.post(() -> observer.onStart(param.musicId, code));
        }
    }

    public static void stopPlayMusic(int musicId) {
        if (musicStarts.remove(musicId) != null) {
            BRTCCoreMusicPlayObserver observer = musicObservers.get(musicId);
            if (observer != null) {
                callbacks.post(() -> observer.onComplete(musicId, 0));
            }
        }
    }

    public static void pausePlayMusic(int musicId) {
    }

    public static void resumePlayMusic(int musicId) {
    }

    public static void seekMusicToPosInTime(int musicId, int posMs) {
        if (musicStarts.containsKey(musicId)) {
            musicStarts.put(musicId, android.os.SystemClock.uptimeMillis() - posMs);
        }
    }

    public static Long getMusicCurrentPosInMS(int musicId) {
        Long start = musicStarts.get(musicId);
        return start == null ? -1L : android.os.SystemClock.uptimeMillis() - start;
    }

    public static Long getMusicDurationInMS(String path) {
        java.io.File file = path == null ? null : new java.io.File(path);
        // the stand-in's music files are PCM, 16 bit mono at 48 kHz
        return file == null || !file.isFile() ? -1L : file.length() / 96;
    }

    public static void setAllMusicVolume(int volume) {
    }

    public static void setMusicPitch(int musicId, float pitch) {
    }

    public static void setMusicPlayoutVolume(int musicId, int volume) {
    }

    public static void setMusicPublishVolume(int musicId, int volume) {
    }

    public static void setMusicSpeedRate(int musicId, float rate) {
    }

    // ---- messages

    private static int cmdSeq;

    public static boolean sendCustomCmdMsg(int cmdId, byte[] data, int length, boolean reliable, boolean ordered) {
        Device device = device();
        if (device.room == null) {
            return false;
        }
        String userId = device.userId();
        String message = new String(data, 0, length, StandardCharsets.UTF_8);
        int seq;
        synchronized (BRTCCoreService.class) {
            seq = ++cmdSeq;
        }
        for (Device peer : roomPeers(device)) {
            post(peer, l -> l.onRecvCustomCmdMsg(userId, cmdId, seq, message));
        }
        return true;
    }

    public static boolean sendSEIMsg(byte[] data, int length, int repeatCount) {
        Device device = device();
        if (device.room == null || !device.publishes(BRTCCoreVideoStreamType.BIG)) {
            return false;
        }
        String userId = device.userId();
        byte[] copy = java.util.Arrays.copyOf(data, length);
        for (Device peer : roomPeers(device)) {
            post(peer, l -> l.onRemoteSEIMsgRecv(userId, copy, length));
        }
        return true;
    }

    // ---- logging and settings

    private static BRTCCoreLogCallback logCallback;
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogCallback(BRTCCoreLogCallback callback) {
        logCallback = callback;
    }

    public static void callExperimentalAPI(String json) {
        LogUtil.i(TAG, "experimental: " + json);
    }
}
