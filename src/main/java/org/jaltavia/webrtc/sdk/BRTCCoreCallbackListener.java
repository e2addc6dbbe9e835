/*
 * Receives events from the native RTC core. Every method is annotated @CalledByNative and, except
 * onError, has an empty body, so a subclass overrides only the events it needs but must implement
 * onError. The methods form an older set keyed by plain ints and strings and a newer set that
 * carries the enums and stat holders nested in this class. Several names are overloaded across the
 * two sets, such as onEnterRoom(int) and onEnterRoom(long), and each overload is a separate method
 * reached only by its exact signature. The class keeps no state of its own.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CalledByNative;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreCollectionQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;
import org.jaltavia.webrtc.sdk.blive.BliveMixStreamProperty;
import org.jaltavia.webrtc.sdk.blive.BliveRoomConfig;
import org.jaltavia.webrtc.sdk.blive.BliveTask;

/**
 * 回调
 */
public abstract class BRTCCoreCallbackListener {

    /**
     * Native code reaches these methods by name and parameter types, so a rename or signature
     * change has to be matched on the native side or the event is no longer delivered.
     */
    @CalledByNative
    public void onBliveConflictLogin() {
    }

    @CalledByNative
    public void onBliveConnectionLost() {
    }

    @CalledByNative
    public void onBliveConnectionRecovery() {
    }

    @CalledByNative
    public void onBliveEnterRoom(int result, BliveTask[] roomTaskList, BliveRoomConfig roomConfig) {
    }

    @CalledByNative
    public void onBliveExitRoom(int result) {
    }

    @CalledByNative
    public void onBliveSwitchRole(int role) {
    }

    @CalledByNative
    public void onBliveTryToReconnect() {
    }

    @CalledByNative
    public void onConnectionLost() {
    }

    @CalledByNative
    public void onConnectionRecovery() {
    }

    /**
     * The stream type arrives here as the BRTCCoreVideoStreamType enum, while
     * onFirstVideoFrameDecoded below receives its stream type as a plain int.
     */
    @CalledByNative
    public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int errorCode, boolean reconnected) {
    }

    /**
     * Overload of onEnterRoom(long elapsed) further down: a Java call such as onEnterRoom(0) binds
     * here, while onEnterRoom(0L) binds to the long variant, and overriding one leaves the other a
     * no-op.
     */
    @CalledByNative
    public void onEnterRoom(int result) {
    }

    /**
     * The only abstract callback, so every concrete listener has to supply an onError body even if
     * it overrides nothing else.
     */
    @CalledByNative
    public abstract void onError(int errorCode, String errorMsg);

    /**
     * The int overload; onExitRoom(BRTCCoreLeaveRoomStats) below is a separate method, and a call
     * passing null binds to that one because null cannot convert to int.
     */
    @CalledByNative
    public void onExitRoom(int reason) {
    }

    @CalledByNative
    public void onFirstAudioFrame(String userId) {
    }

    @CalledByNative
    public void onFirstVideoFrameDecoded(String userId, int streamType, int width, int height) {
    }

    @CalledByNative
    public void onLocalVideoFallback(boolean fallback) {
    }

    @CalledByNative
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
    }

    @CalledByNative
    public void onMixStreamAdded(String taskId, BliveMixStreamProperty property) {
    }

    @CalledByNative
    public void onMixStreamRemoved(String taskId, String reason, String extraInfo) {
    }

    @CalledByNative
    public void onMixStreamUpdate(String taskId, BliveMixStreamProperty property) {
    }

    @CalledByNative
    public void onMixedNotification(String type, String content) {
    }

    /**
     * Overloaded by onNetworkQuality(BRTCCoreNetworkQualityInfo, BRTCCoreNetworkQualityInfo[])
     * further down; the two differ in parameter types, so an override of one does not receive
     * calls made to the other.
     */
    @CalledByNative
    public void onNetworkQuality(BRTCCoreCollectionQuality[] quality) {
    }

    @CalledByNative
    public void onQueryUser(String[] successList,String[] failedList) {
    }

    @CalledByNative
    public void onRecvAIMsg(String userId, String data) {
    }

    @CalledByNative
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String message) {
    }

    /**
     * The payload arrives as a String here, unlike onRemoteSEIMsgRecv further down, which receives
     * bytes.
     */
    @CalledByNative
    public void onRecvSEIMsg(String userId, String data) {
    }

    @CalledByNative
    public void onRemoteUserEnterRoom(String userId) {
    }

    @CalledByNative
    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    @CalledByNative
    public void onRemoteVideoFallback(String userId, boolean fallback) {
    }

    @CalledByNative
    public void onScreenCapturePaused(int reason) {
    }

    @CalledByNative
    public void onScreenCaptureResumed(int reason) {
    }

    /**
     * The no-argument form; the onScreenCapture* methods further down add a leading
     * BRTCCoreVideoStreamType parameter and are distinct overloads.
     */
    @CalledByNative
    public void onScreenCaptureStarted() {
    }

    @CalledByNative
    public void onScreenCaptureStoped(int reason) {
    }

    @CalledByNative
    public void onSendFirstLocalAudioFrame() {
    }

    @CalledByNative
    public void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
    }

    @CalledByNative
    public void onStartTranscode(String taskid,int code,String message) {
    }

    @CalledByNative
    public void onStatistics(BRTCCoreStatistics statistics) {
    }

    @CalledByNative
    public void onStopTranscode(String taskid,int code,String message) {
    }

    @CalledByNative
    public void onSwitchRole(int errorCode, String errorMessage) {
    }

    @CalledByNative
    public void onSyncRoom() {
    }

    @CalledByNative
    public void onTryToReconnect() {
    }

    @CalledByNative
    public void onUserAudioAvailable(String userId, boolean available) {
    }

    @CalledByNative
    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    @CalledByNative
    public void onUserVideoAvailable(String userId, boolean available) {
    }

    @CalledByNative
    public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int newWidth, int newHeight) {
    }

    @CalledByNative
    public void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int totalVolume,int bizType) {
    }

    @CalledByNative
    public void onWarning(int warningCode, String warningMsg) {
    }

    // The newer core API: room, media-state and statistics callbacks and the types they carry.
    // No-ops by default like the callbacks above.

    public static final class BRTCCoreErrorCode {
        /**
         * Constant holder: the private constructor below keeps it from being instantiated, so the
         * value is read as BRTCCoreErrorCode.ROOM_LOGIN_REQUEST_ERROR.
         */
        public static final int ROOM_LOGIN_REQUEST_ERROR = 1;

        private BRTCCoreErrorCode() {
        }
    }

    /**
     * Each enum keeps its constants in declaration order, and ordinal() follows that order; for
     * example, RECORDING has ordinal 1, so inserting a constant in the middle shifts every later
     * ordinal.
     */
    public enum BRTCCoreLocalAudioState { STOPPED, RECORDING, ENCODING, FAILED }

    public enum BRTCCoreLocalAudioErrorCode { OK, FAILURE, DEVICE_NO_PERMISSION }

    public enum BRTCCoreLocalVideoState { STOPPED, CAPTURING, ENCODING, FAILED }

    public enum BRTCCoreLocalVideoErrorCode { OK, FAILURE, DEVICE_NO_PERMISSION }

    public enum BRTCCoreRemoteAudioState { STOPPED, STARTING, DECODING, FROZEN, FAILED }

    /**
     * The remote audio and video reason enums declare the same eight constants in the same order,
     * but they are separate types, so a value of one cannot be passed where the other is expected.
     */
    public enum BRTCCoreRemoteAudioReason { INTERNAL, NETWORK_CONGESTION, NETWORK_RECOVERY, LOCAL_MUTED, LOCAL_UNMUTED, REMOTE_MUTED, REMOTE_UNMUTED, REMOTE_OFFLINE }

    public enum BRTCCoreRemoteVideoState { STOPPED, STARTING, DECODING, FROZEN, FAILED }

    public enum BRTCCoreRemoteVideoReason { INTERNAL, NETWORK_CONGESTION, NETWORK_RECOVERY, LOCAL_MUTED, LOCAL_UNMUTED, REMOTE_MUTED, REMOTE_UNMUTED, REMOTE_OFFLINE }

    public enum BRTCCoreSwitchRoomErrorCode { OK, FAILED }

    public enum BRTCCoreNetworkType { UNKNOWN, WIFI, MOBILE, NONE }

    public enum BRTCCoreLocalReportKeyEventId { FIRST_FRAME }

    public enum BRTCCoreLocalReportKeyEventMediaType { AUDIO, VIDEO }

    public enum BRTCCoreLocalReportKeyEventResultType { SUCCESS, FAILED }

    /** How a user left: the room state then (0 left by the user, 1 kicked, 2 room closed). */
    public static class BRTCCoreLeaveRoomStats {
        /**
         * Plain mutable holder with public fields and no constructor, so a new instance starts
         * with state 0 and durationMs 0 until it is filled.
         */
        public int state;
        public long durationMs;
    }

    /**
     * Pairs a userId with an int quality; onNetworkQuality(localQuality, remoteQuality) receives
     * one of these for the local side and an array for the remote side.
     */
    public static class BRTCCoreNetworkQualityInfo {
        public String userId;
        public int quality;
    }

    public static class BRTCCoreRtcStats {
        public int roundTripTimeMS;
        public int packetsUploadLossRate;
        public int packetsDownLossRate;
        public long sendBytes;
        public long receiveBytes;
    }

    public static class BRTCCoreRtcStatsLocal {
        public int streamType;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
    }

    /**
     * Per-stream figures for one remote user, keyed by userId and streamType; the local
     * counterpart above carries no userId.
     */
    public static class BRTCCoreRtcStatsRemote {
        public String userId;
        public int streamType;
        public int finalLoss;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int jitterBufferDelay;
    }

    public static class BRTCCoreRtcStatsArray {
        /**
         * Both arrays start empty rather than null, so code reading a freshly created holder can
         * loop over them without a null check, and a length of 0 means no entries.
         */
        public BRTCCoreRtcStatsLocal[] ptrLocalStatistics = new BRTCCoreRtcStatsLocal[0];
        public BRTCCoreRtcStatsRemote[] ptrRemoteStatistics = new BRTCCoreRtcStatsRemote[0];
    }

    @CalledByNative
    public void onCameraChange(boolean isFront) {
    }

    @CalledByNative
    public void onDeviceReady() {
    }

    /**
     * The long elapsed parameter is the only thing that separates this method from onEnterRoom(int
     * result) above.
     */
    @CalledByNative
    public void onEnterRoom(long elapsed) {
    }

    @CalledByNative
    public void onExitRoom(BRTCCoreLeaveRoomStats stats) {
    }

    @CalledByNative
    public void onLocalAudioChange(BRTCCoreLocalAudioState state, BRTCCoreLocalAudioErrorCode code) {
    }

    /**
     * The event is described by three enums plus a video size and a timestamp, all delivered in
     * one call; this default ignores them.
     */
    @CalledByNative
    public void onLocalFirstAVFrame(BRTCCoreLocalReportKeyEventId eventId, BRTCCoreLocalReportKeyEventMediaType mediaType,
                                    BRTCCoreLocalReportKeyEventResultType resultType, int videoWidth, int videoHeight, long ts) {
    }

    @CalledByNative
    public void onLocalQualityImprove(String userId, BRTCCoreVideoStreamType streamType, int qualityLevel, String reason) {
    }

    @CalledByNative
    public void onLocalVideoChange(BRTCCoreVideoStreamType streamType, BRTCCoreLocalVideoState state, BRTCCoreLocalVideoErrorCode code) {
    }

    @CalledByNative
    public void onMicDidReady() {
    }

    @CalledByNative
    public void onNetworkQuality(BRTCCoreNetworkQualityInfo localQuality, BRTCCoreNetworkQualityInfo[] remoteQuality) {
    }

    @CalledByNative
    public void onNetworkTypeChange(BRTCCoreNetworkType networkType) {
    }

    @CalledByNative
    public void onRemoteAudioChange(String userId, BRTCCoreRemoteAudioState state, BRTCCoreRemoteAudioReason reason, long timestamp) {
    }

    /**
     * The payload comes as a byte array together with a separate messageLen, unlike onRecvSEIMsg
     * above, which receives a String.
     */
    @CalledByNative
    public void onRemoteSEIMsgRecv(String userId, byte[] message, int messageLen) {
    }

    @CalledByNative
    public void onRemoteUserExitRoom(String userId, BRTCCoreVideoStreamType streamType, BRTCCoreLeaveRoomStats stats) {
    }

    @CalledByNative
    public void onRemoteVideoChange(String userId, BRTCCoreVideoStreamType streamType, BRTCCoreRemoteVideoState state,
                                    BRTCCoreRemoteVideoReason reason, int videoWidth, int videoHeight, long ts) {
    }

    /**
     * One call delivers session totals, one local holder, two BRTCCoreRtcStatsArray holders of the
     * same type for local and remote streams, and a JSON string.
     */
    @CalledByNative
    public void onRtcStats(BRTCCoreRtcStats rtcStats, BRTCCoreRtcStatsLocal localStats, BRTCCoreRtcStatsArray localArrayStats,
                           BRTCCoreRtcStatsArray remoteArrayStats, String jsonStr) {
    }

    @CalledByNative
    public void onScreenCaptureStarted(BRTCCoreVideoStreamType streamType) {
    }

    @CalledByNative
    public void onScreenCaptureStoped(BRTCCoreVideoStreamType streamType) {
    }

    @CalledByNative
    public void onScreenCaptureStopComplete(BRTCCoreVideoStreamType streamType, int reason) {
    }

    @CalledByNative
    public void onScreenCapturePaused(BRTCCoreVideoStreamType streamType, int reason) {
    }

    @CalledByNative
    public void onScreenCaptureResumed(BRTCCoreVideoStreamType streamType, int reason) {
    }

    @CalledByNative
    public void onServerConnectChanged(int type, int statusCode, String statusMsg) {
    }

    @CalledByNative
    public void onSwitchRoom(BRTCCoreSwitchRoomErrorCode errorCode, String errorMsg) {
    }

    /**
     * Media is identified here only by an int mediaType, not by the
     * BRTCCoreLocalReportKeyEventMediaType enum.
     */
    @CalledByNative
    public void onStreamAdd(String userId, int mediaType) {
    }

    @CalledByNative
    public void onStreamRemove(String userId, int mediaType) {
    }
}
