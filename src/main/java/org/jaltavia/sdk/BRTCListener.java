/*
 * Every callback here has an empty body, so a subclass overrides only the events it needs. Several
 * events come in two overloads (an int or an enum stream type or reason, a list or an array for
 * network quality), and each overload is a separate method, so overriding one does not catch calls
 * made to the other. The nested interfaces are not part of the listener: the adapter takes them
 * through their own calls (snapShotVideo, setAudioFrameListener, setLocalVideoProcessListener).
 */
package org.jaltavia.sdk;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * The engine's callbacks to the app. Each one does nothing here; an app overrides those it uses.
 * The engine delivers them on the main thread (BRTCListenerProxy).
 */
public abstract class BRTCListener {

    /**
     * BRTCImpl.enterRoom calls this with the non-zero isValid code, the message "Invalid room
     * params" and a null extraInfo, so an override must accept a null Bundle.
     */
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    /** Entered the room after useTime ms; a negative value is the error code of a failed entry. */
    public void onEnterRoom(long useTime) {
    }

    public void onExitRoom(int reason) {
    }

    public void onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType, int width, int height) {
    }

    /**
     * The int overload of the same event; an app that wants it in both forms overrides both.
     */
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onFirstVideoFrameDecoded(String userId, int streamType, int width, int height) {
    }

    public void onFirstAudioFrame(String userId) {
    }

    public void onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType streamType) {
    }

    /**
     * Int overload of the enum form above.
     */
    public void onSendFirstLocalVideoFrame(int streamType) {
    }

    public void onSendFirstLocalAudioFrame() {
    }

    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfo, int totalVolume) {
    }

    public void onNetworkQuality(ArrayList<BRTCDef.BRTCNetworkQualityInfo> qualityList) {
    }

    public void onStatistics(BRTCStatistics statistics) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
    }

    public void onRecvSEIMsg(String userId, byte[] message) {
    }

    public void onRecvAIMsg(String userId, byte[] message) {
    }

    public void onStartTranscode(String userId) {
    }

    public void onStopTranscode(String userId) {
    }

    public void onScreenCaptureStarted() {
    }

    public void onScreenCaptureStoped(int reason) {
    }

    public void onScreenCapturePaused() {
    }

    public void onScreenCaptureResumed() {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }

    public void onCameraDidReady() {
    }

    public void onMicDidReady() {
    }

    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {
    }

    public void onAudioRecordSilencedNotify(boolean silenced) {
    }

    public void onRemoteVideoFallback(String userId, boolean isFallback) {
    }

    public void onLocalVideoFallback(boolean isFallback) {
    }

    public void onMixStreamAdded(String userId, BRTCDef.MixSteamAddressBean addressBean) {
    }

    public void onMixStreamUpdate(String userId, BRTCDef.MixSteamAddressBean addressBean) {
    }

    public void onMixedNotification(String userId, String muteUserId) {
    }

    public void onMixStreamRemoved(String streamName) {
    }

    public void onBliveSwitchRole(BRTCDef.BRTCRoleType role) {
    }

    public void onEnterBliveRoom(long useTime, BRTCDef.MixStreamTask[] mixStreamTasks) {
    }

    public void onExitBliveRoom(int reason) {
    }

    public void onBliveConflictLogin() {
    }

    public void onBliveConnectionRecovery() {
    }

    public void onBliveConnectionLost() {
    }

    public void onBliveTryToReconnect() {
    }

    // The newer core API's events.
    public void onLocalAudioChange(BRTCDef.BRTCLocalAudioState state, BRTCDef.BRTCLocalAudioErrorCode code) {
    }

    public void onLocalVideoChange(BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCLocalVideoState state,
                                   BRTCDef.BRTCLocalVideoErrorCode code) {
    }

    public void onLocalQualityImprove(String userId, BRTCDef.BRTCVideoStreamType streamType, int qualityLevel, String reason) {
    }

    public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason,
                                    long timestamp) {
    }

    public void onRemoteVideoChange(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRemoteVideoState state,
                                    BRTCDef.BRTCRemoteVideoReason reason, int width, int height, long timestamp) {
    }

    /**
     * Array form of network quality: the local user's quality comes apart from the remote users',
     * unlike the list overload above.
     */
    public void onNetworkQuality(BRTCDef.BRTCNetworkQualityInfo localQuality, BRTCDef.BRTCNetworkQualityInfo[] remoteQuality) {
    }

    public void onSwitchRoom(BRTCDef.BRTCSwitchRoomErrorCode errCode, String errMsg) {
    }

    /** A user began to send a media (1 audio, 2 video, 3 sub video). */
    public void onStreamAdd(String userId, int mediaType) {
    }

    /**
     * Uses the same mediaType codes as onStreamAdd.
     */
    public void onStreamRemove(String userId, int mediaType) {
    }

    /** Given a picture of a stream's last frame, or null when it has shown none. */
    public interface BRTCSnapShotListener {
        /**
         * An override must handle a null bitmap.
         */
        void onSnapshotComplete(android.graphics.Bitmap bitmap);
    }

    /**
     * The audio the engine captures, processes, mixes and plays, frame by frame; called on the
     * audio thread.
     */
    public interface BRTCAudioFrameListener {

        /**
         * Runs on the audio thread, so time spent here is spent on that thread.
         */
        void onCapturedRawAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onPlayAudioFrame(BRTCDef.BRTCAudioFrame frame, String userId);

        void onMixedPlayAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onCustomAudioRenderingFrame(BRTCDef.BRTCAudioFrame frame);
    }

    /**
     * Processes the local camera's frames before they are sent: dst starts as a copy of src, and
     * what the listener writes into dst is sent.
     */
    public interface BRTCVideoFrameListener {

        /**
         * The adapter takes this interface through setLocalVideoProcessListener together with a
         * colour format and a buffer type.
         */
        void onGLContextCreated();

        /**
         * dst already holds a copy of src when this is called, so leaving it untouched sends the
         * frame unchanged.
         */
        void onProcessVideoFrame(BRTCVideoFrame src, BRTCVideoFrame dst);

        void onGLContextDestroy();
    }
}
