/*
 * Fans native callbacks out to any number of registered listeners. addListener, removeListener and
 * clearListeners maintain one ArrayList, and each overridden callback loops over it in
 * registration order, calling the same method on each entry with the same arguments. Every
 * callback declared before the nested types in the base class is overridden here; the newer ones,
 * such as onRtcStats or onEnterRoom(long), keep the base no-op and reach no listener. onExitRoom
 * alone iterates a snapshot of the list. Because onError is implemented here, this class is
 * concrete and can be instantiated directly.
 */
package org.jaltavia.webrtc.sdk;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreCollectionQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;
import org.jaltavia.webrtc.sdk.blive.BliveMixStreamProperty;
import org.jaltavia.webrtc.sdk.blive.BliveRoomConfig;
import org.jaltavia.webrtc.sdk.blive.BliveTask;

/**
 * 回调默认实现
 * 用于把回调分发给内部的各个监听者
 */
public class BRTCCoreDefaultCallbackListener extends BRTCCoreCallbackListener {
    /**
     * 内部的监听者
     */
    private final List<BRTCCoreCallbackListener> listeners = new ArrayList<>();

    /**
     * 往内部添加监听者
     *
     * @param listener
     */
    public void addListener(BRTCCoreCallbackListener listener) {
        // null is dropped here, and this is the only way entries enter the list, so the loops
        // below never meet a null entry; duplicates are not checked, so a listener added twice is
        // called twice per event.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 清空内部监听者列表
     */
    public void clearListeners() {
        // Empties the list in place, so later events reach nobody until addListener is called
        // again.
        listeners.clear();
    }

    @Override
    public void onBliveConflictLogin() {
        // These loops iterate the live list with its iterator, so a listener must not add or
        // remove listeners from inside a callback, which can make the loop throw
        // ConcurrentModificationException; onExitRoom is the exception.
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveConflictLogin();
        }
    }

    @Override
    public void onBliveConnectionLost() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveConnectionLost();
        }
    }

    @Override
    public void onBliveConnectionRecovery() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveConnectionRecovery();
        }
    }

    @Override
    public void onBliveEnterRoom(int result, BliveTask[] roomTaskList, BliveRoomConfig roomConfig) {
        for (BRTCCoreCallbackListener item : listeners) {
            // The same roomTaskList array and roomConfig object go to every listener, so a change
            // one listener makes to them is seen by the listeners called after it.
            item.onBliveEnterRoom(result, roomTaskList, roomConfig);
        }
    }

    @Override
    public void onBliveExitRoom(int result) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveExitRoom(result);
        }
    }

    @Override
    public void onBliveSwitchRole(int role) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveSwitchRole(role);
        }
    }

    @Override
    public void onBliveTryToReconnect() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onBliveTryToReconnect();
        }
    }

    @Override
    public void onConnectionLost() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onConnectionLost();
        }
    }

    @Override
    public void onConnectionRecovery() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onConnectionRecovery();
        }
    }

    @Override
    public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int errorCode, boolean reconnected) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onControlStreamFailed(userId, streamType, errorCode, reconnected);
        }
    }

    @Override
    public void onEnterRoom(int result) {
        // Only the int-result overload is forwarded; onEnterRoom(long) is not overridden and stays
        // a no-op here.
        for (BRTCCoreCallbackListener item : listeners) {
            item.onEnterRoom(result);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // An exception thrown by one listener leaves the loop, so listeners registered after it
        // miss this event; the same holds for every forwarder in the class.
        for (BRTCCoreCallbackListener item : listeners) {
            item.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // A snapshot is taken first, so a listener may remove itself or others when leaving the
        // room without disturbing this loop; listeners removed mid-dispatch still get this event,
        // and listeners added mid-dispatch do not.
        List<BRTCCoreCallbackListener> listenersCopy = new ArrayList<>(listeners);
        for (BRTCCoreCallbackListener item : listenersCopy) {
            item.onExitRoom(reason);
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onFirstAudioFrame(userId);
        }
    }

    @Override
    public void onFirstVideoFrameDecoded(String userId, int streamType, int width, int height) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onFirstVideoFrameDecoded(userId, streamType, width, height);
        }
    }

    @Override
    public void onLocalVideoFallback(boolean fallback) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onLocalVideoFallback(fallback);
        }
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }
    }

    @Override
    public void onMixStreamAdded(String taskId, BliveMixStreamProperty property) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onMixStreamAdded(taskId, property);
        }
    }

    @Override
    public void onMixStreamRemoved(String taskId, String reason, String extraInfo) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onMixStreamRemoved(taskId, reason, extraInfo);
        }
    }

    @Override
    public void onMixStreamUpdate(String taskId, BliveMixStreamProperty property) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onMixStreamUpdate(taskId, property);
        }
    }

    @Override
    public void onMixedNotification(String type, String content) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onMixedNotification(type, content);
        }
    }

    @Override
    public void onNetworkQuality(BRTCCoreCollectionQuality[] quality) {
        for (BRTCCoreCallbackListener item : listeners) {
            // Only the array overload is forwarded; onNetworkQuality(BRTCCoreNetworkQualityInfo,
            // BRTCCoreNetworkQualityInfo[]) keeps the base no-op.
            item.onNetworkQuality(quality);
        }
    }

    @Override
    public void onQueryUser(String[] successList,String[] failedList) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onQueryUser(successList,failedList);
        }
    }

    @Override
    public void onRecvAIMsg(String userId, String data) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRecvAIMsg(userId, data);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String message) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }
    }

    @Override
    public void onRecvSEIMsg(String userId, String data) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRecvSEIMsg(userId, data);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean fallback) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onRemoteVideoFallback(userId, fallback);
        }
    }

    @Override
    public void onScreenCapturePaused(int reason) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onScreenCapturePaused(reason);
        }
    }

    @Override
    public void onScreenCaptureResumed(int reason) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onScreenCaptureResumed(reason);
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        // Only the no-argument screen-capture callbacks are forwarded; the overloads that take a
        // BRTCCoreVideoStreamType are not overridden here.
        for (BRTCCoreCallbackListener item : listeners) {
            item.onScreenCaptureStarted();
        }
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onScreenCaptureStoped(reason);
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onSendFirstLocalAudioFrame();
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onSendFirstLocalVideoFrame(streamType);
        }
    }

    @Override
    public void onStartTranscode(String taskid,int code,String message) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onStartTranscode(taskid, code, message);
        }
    }

    @Override
    public void onStatistics(BRTCCoreStatistics statistics) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onStatistics(statistics);
        }
    }

    @Override
    public void onStopTranscode(String taskid,int code,String message) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onStopTranscode(taskid, code, message);
        }
    }

    @Override
    public void onSwitchRole(int errorCode, String errorMessage) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onSwitchRole(errorCode, errorMessage);
        }
    }

    @Override
    public void onSyncRoom() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onSyncRoom();
        }
    }

    @Override
    public void onTryToReconnect() {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onTryToReconnect();
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onUserAudioAvailable(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int newWidth, int newHeight) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight);
        }
    }

    @Override
    public void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int totalVolume,int bizType) {
        // userVolumes is one shared array for all listeners, as are the other array arguments
        // passed on by this class.
        for (BRTCCoreCallbackListener item : listeners) {
            item.onUserVoiceVolume(userVolumes, totalVolume, bizType);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        for (BRTCCoreCallbackListener item : listeners) {
            item.onWarning(warningCode, warningMsg);
        }
    }

    /**
     * 移除特定的监听者
     *
     * @param listener
     */
    public void removeListener(BRTCCoreCallbackListener listener) {
        // ArrayList.remove(Object) removes only the first entry equal to the argument, so a
        // listener added twice needs two calls; an unknown or null listener leaves the list
        // unchanged.
        listeners.remove(listener);
    }
}
