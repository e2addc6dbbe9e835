/*
 * Receives native engine callbacks and relays them to the SDK's listener proxy, mostly through
 * queued tasks rather than on the calling thread. Each on* override may write a line to the debug
 * panel, then wraps its arguments in a task object posted through rtc.postTask. Exit room goes to
 * the main thread via HandlerManager instead, and statistics go to rtc.statisticsHandler. The
 * public static dispatch* methods give outside code access to the private handle* methods, which
 * log, convert core types to BRTCDef or BRTCStatistics types and call rtc.listenerProxy. All
 * shared state lives in the rtc object: listener proxy, room config, debug panel, and the
 * externalStatistics block guarded by statisticsLock.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import logging.LogHelper;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreCollectionQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLocalStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreRemoteStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

class VloudRTC2$1 extends BRTCCoreCallbackListener {
   private static final String NATIVE_CB_TAG = "BRTC-native-CB";
   /**
    * Owning engine; every handler reaches the listener proxy, task queue, room config, debug panel
    * and statistics state through it.
    */
   final VloudRTC2 rtc;

   public VloudRTC2$1(VloudRTC2 rtc) {
      this.rtc = rtc;
   }

   @Override
   public void onConnectionLost() {
      // One VloudCoreTask type serves several no-argument events, and the integer tells them
      // apart: 4 connection lost, 5 recovery, 0 sync room, 1 screen capture started, 2 first local
      // audio frame, 3 try to reconnect.
      this.rtc.postTask(new VloudCoreTask(this,4));
   }

   @Override
   public void onConnectionRecovery() {
      this.rtc.postTask(new VloudCoreTask(this,5));
   }

   @Override
   public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int controlType, boolean muted) {
      // The debug-panel line is written at error level at once on the callback thread, while the
      // listener is reached only later from the posted lambda, which converts the stream type to
      // its native index.
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelError, "Native 层回调 onControlStreamFailed 事件，用户ID：" + userId + ", 流类型：" + streamType + ", 控制类型：" + controlType + ", 是否静音：" + muted);
      this.rtc.postTask(() -> {
         LogUtil.i("BRTC-native-CB", "onControlStreamFailed: " + userId + ", " + streamType + ", " + controlType + ", " + muted);
         this.rtc.listenerProxy.onControlStreamFailed(userId, streamType.getNativeIndex(), controlType, muted);
      });
   }

   @Override
   public void onEnterRoom(int result) {
      // VloudIntTask is shared by the single-int events, and the last argument tells them apart: 1
      // enter room, 2 exit room, 0 capture paused, 3 resumed, 4 stopped.
      this.rtc.postTask(new VloudIntTask(this,result,1));
   }

   @Override
   public void onError(int errorCode, String errorMsg) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelError, "Native 层回调错误，错误码：" + errorCode + "，错误描述：" + errorMsg);
      // Errors are not posted as a task; reportError receives the code and message directly, with
      // false as its third argument.
      this.rtc.reportError(errorCode, errorMsg, false);
   }

   @Override
   public void onExitRoom(int reason) {
      // Unlike the other events, exit room is queued on the main thread through HandlerManager
      // instead of rtc.postTask.
      HandlerManager.instance().runTaskOnMainThread(new VloudIntTask(this,reason,2));
   }

   @Override
   public void onFirstAudioFrame(String userId) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onFirstAudioFrame 事件，用户ID：" + userId);
      this.rtc.postTask(new VloudStringIntTask(this,userId,0));
   }

   @Override
   public void onFirstVideoFrameDecoded(String userId, int width, int height, int elapsed) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onFirstVideoFrameDeocded 事件，用户ID：" + userId + "，视频分辨率：" + width + "x" + height + "，耗时：" + elapsed);
      // VloudStringIntsTask carries a user id plus three ints; 1 selects first video frame decoded
      // here, and 0 selects missed custom commands in onMissCustomCmdMsg.
      this.rtc.postTask(new VloudStringIntsTask(this,userId,width,height,elapsed,1));
   }

   @Override
   public void onLocalVideoFallback(boolean fallback) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onLocalVideoFallback 事件，回退还是恢复：" + fallback);
      // Local fallback has no user id, so this event uses an ObjectBooleanTask carrying only the
      // flag, with code 0.
      this.rtc.postTask(new ObjectBooleanTask(this,fallback,0));
   }

   @Override
   public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
      // Missed commands are only logged verbosely and never shown on the debug panel.
      Log.v("BRTC-native-CB", "onMissCustomCmdMsg: " + userId + ", " + cmdId + ", " + errCode + ", " + missed);
      this.rtc.postTask(new VloudStringIntsTask(this,userId,cmdId,errCode,missed,0));
   }

   @Override
   public void onNetworkQuality(BRTCCoreCollectionQuality[] qualities) {
      Log.v("BRTC-native-CB", "onNetworkQuality: " + qualities.length);
      // An empty quality array produces no task, so the listener never gets an empty quality list
      // from this path.
      if (qualities.length != 0) {
         this.rtc.postTask(new VloudCommandTask(0,this,qualities));
      }
   }

   @Override
   public void onQueryUser(String[] userIds, String[] userInfos) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onQueryUser 事件");
      // Both arrays go into the task unchanged; the handler logs them with Arrays.toString and
      // adds the room id.
      this.rtc.postTask(new DualPayloadTask(this,userIds,userInfos,0));
   }

   @Override
   public void onRecvAIMsg(String userId, String message) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRecvAIMsg 事件");
      // The text is converted with unicodeToChinese before the empty check, so a message that
      // converts to null or empty is dropped without reaching the listener.
      message = BRTCUtility.unicodeToChinese(message);
      if (!TextUtils.isEmpty(message)) {
         Log.v("BRTC-Impl", "onRecvAIMsg: " + userId + ", [" + message + "]");
         // VloudStringPairTask is shared with SEI messages: 0 here marks an AI message, and 1 in
         // onRecvSEIMsg marks an SEI message.
         this.rtc.postTask(new VloudStringPairTask(this,userId,message,0));
      }
   }

   @Override
   public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, String message) {
      Log.v("BRTC-native-CB", "onRecvCustomCmdMsg: " + userId + ", " + cmdId + ", " + seq + ", " + message);
      // The command text stays a String in the task and is turned into bytes only in
      // handleRecvCustomCmdMsg.
      this.rtc.postTask(new ProxyStreamParamsTask(this,userId,cmdId,seq,message,0));
   }

   @Override
   public void onRecvSEIMsg(String userId, String message) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRecvSEIMsg 事件");
      // Unlike onRecvAIMsg, the SEI text is logged before the empty check and is not passed
      // through unicodeToChinese.
      Log.v("BRTC-Impl", "onRecvSEIMsg: " + userId + ", [" + message + "]");
      if (!TextUtils.isEmpty(message)) {
         this.rtc.postTask(new VloudStringPairTask(this,userId,message,1));
      }
   }

   @Override
   public void onRemoteUserEnterRoom(String userId) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteUserEnterRoom 事件，用户ID：" + userId);
      this.rtc.postTask(new VloudStringIntTask(this,userId,1));
   }

   @Override
   public void onRemoteUserLeaveRoom(String userId, int reason) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteUserLeaveRoom 事件，用户ID：" + userId + "，离开原因：" + reason);
      // VloudIntStringTask has two forms, (userId, reason) here and (code, message) in
      // onSwitchRole.
      this.rtc.postTask(new VloudIntStringTask(this,userId,reason));
   }

   @Override
   public void onRemoteVideoFallback(String userId, boolean fallback) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteVideoFallback 事件，用户ID：" + userId + "，回退还是恢复：" + fallback);
      // VloudStringBooleanTask codes in this class: 0 sub stream available, 1 video available, 2
      // audio available, 3 remote video fallback.
      this.rtc.postTask(new VloudStringBooleanTask(this,userId,fallback,3));
   }

   @Override
   public void onScreenCapturePaused(int reason) {
      this.rtc.postTask(new VloudIntTask(this,reason,0));
   }

   @Override
   public void onScreenCaptureResumed(int reason) {
      this.rtc.postTask(new VloudIntTask(this,reason,3));
   }

   @Override
   public void onScreenCaptureStarted() {
      this.rtc.postTask(new VloudCoreTask(this,1));
   }

   @Override
   public void onScreenCaptureStoped(int reason) {
      this.rtc.postTask(new VloudIntTask(this,reason,4));
   }

   @Override
   public void onSendFirstLocalAudioFrame() {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSendFirstLocalAudioFrame 事件");
      this.rtc.postTask(new VloudCoreTask(this,2));
   }

   @Override
   public void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSendFirstLocalVideoFrame 事件，流类型：" + streamType);
      // VloudCommandTask's first argument selects the payload kind: 0 quality array, 1 stream
      // type, 2 statistics report.
      this.rtc.postTask(new VloudCommandTask(1,this,streamType));
   }

   @Override
   public void onStatistics(BRTCCoreStatistics statistics) {
      Log.v("BRTC-native-CB", "BRTCCoreStatistics: " + statistics);
      // Statistics skip the general task queue and go to a dedicated handler; while that handler
      // is null, reports are dropped.
      if (this.rtc.statisticsHandler != null) {
         this.rtc.statisticsHandler.post(new VloudCommandTask(2,this,statistics));
      }
   }

   @Override
   public void onSwitchRole(int code, String message) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSwitchRole 事件");
      this.rtc.postTask(new VloudIntStringTask(this,code,message));
   }

   @Override
   public void onSyncRoom() {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSyncRoom 事件");
      this.rtc.postTask(new VloudCoreTask(this,0));
   }

   @Override
   public void onTryToReconnect() {
      this.rtc.postTask(new VloudCoreTask(this,3));
   }

   @Override
   public void onUserAudioAvailable(String userId, boolean available) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserAudioAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
      this.rtc.postTask(new VloudStringBooleanTask(this,userId,available,2));
   }

   @Override
   public void onUserSubStreamAvailable(String userId, boolean available) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserSubStreamAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
      this.rtc.postTask(new VloudStringBooleanTask(this,userId,available,0));
   }

   @Override
   public void onUserVideoAvailable(String userId, boolean available) {
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserVideoAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
      this.rtc.postTask(new VloudStringBooleanTask(this,userId,available,1));
   }

   @Override
   public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int width, int height) {
      // Size changes are only logged and shown on the debug panel; no listener call follows.
      LogUtil.d("BRTC-native-CB", "onUserVideoSizeChanged: " + userId + ", " + streamType + ", " + width + ", " + height);
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserVideoSizeChanged 事件，用户ID：" + userId + "，流类型：" + streamType + "，新宽高：" + width + "x" + height);
   }

   @Override
   public void onUserVoiceVolume(BRTCCoreVolumeInfo[] volumes, int count, int totalVolume) {
      Log.v("BRTC-native-CB", "onUserVoiceVolume: " + count + ", " + totalVolume);
      // count is logged but not passed on; the handler sizes its list from volumes.length instead.
      this.rtc.postTask(new CallbackTask(this,volumes,totalVolume,0));
   }

   @Override
   public void onWarning(int warningCode, String warningMsg) {
      // Warnings are only logged and shown on the panel; neither reportError nor the listener
      // proxy is called.
      LogUtil.i("BRTC-native-CB", "onWarning: " + warningCode + ", " + warningMsg);
      this.rtc.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelWarn, "Native 层回调警告，警告码：" + warningCode + "，警告描述：" + warningMsg);
   }

   private void handleConnectionLost() {
      LogUtil.i("BRTC-native-CB", "onConnectionLost");
      this.rtc.listenerProxy.onConnectionLost();
   }

   private void handleConnectionRecovery() {
      LogUtil.i("BRTC-native-CB", "onConnectionRecovery");
      this.rtc.listenerProxy.onConnectionRecovery();
   }

   private void handleEnterRoom(int result) {
      LogUtil.i("BRTC-native-CB", "onEnterRoom: " + result);
      // Codec info is reported through reportAndLogout2 only when the string is non-empty.
      String codecInfo = BRTCUtility.getAvcMediaCodecInfo();
      if (!codecInfo.isEmpty()) {
         BRTCUtils.reportAndLogout2("BRTC-Impl", BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_VDM, "logMediaCodecInfo: " + codecInfo);
      }

      // The listener hears the result before startStatisticsReport runs, and both happen for every
      // result value, since result is not checked.
      this.rtc.listenerProxy.onEnterRoom(result);
      this.rtc.startStatisticsReport();
   }

   private void handleExitRoom(int reason) {
      LogHelper.logInt(reason, "onExitRoom: ", "BRTC-native-CB");
      this.rtc.listenerProxy.onExitRoom(reason);
   }

   private void handleFirstAudioFrame(String userId) {
      LogUtil.i("BRTC-native-CB", "onFirstAudioFrame: " + userId);
      this.rtc.listenerProxy.onFirstAudioFrame(userId);
   }

   private void handleFirstVideoFrameDecoded(String userId, int width, int height, int elapsed) {
      LogUtil.i("BRTC-native-CB", "onFirstVideoFrameDeocded: " + userId + ", " + width + "x" + height + ", " + elapsed + "ms");
      this.rtc.listenerProxy.onFirstVideoFrameDecoded(userId, width, height, elapsed);
   }

   private void handleLocalVideoFallback(boolean fallback) {
      LogHelper.logBoolean("onLocalVideoFallback: ", "BRTC-native-CB", fallback);
      this.rtc.listenerProxy.onLocalVideoFallback(fallback);
   }

   private void handleMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
      this.rtc.listenerProxy.onMissCustomCmdMsg(userId, cmdId, errCode, missed);
   }

   private void handleNetworkQuality(BRTCCoreCollectionQuality[] qualities) {
      // Each core entry becomes one BRTCNetworkQualityInfo in the same order, with its numeric
      // level mapped through BRTCNetworkQuality.fromIndex, so a two-entry array yields a
      // two-element list.
      ArrayList<BRTCDef.BRTCNetworkQualityInfo> qualityInfos = new ArrayList<>();

      for(int index = 0; index < qualities.length; ++index) {
         qualityInfos.add(new BRTCDef.BRTCNetworkQualityInfo(qualities[index].getUserId(), BRTCDef.BRTCNetworkQuality.fromIndex(qualities[index].getQualityLevel())));
      }

      this.rtc.listenerProxy.onNetworkQuality(qualityInfos);
   }

   private void handleQueryUser(String[] userIds, String[] userInfos) {
      LogUtil.i("BRTC-native-CB", "onQueryUser: " + Arrays.toString(userIds) + ", " + Arrays.toString(userInfos));
      // The room id is read from rtc.roomConfig when this runs and added as the first listener
      // argument.
      this.rtc.listenerProxy.onQueryUser(this.rtc.roomConfig.roomId, userIds, userInfos);
   }

   private void handleRecvAIMsg(String userId, String message) {
      // The listener receives UTF-8 bytes, not text: a 5-character ASCII message becomes 5 bytes,
      // while each Chinese character takes 3.
      this.rtc.listenerProxy.onRecvAIMsg(userId, message.getBytes(StandardCharsets.UTF_8));
   }

   private void handleRecvCustomCmdMsg(String userId, int cmdId, int seq, String message) {
      // The command text is encoded to UTF-8 here, so byte length can exceed character count for
      // non-ASCII text.
      this.rtc.listenerProxy.onRecvCustomCmdMsg(userId, cmdId, seq, message.getBytes(StandardCharsets.UTF_8));
   }

   private void handleRecvSEIMsg(String userId, String message) {
      // SEI text is encoded to UTF-8 bytes the same way as AI and custom command messages.
      this.rtc.listenerProxy.onRecvSEIMsg(userId, message.getBytes(StandardCharsets.UTF_8));
   }

   private void handleRemoteUserEnterRoom(String userId) {
      LogUtil.i("BRTC-native-CB", "onRemoteUserEnterRoom: " + userId);
      this.rtc.listenerProxy.onRemoteUserEnterRoom(userId);
      // The debug panel is optional; a user card is added only when the panel exists, and only
      // after the listener call.
      if (this.rtc.sdkDebugPanel != null) {
         this.rtc.sdkDebugPanel.addRemoteUserCardItem(userId);
      }

   }

   private void handleRemoteUserLeaveRoom(String userId, int reason) {
      LogUtil.i("BRTC-native-CB", "onRemoteUserLeaveRoom: " + userId + ", " + reason);
      this.rtc.listenerProxy.onRemoteUserLeaveRoom(userId, reason);
      // The card is removed only when the panel exists, after the listener has been told.
      if (this.rtc.sdkDebugPanel != null) {
         this.rtc.sdkDebugPanel.removeRemoteUserCardItem(userId);
      }

   }

   private void handleRemoteVideoFallback(String userId, boolean fallback) {
      LogUtil.i("BRTC-native-CB", "onRemoteVideoFallback: " + userId + ", " + fallback);
      this.rtc.listenerProxy.onRemoteVideoFallback(userId, fallback);
   }

   private void handleScreenCapturePaused(int reason) {
      LogHelper.logInt(reason, "onScreenCapturePaused: ", "BRTC-native-CB");
      // The reason is logged, but the paused and resumed listener calls take no argument; only
      // screen capture stopped forwards its reason.
      this.rtc.listenerProxy.onScreenCapturePaused();
   }

   private void handleScreenCaptureResumed(int reason) {
      LogHelper.logInt(reason, "onScreenCaptureResumed: ", "BRTC-native-CB");
      this.rtc.listenerProxy.onScreenCaptureResumed();
   }

   private void handleScreenCaptureStarted() {
      LogUtil.i("BRTC-native-CB", "onScreenCaptureStarted");
      this.rtc.listenerProxy.onScreenCaptureStarted();
   }

   private void handleScreenCaptureStoped(int reason) {
      LogHelper.logInt(reason, "onScreenCaptureStoped: ", "BRTC-native-CB");
      this.rtc.listenerProxy.onScreenCaptureStoped(reason);
   }

   private void handleSendFirstLocalAudioFrame() {
      LogUtil.i("BRTC-native-CB", "onSendFirstLocalAudioFrame");
      this.rtc.listenerProxy.onSendFirstLocalAudioFrame();
   }

   private void handleSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
      LogUtil.i("BRTC-native-CB", "onSendFirstLocalVideoFrame: " + streamType);
      // Two listener overloads are called for one event, one with the BRTCVideoStreamType from
      // fromInt and one with the raw native index, so listeners of either form are notified.
      this.rtc.listenerProxy.onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType.fromInt(streamType.getNativeIndex()));
      this.rtc.listenerProxy.onSendFirstLocalVideoFrame(streamType.getNativeIndex());
   }

   private void handleStatistics(BRTCCoreStatistics statistics) {
      // Delegates to updateStatistics, which does the conversion and the locked write.
      this.updateStatistics(statistics);
   }

   private void handleSwitchRole(int code, String message) {
      LogUtil.i("BRTC-native-CB", "onSwitchRole: " + code + ", " + message);
      this.rtc.listenerProxy.onSwitchRole(code, message);
   }

   private void handleSyncRoom() {
      LogUtil.i("BRTC-native-CB", "onSyncRoom");
      // The native sync event is forwarded as onRoomSynced with the current room id.
      this.rtc.listenerProxy.onRoomSynced(this.rtc.roomConfig.roomId);
   }

   private void handleTryToReconnect() {
      LogUtil.i("BRTC-native-CB", "onTryToReconnect");
      this.rtc.listenerProxy.onTryToReconnect();
   }

   private void handleUserAudioAvailable(String userId, boolean available) {
      LogUtil.i("BRTC-native-CB", "onUserAudioAvailable: " + userId + ", " + available);
      this.rtc.listenerProxy.onUserAudioAvailable(userId, available);
   }

   private void handleUserSubStreamAvailable(String userId, boolean available) {
      LogUtil.i("BRTC-native-CB", "onUserSubStreamAvailable: " + userId + ", " + available);
      this.rtc.listenerProxy.onUserSubStreamAvailable(userId, available);
   }

   private void handleUserVideoAvailable(String userId, boolean available) {
      LogUtil.i("BRTC-native-CB", "onUserVideoAvailable: " + userId + ", " + available);
      this.rtc.listenerProxy.onUserVideoAvailable(userId, available);
   }

   private void handleUserVoiceVolume(BRTCCoreVolumeInfo[] volumes, int totalVolume) {
      // One BRTCVolumeInfo per array element, pairing user id with volume; totalVolume passes
      // through unchanged.
      ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfos = new ArrayList<>();

      for(int index = 0; index < volumes.length; ++index) {
         volumeInfos.add(new BRTCDef.BRTCVolumeInfo(volumes[index].getUserId(), volumes[index].getVolume()));
      }

      this.rtc.listenerProxy.onUserVoiceVolume(volumeInfos, totalVolume);
   }

   /**
    * Copies a core statistics report into rtc.externalStatistics. Entries are converted first
    * without holding the lock, with stream types becoming native index ints. Under statisticsLock
    * they are appended to localArray and remoteArray rather than replacing them, while the five
    * scalar totals are overwritten. For example, a report with one local and two remote entries
    * adds one and two entries and sets sendBytes, receiveBytes, rtt, upLoss and downLoss from it.
    */
   private void updateStatistics(BRTCCoreStatistics statistics) {
      int index;
      ArrayList<BRTCStatistics.BRTCLocalStatistics> localList = new ArrayList<>();
      ArrayList<BRTCStatistics.BRTCRemoteStatistics> remoteList = new ArrayList<>();
      for(index = 0; index < statistics.localStatistics.length; ++index) {
         BRTCStatistics.BRTCLocalStatistics localStats = new BRTCStatistics.BRTCLocalStatistics();
         BRTCCoreLocalStatistics coreLocalStats = statistics.localStatistics[index];
         localStats.audioBitrate = coreLocalStats.audioBitrate;
         localStats.videoBitrate = coreLocalStats.videoBitrate;
         localStats.audioSampleRate = coreLocalStats.audioSampleRate;
         localStats.frameRate = coreLocalStats.frameRate;
         localStats.width = coreLocalStats.width;
         localStats.height = coreLocalStats.height;
         localStats.streamType = coreLocalStats.streamType.getNativeIndex();
         // Entries are collected locally and appended together with the scalar totals below.
         localList.add(localStats);
      }

      for(index = 0; index < statistics.remoteStatistics.length; ++index) {
         BRTCStatistics.BRTCRemoteStatistics remoteStats = new BRTCStatistics.BRTCRemoteStatistics();
         BRTCCoreRemoteStatistics coreRemoteStats = statistics.remoteStatistics[index];
         // Only remote entries carry a user id, finalLoss and jitterBufferDelay; local entries
         // have none of these.
         remoteStats.userId = coreRemoteStats.userId;
         remoteStats.finalLoss = coreRemoteStats.finalLoss;
         remoteStats.audioBitrate = coreRemoteStats.audioBitrate;
         remoteStats.videoBitrate = coreRemoteStats.videoBitrate;
         remoteStats.audioSampleRate = coreRemoteStats.audioSampleRate;
         remoteStats.frameRate = coreRemoteStats.frameRate;
         remoteStats.width = coreRemoteStats.width;
         remoteStats.height = coreRemoteStats.height;
         remoteStats.jitterBufferDelay = coreRemoteStats.jitterBufferDelay;
         remoteStats.streamType = coreRemoteStats.streamType.getNativeIndex();
         remoteList.add(remoteStats);
      }

      // All entries and the scalars of this report are written under one lock, so a reader sees
      // the whole report or none of it.
      synchronized(this.rtc.statisticsLock) {
         for (BRTCStatistics.BRTCLocalStatistics localStats : localList) {
            this.rtc.externalStatistics.localArray.add(localStats);
         }
         for (BRTCStatistics.BRTCRemoteStatistics remoteStats : remoteList) {
            this.rtc.externalStatistics.remoteArray.add(remoteStats);
         }
         this.rtc.externalStatistics.sendBytes = statistics.sendBytes;
         // The core field recvBytes maps to receiveBytes on the external side.
         this.rtc.externalStatistics.receiveBytes = statistics.recvBytes;
         this.rtc.externalStatistics.rtt = statistics.rtt;
         this.rtc.externalStatistics.upLoss = statistics.upLoss;
         this.rtc.externalStatistics.downLoss = statistics.downLoss;
      }
   }

   /**
    * The dispatch* methods are public static shims onto the private handle* methods, each passing
    * the callback's arguments through.
    */
   public static void dispatchConnectionLost(VloudRTC2$1 callback) {
      callback.handleConnectionLost();
   }

   public static void dispatchConnectionRecovery(VloudRTC2$1 callback) {
      callback.handleConnectionRecovery();
   }

   public static void dispatchFirstAudioFrame(VloudRTC2$1 callback, String userId) {
      callback.handleFirstAudioFrame(userId);
   }

   public static void dispatchFirstVideoFrameDecoded(VloudRTC2$1 callback, String userId, int width, int height, int elapsed) {
      callback.handleFirstVideoFrameDecoded(userId, width, height, elapsed);
   }

   public static void dispatchLocalVideoFallback(VloudRTC2$1 callback, boolean fallback) {
      callback.handleLocalVideoFallback(fallback);
   }

   public static void dispatchMissCustomCmdMsg(VloudRTC2$1 callback, String userId, int cmdId, int errCode, int missed) {
      callback.handleMissCustomCmdMsg(userId, cmdId, errCode, missed);
   }

   public static void dispatchNetworkQuality(VloudRTC2$1 callback, BRTCCoreCollectionQuality[] qualities) {
      callback.handleNetworkQuality(qualities);
   }

   public static void dispatchQueryUser(VloudRTC2$1 callback, String[] userIds, String[] userInfos) {
      callback.handleQueryUser(userIds, userInfos);
   }

   public static void dispatchRecvAiMsg(VloudRTC2$1 callback, String userId, String message) {
      callback.handleRecvAIMsg(userId, message);
   }

   public static void dispatchRecvCustomCmdMsg(VloudRTC2$1 callback, String userId, int cmdId, int seq, String message) {
      callback.handleRecvCustomCmdMsg(userId, cmdId, seq, message);
   }

   public static void dispatchRecvSeiMsg(VloudRTC2$1 callback, String userId, String message) {
      callback.handleRecvSEIMsg(userId, message);
   }

   public static void dispatchRemoteUserEnterRoom(VloudRTC2$1 callback, String userId) {
      callback.handleRemoteUserEnterRoom(userId);
   }

   public static void dispatchRemoteVideoFallback(VloudRTC2$1 callback, String userId, boolean fallback) {
      callback.handleRemoteVideoFallback(userId, fallback);
   }

   /**
    * Takes reason before userId, the reverse of the handler's order, and swaps them when calling
    * it, so callers must pass the int first.
    */
   public static void dispatchRemoteUserLeaveRoom(VloudRTC2$1 callback, int reason, String userId) {
      callback.handleRemoteUserLeaveRoom(userId, reason);
   }

   public static void dispatchSendFirstLocalAudioFrame(VloudRTC2$1 callback) {
      callback.handleSendFirstLocalAudioFrame();
   }

   public static void dispatchScreenCapturePaused(VloudRTC2$1 callback, int reason) {
      callback.handleScreenCapturePaused(reason);
   }

   public static void dispatchScreenCaptureResumed(VloudRTC2$1 callback, int reason) {
      callback.handleScreenCaptureResumed(reason);
   }

   public static void dispatchSendFirstLocalVideoFrame(VloudRTC2$1 callback, BRTCCoreVideoStreamType streamType) {
      callback.handleSendFirstLocalVideoFrame(streamType);
   }

   public static void dispatchScreenCaptureStarted(VloudRTC2$1 callback) {
      callback.handleScreenCaptureStarted();
   }

   public static void dispatchScreenCaptureStopped(VloudRTC2$1 callback, int reason) {
      callback.handleScreenCaptureStoped(reason);
   }

   public static void dispatchSwitchRole(VloudRTC2$1 callback, int code, String message) {
      callback.handleSwitchRole(code, message);
   }

   public static void dispatchSyncRoom(VloudRTC2$1 callback) {
      callback.handleSyncRoom();
   }

   public static void dispatchTryToReconnect(VloudRTC2$1 callback) {
      callback.handleTryToReconnect();
   }

   public static void dispatchUserAudioAvailable(VloudRTC2$1 callback, String userId, boolean available) {
      callback.handleUserAudioAvailable(userId, available);
   }

   public static void dispatchUserSubStreamAvailable(VloudRTC2$1 callback, String userId, boolean available) {
      callback.handleUserSubStreamAvailable(userId, available);
   }

   public static void dispatchUserVideoAvailable(VloudRTC2$1 callback, String userId, boolean available) {
      callback.handleUserVideoAvailable(userId, available);
   }

   public static void dispatchUserVoiceVolume(VloudRTC2$1 callback, BRTCCoreVolumeInfo[] volumes, int totalVolume) {
      callback.handleUserVoiceVolume(volumes, totalVolume);
   }

   public static void dispatchExitRoom(VloudRTC2$1 callback, int reason) {
      callback.handleExitRoom(reason);
   }

   public static void dispatchEnterRoom(VloudRTC2$1 callback, int result) {
      // Reaches handleEnterRoom, which also starts the statistics report after notifying the
      // listener.
      callback.handleEnterRoom(result);
   }

   public static void dispatchStatistics(VloudRTC2$1 callback, BRTCCoreStatistics statistics) {
      // The conversion runs on whichever thread calls this; the lock inside updateStatistics
      // guards the shared statistics block.
      callback.handleStatistics(statistics);
   }
}
