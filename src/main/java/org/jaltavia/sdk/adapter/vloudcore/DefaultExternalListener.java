/*
 * BRTCListenerEx implementation in which every callback override has an empty body, so an instance
 * accepts each room, user, stream, device, network and message event and ignores it. It keeps no
 * state and returns nothing to the caller. It can be passed wherever a listener is required but no
 * handling is wanted, or subclassed to handle just a few events while all the others stay silent.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListenerEx;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class DefaultExternalListener extends  BRTCListenerEx {
    @Override
    public void onError(int i, String s, Bundle bundle) {

    }

    @Override
    public void onEnterRoom(long l) {

    }

    @Override
    public void onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON brtc_exit_room_reason) {

    }

    @Override
    public void onSwitchRole(int i, String s) {

    }

    @Override
    public void onRemoteUserEnterRoom(String s) {

    }

    @Override
    public void onRemoteUserLeaveRoom(String s, int i) {

    }

    /**
     * Both the enum and int forms of the exit callback are given empty bodies, so whichever form
     * is dispatched, nothing happens.
     */
    @Override
    public void onExitRoom(int result) {

    }

    @Override
    public void onQueryUser(String requestId, String[] userIds, String[] errIds) {

    }

    @Override
    public void onControlStreamFailed(String s, int i, int i1, boolean b) {

    }

    @Override
    public void onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType streamType) {

    }

    /**
     * The int overload is silenced as well as the enum one, so an int stream type is ignored too.
     */
    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {

    }

    @Override
    public void onSendFirstLocalAudioFrame() {

    }

    @Override
    public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType, int width, int height) {

    }

    @Override
    public void onFirstVideoFrame(String s, int streamType, int width, int height) {

    }

    @Override
    public void onFirstVideoFrameDecoded(String identifier, int streamType, int width, int height) {

    }

    @Override
    public void onFirstAudioFrame(String s) {

    }

    @Override
    public void onUserVideoAvailable(String s, boolean b) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onUserAudioAvailable(String s, boolean b) {

    }

    /**
     * The volume list is neither read nor kept, so an empty or null list makes no difference.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> arrayList, int i) {

    }

    @Override
    public void onStatistics(BRTCStatistics brtcStatistics) {

    }

    @Override
    public void onAudioRecordSilencedNotify(boolean b) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onTryToReconnect() {

    }

    @Override
    public void onConnectionRecovery() {

    }

    @Override
    public void onLocalVideoFallback(boolean b) {

    }

    @Override
    public void onRemoteVideoFallback(String s, boolean b) {

    }

    @Override
    public void onScreenCaptureStarted() {

    }

    @Override
    public void onScreenCaptureStoped(int reason) {

    }

    @Override
    public void onScreenCapturePaused() {

    }

    @Override
    public void onScreenCaptureResumed() {

    }

    @Override
    public void onCameraDidReady() {

    }

    @Override
    public void onMicDidReady() {

    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {

    }

    /**
     * Custom command payloads are dropped, and the byte array is not kept.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    @Override
    public void onNetworkQuality(ArrayList<BRTCDef.BRTCNetworkQualityInfo> arrayList) {

    }

    @Override
    public void onRoomSynced(String roomId) {

    }

    @Override
    public void onUserListPageNotify(boolean isRemained) {

    }
}
