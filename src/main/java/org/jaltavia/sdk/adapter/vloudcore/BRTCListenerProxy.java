/*
 * Relays SDK event callbacks from whatever thread raises them to an application listener, posting
 * each call as a task through HandlerManager's main-thread runner. The listener is looked up
 * inside each task when it runs, not when the event arrives, so a listener swapped in between
 * receives events that were already queued. With no listener set, events go to a
 * DefaultExternalListener held by the proxy, so no forwarding lambda needs a null check. A few
 * extended events reach the listener only if it is a BRTCListenerEx, and several newer-core events
 * are translated onto older callback forms.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCListenerEx;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;

/**
 * Forwards every callback to the external listener on the main thread.
 */
public class BRTCListenerProxy extends BRTCListenerEx {

	private static final String TAG = "BRTCListenerProxy";

	/**
	 * Written by setExternalListener and read only through getExternalListener inside posted
	 * tasks; null is allowed and means deliveries go to nullListener.
	 */
	private BRTCListener externalListener;

	/**
	 * Created once per proxy and typed as BRTCListenerEx, so when no listener is set the
	 * instanceof checks below succeed and the extended callbacks also reach this fallback.
	 */
	private final BRTCListenerEx nullListener = new DefaultExternalListener();

	/**
	 * Called inside each posted task, so the null test happens at delivery time: if
	 * setExternalListener(null) runs after onEnterRoom posts its task but before the task
	 * executes, the fallback receives that event instead of the old listener.
	 */
	private BRTCListener getExternalListener(){
		return externalListener != null ? externalListener : nullListener;
	}

	/**
	 * Takes effect for every task that has not yet run, including ones already queued; passing
	 * null routes later deliveries to the fallback.
	 */
	public void setExternalListener(BRTCListener externalListener) {
		this.externalListener = externalListener;
	}

	/**
	 * Single point through which every callback reaches HandlerManager; each lambda captures its
	 * arguments by reference, so lists and arrays are handed to the listener as the same objects
	 * the caller passed.
	 */
	private void runTaskOnMainThread(Runnable task){
		HandlerManager.instance().runTaskOnMainThread(task);
	}

	@Override public void onError(int errCode, String errMsg, Bundle extraInfo) {
		runTaskOnMainThread(() -> getExternalListener().onError(errCode, errMsg, extraInfo));
	}

	@Override public void onEnterRoom(long useTime) {
		runTaskOnMainThread(
				() -> getExternalListener().onEnterRoom(useTime)
		);
	}

	@Override public void onExitRoom(int reason) {
		runTaskOnMainThread(
				() -> getExternalListener().onExitRoom(reason)
		);
	}

	@Override public void onSwitchRole(int errCode, String errMsg) {
		runTaskOnMainThread(
				() -> getExternalListener().onSwitchRole(errCode, errMsg)
		);
	}

	@Override public void onRemoteUserEnterRoom(String userId) {
		runTaskOnMainThread(
				() -> getExternalListener().onRemoteUserEnterRoom(userId)
		);
	}

	@Override public void onRemoteUserLeaveRoom(String userId, int reason) {
		runTaskOnMainThread(
				() -> getExternalListener().onRemoteUserLeaveRoom(userId, reason)
		);
	}

	@Override public void onUserVideoAvailable(String userId, boolean available) {
		runTaskOnMainThread(
				() -> getExternalListener().onUserVideoAvailable(userId, available)
		);
	}

	@Override public void onUserAudioAvailable(String userId, boolean available) {
		runTaskOnMainThread(
				() -> getExternalListener().onUserAudioAvailable(userId, available)
		);
	}

	@Override public void onUserSubStreamAvailable(String userId, boolean available) {
		runTaskOnMainThread(
				() -> getExternalListener().onUserSubStreamAvailable(userId, available)
		);
	}

	/**
	 * Enum stream-type overload; it and the int overload below each forward to the listener's
	 * overload of the same signature, so no conversion between the two forms happens here.
	 */
	@Override public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType,
			int width, int height) {
		runTaskOnMainThread(
				() -> getExternalListener().onFirstVideoFrame(userId, streamType, width, height)
		);
	}

	@Override public void onFirstAudioFrame(String userId) {
		runTaskOnMainThread(
				() -> getExternalListener().onFirstAudioFrame(userId)
		);
	}

	@Override public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
		runTaskOnMainThread(
				() -> getExternalListener().onFirstVideoFrame(userId, streamType, width, height)
		);
	}

	@Override public void onFirstVideoFrameDecoded(String userId, int streamType, int width,
			int height) {
		runTaskOnMainThread(
				() -> getExternalListener().onFirstVideoFrameDecoded(userId, streamType, width, height)
		);
	}

	/**
	 * Same pairing as onFirstVideoFrame: the enum and int forms are forwarded separately to their
	 * matching listener overloads.
	 */
	@Override public void onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType streamType) {
		runTaskOnMainThread(
				() -> getExternalListener().onSendFirstLocalVideoFrame(streamType)
		);
	}

	@Override public void onSendFirstLocalVideoFrame(int streamType) {
		runTaskOnMainThread(
				() -> getExternalListener().onSendFirstLocalVideoFrame(streamType)
		);
	}

	@Override public void onSendFirstLocalAudioFrame() {
		runTaskOnMainThread(
				() -> getExternalListener().onSendFirstLocalAudioFrame()
		);
	}

	/**
	 * volumeInfo is delivered later as the same list reference, so the listener sees its contents
	 * as they stand when the task runs, not when the event fired.
	 */
	@Override public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfo,
			int totalVolume) {
		runTaskOnMainThread(
				() -> getExternalListener().onUserVoiceVolume(volumeInfo, totalVolume)
		);
	}

	/**
	 * message is the caller's array, not a copy; the listener reads it only once the main-thread
	 * task executes.
	 */
	@Override public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
		runTaskOnMainThread(
				() -> getExternalListener().onRecvCustomCmdMsg(userId, cmdID, seq, message)
		);
	}

	@Override public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
		runTaskOnMainThread(
				() -> getExternalListener().onMissCustomCmdMsg(userId, cmdID, errCode, missed)
		);
	}

	/**
	 * Delivered only when the current listener is a BRTCListenerEx; a plain BRTCListener gets
	 * nothing for this event, with no error raised.
	 */
	@Override public void onControlStreamFailed(String userId, int failedStream, int errCode,
			boolean canRetry) {
		runTaskOnMainThread(() -> {
			if(getExternalListener() instanceof BRTCListenerEx){
				((BRTCListenerEx)getExternalListener()).onControlStreamFailed(userId, failedStream, errCode, canRetry);
			}
		});
	}

	@Override public void onRecvSEIMsg(String userId, byte[] message) {
		runTaskOnMainThread(
				() -> getExternalListener().onRecvSEIMsg(userId, message)
		);
	}

	@Override public void onStartTranscode(String userId) {
		runTaskOnMainThread(
				() -> getExternalListener().onStartTranscode(userId)
		);
	}

	@Override public void onStopTranscode(String userId) {
		runTaskOnMainThread(
				() -> getExternalListener().onStopTranscode(userId)
		);
	}

	@Override public void onScreenCaptureStarted() {
		runTaskOnMainThread(
				() -> getExternalListener().onScreenCaptureStarted()
		);
	}

	@Override public void onScreenCaptureStoped(int reason) {
		runTaskOnMainThread(
				() -> getExternalListener().onScreenCaptureStoped(reason)
		);
	}

	@Override public void onScreenCapturePaused() {
		runTaskOnMainThread(
				() -> getExternalListener().onScreenCapturePaused()
		);
	}

	@Override public void onScreenCaptureResumed() {
		runTaskOnMainThread(
				() -> getExternalListener().onScreenCaptureResumed()
		);
	}

	@Override public void onTryToReconnect() {
		runTaskOnMainThread(
				() -> getExternalListener().onTryToReconnect()
		);
	}

	@Override public void onConnectionRecovery() {
		runTaskOnMainThread(
				() -> getExternalListener().onConnectionRecovery()
		);
	}

	@Override public void onMicDidReady() {
		runTaskOnMainThread(
				() -> getExternalListener().onMicDidReady()
		);
	}

	@Override public void onCameraDidReady() {
		runTaskOnMainThread(
				() -> getExternalListener().onCameraDidReady()
		);
	}

	/**
	 * Same BRTCListenerEx-only delivery as onControlStreamFailed; userIds and errIds arrive as the
	 * original array references.
	 */
	@Override public void onQueryUser(String requestId, String[] userIds, String[] errIds) {
		runTaskOnMainThread(() -> {
			if(getExternalListener() instanceof BRTCListenerEx){
				((BRTCListenerEx)getExternalListener()).onQueryUser(requestId, userIds, errIds);
			}
		});
	}

	/**
	 * Dropped for listeners that implement only BRTCListener.
	 */
	@Override public void onRoomSynced(String roomId) {
		runTaskOnMainThread(() -> {
			if(getExternalListener() instanceof BRTCListenerEx){
				((BRTCListenerEx)getExternalListener()).onRoomSynced(roomId);
			}
		});
	}

	@Override
	public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {
		runTaskOnMainThread(
				() -> getExternalListener().onAudioRouteChange(route)
		);
	}

	/**
	 * The list itself is passed through; this older list form and the newer local/remote overload
	 * of onNetworkQuality are forwarded independently.
	 */
	@Override
	public void onNetworkQuality(final ArrayList<BRTCDef.BRTCNetworkQualityInfo> qualityList) {
		runTaskOnMainThread(
				() -> getExternalListener().onNetworkQuality(qualityList)
		);
	}

	@Override public void onRemoteVideoFallback(String userId, boolean isFallback) {
		runTaskOnMainThread(
				() -> getExternalListener().onRemoteVideoFallback(userId, isFallback)
		);
	}

	@Override public void onLocalVideoFallback(boolean isFallback) {
		runTaskOnMainThread(
				() -> getExternalListener().onLocalVideoFallback(isFallback)
		);
	}

	@Override
	public void onConnectionLost() {
		runTaskOnMainThread(() -> getExternalListener().onConnectionLost());
	}

	/**
	 * Enum overload of onExitRoom, forwarded as an enum; the int form above and the
	 * BRTCLeaveReason form further down also end up at the listener, the last one converted to
	 * int.
	 */
	@Override
	public void onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
		runTaskOnMainThread(() -> getExternalListener().onExitRoom(reason));
	}

	@Override
	public void onStatistics(BRTCStatistics statistics) {
		runTaskOnMainThread(() -> getExternalListener().onStatistics(statistics));
	}

	@Override
	public void onMixStreamAdded(String userId, BRTCDef.MixSteamAddressBean addressBean) {
		runTaskOnMainThread(() -> getExternalListener().onMixStreamAdded(userId, addressBean));
	}

	@Override
	public void onMixStreamUpdate(String userId, BRTCDef.MixSteamAddressBean addressBean) {
		runTaskOnMainThread(() -> getExternalListener().onMixStreamUpdate(userId, addressBean));
	}

	@Override
	public void onMixedNotification(String userId, String muteUserId) {
		runTaskOnMainThread(() -> getExternalListener().onMixedNotification(userId, muteUserId));
	}

	@Override
	public void onMixStreamRemoved(String streamName) {
		runTaskOnMainThread(() -> getExternalListener().onMixStreamRemoved(streamName));
	}

	@Override
	public void onRecvAIMsg(String userId, byte[] message){
		runTaskOnMainThread(() -> getExternalListener().onRecvAIMsg(userId, message));
	}

	@Override
	public void onAudioRecordSilencedNotify(boolean silenced) {
		runTaskOnMainThread(() -> getExternalListener().onAudioRecordSilencedNotify(silenced));
	}
	/**
	 * Paging flag reaches only BRTCListenerEx listeners, like the other extended events.
	 */
	@Override
	public void onUserListPageNotify(boolean hasMoreUserList) {
		runTaskOnMainThread(() -> {
			if(getExternalListener() instanceof BRTCListenerEx){
				((BRTCListenerEx)getExternalListener()).onUserListPageNotify(hasMoreUserList);
			}
		});
	}
	@Override
	public void onBliveSwitchRole(BRTCDef.BRTCRoleType role) {
		runTaskOnMainThread(() -> getExternalListener().onBliveSwitchRole(role));
	}
	@Override
	public void onEnterBliveRoom(long useTime, BRTCDef.MixStreamTask[] mixStreamTasks) {
		runTaskOnMainThread(() -> getExternalListener().onEnterBliveRoom(useTime, mixStreamTasks));
	}
	@Override
	public void onExitBliveRoom(int reason) {
		runTaskOnMainThread(() -> getExternalListener().onExitBliveRoom(reason));
	}
	@Override
	public void onBliveConflictLogin() {
		runTaskOnMainThread(() -> getExternalListener().onBliveConflictLogin());
	}
	@Override
	public void onBliveConnectionRecovery() {
		runTaskOnMainThread(() -> getExternalListener().onBliveConnectionRecovery());
	}
	@Override
	public void onBliveConnectionLost() {
		runTaskOnMainThread(() -> getExternalListener().onBliveConnectionLost());
	}
	@Override
	public void onBliveTryToReconnect() {
		runTaskOnMainThread(() -> getExternalListener().onBliveTryToReconnect());
	}


	// The newer core API's events; those the listener has older forms of go to those forms.
	@Override
	public void onLocalAudioChange(BRTCDef.BRTCLocalAudioState state, BRTCDef.BRTCLocalAudioErrorCode code) {
		// Forwarded unchanged to the listener's method of the same name; from here to
		// onStreamRemove each event keeps its own signature.
		runTaskOnMainThread(() -> getExternalListener().onLocalAudioChange(state, code));
	}
	@Override
	public void onLocalVideoChange(BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCLocalVideoState state,
			BRTCDef.BRTCLocalVideoErrorCode code) {
		runTaskOnMainThread(() -> getExternalListener().onLocalVideoChange(streamType, state, code));
	}
	@Override
	public void onLocalQualityImprove(String userId, BRTCDef.BRTCVideoStreamType streamType, int qualityLevel, String reason) {
		runTaskOnMainThread(() -> getExternalListener().onLocalQualityImprove(userId, streamType, qualityLevel, reason));
	}
	@Override
	public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason,
			long timestamp) {
		runTaskOnMainThread(() -> getExternalListener().onRemoteAudioChange(userId, state, reason, timestamp));
	}
	@Override
	public void onRemoteVideoChange(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRemoteVideoState state,
			BRTCDef.BRTCRemoteVideoReason reason, int width, int height, long timestamp) {
		runTaskOnMainThread(() -> getExternalListener().onRemoteVideoChange(userId, streamType, state, reason, width, height, timestamp));
	}
	/**
	 * Newer per-call form taking a local entry plus a remote array, separate from the list-based
	 * onNetworkQuality above.
	 */
	@Override
	public void onNetworkQuality(BRTCDef.BRTCNetworkQualityInfo localQuality, BRTCDef.BRTCNetworkQualityInfo[] remoteQuality) {
		runTaskOnMainThread(() -> getExternalListener().onNetworkQuality(localQuality, remoteQuality));
	}
	@Override
	public void onSwitchRoom(BRTCDef.BRTCSwitchRoomErrorCode errCode, String errMsg) {
		runTaskOnMainThread(() -> getExternalListener().onSwitchRoom(errCode, errMsg));
	}
	@Override
	public void onStreamAdd(String userId, int mediaType) {
		runTaskOnMainThread(() -> getExternalListener().onStreamAdd(userId, mediaType));
	}
	@Override
	public void onStreamRemove(String userId, int mediaType) {
		runTaskOnMainThread(() -> getExternalListener().onStreamRemove(userId, mediaType));
	}
	/**
	 * Routed to the listener's older onRecvSEIMsg, so a listener that implements only that
	 * callback still receives these messages.
	 */
	public void onRemoteSEIMsgRecv(String userId, byte[] message) {
		runTaskOnMainThread(() -> getExternalListener().onRecvSEIMsg(userId, message));
	}
	/**
	 * Only stats.state is passed on as the leave reason, and streamType is not forwarded; stats is
	 * dereferenced inside the task, so a null stats throws on the main thread when the task runs
	 * rather than in this call.
	 */
	public void onRemoteUserExitRoom(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCLeaveRoomStats stats) {
		runTaskOnMainThread(() -> getExternalListener().onRemoteUserLeaveRoom(userId, stats.state));
	}
	/**
	 * Maps the correctly spelled newer callback onto the listener's onScreenCaptureStoped, keeping
	 * the reason value as is.
	 */
	public void onScreenCaptureStopped(int reason) {
		runTaskOnMainThread(() -> getExternalListener().onScreenCaptureStoped(reason));
	}
	/**
	 * The older callback takes no argument, so reason is discarded here.
	 */
	public void onScreenCapturePaused(int reason) {
		runTaskOnMainThread(() -> getExternalListener().onScreenCapturePaused());
	}
	/**
	 * As with paused, the reason is dropped because onScreenCaptureResumed has no parameter.
	 */
	public void onScreenCaptureResumed(int reason) {
		runTaskOnMainThread(() -> getExternalListener().onScreenCaptureResumed());
	}
	/**
	 * Converts the enum to its declaration position: the first BRTCLeaveReason constant becomes 0,
	 * the second 1, and so on, so reordering that enum changes the ints listeners receive; a null
	 * reason fails inside the task.
	 */
	public void onExitRoom(BRTCDef.BRTCLeaveReason reason) {
		runTaskOnMainThread(() -> getExternalListener().onExitRoom(reason.ordinal()));
	}
	/**
	 * Warnings pass through with their Bundle reference untouched, the same as onError.
	 */
	@Override
	public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
		runTaskOnMainThread(() -> getExternalListener().onWarning(warningCode, warningMsg, extraInfo));
	}
}
