/*
 * A BRTCListenerEx that takes no action on any event. Each callback either has an empty body or
 * only passes itself and its tag to ProtocolNames.trace. It holds no state, and its constructor
 * does nothing.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import app.whiteboard.listeners.ProtocolNames;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListenerEx;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class NullBRTCListener extends BRTCListenerEx {
    private static final String TAG = "NullBRTCListener";

    public NullBRTCListener() {
    }

    /**
     * Audio-device and route events have empty bodies and are not traced.
     */
    @Override
    public void onAudioRecordSilencedNotify(boolean silenced) {

    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {

    }

    /**
     * Camera readiness is ignored entirely, unlike the screen-capture callbacks further down,
     * which are traced.
     */
    @Override
    public void onCameraDidReady() {

    }

    @Override
    public void onConnectionLost() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onConnectionRecovery() {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * Stream-control failures are dropped without a trace call, so nothing records them here.
     */
    @Override
    public void onControlStreamFailed(String userId, int code, int streamType, boolean enable) {

    }

    @Override
    public void onEnterRoom(long result) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * The error code, message and bundle are not passed on; only this listener and its tag reach
     * the trace call.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * This int overload and the enum overload of onExitRoom both trace, so either form gives the
     * same result.
     */
    @Override
    public void onExitRoom(int reason) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onFirstVideoFrameDecoded(String userId, int streamType, int width, int height) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onLocalVideoFallback(boolean fallback) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * Like onCameraDidReady, mic readiness is not traced.
     */
    @Override
    public void onMicDidReady() {

    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * Network-quality reports are ignored without a trace, while onStatistics below is traced.
     */
    @Override
    public void onNetworkQuality(ArrayList<BRTCDef.BRTCNetworkQualityInfo> qualityList) {

    }

    /**
     * User queries and room sync (onRoomSynced) have empty bodies.
     */
    @Override
    public void onQueryUser(String roomId, String[] userIds, String[] userNames) {

    }

    /**
     * The message bytes and sequence number are never read.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean fallback) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onRoomSynced(String roomId) {

    }

    @Override
    public void onScreenCapturePaused() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onScreenCaptureResumed() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onScreenCaptureStarted() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * Traced like the rarer events; the statistics object itself is not inspected.
     */
    @Override
    public void onStatistics(BRTCStatistics statistics) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onTryToReconnect() {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onUserListPageNotify(boolean hasMore) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * The volume list is not read; each call still reaches the trace call.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumes, int totalVolume) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
        ProtocolNames.trace(this, TAG);
    }

    /**
     * The enum overloads of onFirstVideoFrame and onSendFirstLocalVideoFrame trace exactly as
     * their int counterparts do.
     */
    @Override
    public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType, int width, int height) {
        ProtocolNames.trace(this, TAG);
    }

    @Override
    public void onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType streamType) {
        ProtocolNames.trace(this, TAG);
    }
}
