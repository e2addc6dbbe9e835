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
     * Native code calls these methods by name and signature, so a rename or parameter change must
     * be matched on the native side. Every callback except onError is a no-op by default, and
     * subclasses override only what they need.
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

    @CalledByNative
    public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int errorCode, boolean reconnected) {
    }

    @CalledByNative
    public void onEnterRoom(int result) {
    }

    /**
     * This is the only abstract callback, so every listener has to handle errors.
     */
    @CalledByNative
    public abstract void onError(int errorCode, String errorMsg);

    @CalledByNative
    public void onExitRoom(int reason) {
    }

    @CalledByNative
    public void onFirstAudioFrame(String userId) {
    }

    /**
     * streamType is a plain int here, while the other stream callbacks take
     * BRTCCoreVideoStreamType.
     */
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

    @CalledByNative
    public void onScreenCaptureStarted() {
    }

    /**
     * The name is looked up from native code exactly as spelled, so it must keep this spelling.
     */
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

    /**
     * totalVolume and bizType are passed through unchanged to every listener.
     */
    @CalledByNative
    public void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int totalVolume,int bizType) {
    }

    @CalledByNative
    public void onWarning(int warningCode, String warningMsg) {
    }
}
