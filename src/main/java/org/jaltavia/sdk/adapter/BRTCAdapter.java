/*
 * Each adapter is bound to one room config for its whole life and owns its own listener proxy and
 * log callback. The HandlerManager, the extra-params parser and the error report are singletons it
 * shares with the rest of the SDK. BRTCImpl.enterRoom drives its adapter as setListener, init,
 * joinRoom, with leaveRoom and destroy at the end. Because leaveRoom sets the parser's listener to
 * null without checking that it is this adapter, an engine that swaps adapters must call the old
 * one's leaveRoom before the new one's init, as enterRoom does. Concrete subclasses supply every
 * media, device and player call through the abstract methods.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.view.SurfaceView;

import com.baijiayun.utils.LogUtil;

import java.util.List;

import org.jaltavia.sdk.BRTCAudioEffectManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.vloudcore.BRTCListenerProxy;
import org.jaltavia.sdk.mediaplayer.BRTCMediaPlayerListener;
import org.jaltavia.sdk.mediaplayer.BRTCMediaSource;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreDefaultLogCallback;
import org.jaltavia.webrtc.sdk.BRTCCoreDeviceMetrics;
import org.jaltavia.webrtc.sdk.BRTCCoreLogCallback;

/**
 * The base of an engine adapter over an RTC core: it holds the room config, the listener proxy
 * that brings events to the app on the main thread, the device metrics (set while in a room) and
 * the core's log callback; it runs tasks on the SDK's API thread, takes extra-params changes and
 * queues errors for the error report. The media calls are the adapter's.
 */
public abstract class BRTCAdapter implements BRTCExtraParamsParser.ExtraParamsChangedEventListener {
    private static final String TAG = "BRTCAdapter";

    protected final Context context;
    /**
     * Final: an adapter serves one room config, and another room needs another adapter.
     */
    protected final BRTCRoomConfig roomConfig;
    /**
     * One proxy per adapter, made here, so setListener only swaps the listener inside it.
     */
    protected final BRTCListenerProxy listenerProxy = new BRTCListenerProxy();
    /**
     * Null after leaveRoom, so any code reading it must allow for null.
     */
    protected BRTCCoreDeviceMetrics deviceMetrics;
    protected final BRTCCoreLogCallback brtcCoreLogCallback = new BRTCCoreDefaultLogCallback();

    /**
     * Also sets the context on the shared HandlerManager, so it has one whoever builds the
     * adapter.
     */
    protected BRTCAdapter(Context context, BRTCRoomConfig roomConfig) {
        this.context = context;
        this.roomConfig = roomConfig;
        HandlerManager.instance().setContext(context);
    }

    /** The app's listener; null stops the events. */
    public void setListener(BRTCListener listener) {
        // May come before or after init; the proxy keeps the listener, not the adapter.
        listenerProxy.setExternalListener(listener);
    }

    /** Takes the extra-params changes from now on. */
    public boolean init() {
        // Replaces whatever listener the parser singleton held, so the last adapter to call init
        // receives the changes.
        BRTCExtraParamsParser.getInstance().setExtraParamsChangedEventListener(this);
        // Always true in this base; an override can report failure.
        return true;
    }

    /** After the adapter has left the room: no device metrics and no more extra-params changes. */
    public void leaveRoom() {
        // Neither step checks whether the adapter had joined, so a second call only repeats the
        // same writes.
        deviceMetrics = null;
        BRTCExtraParamsParser.getInstance().setExtraParamsChangedEventListener(null);
    }

    /** Queues the error for the error report. */
    public void reportError(int error, String errorMsg, boolean notifyUi) {
        // The error goes to the BRTCErrorReport singleton shared by all adapters; this base does
        // not call the listener.
        BRTCErrorReport.getInstance().addReportTask(error, errorMsg);
    }

    public void stopRemoteView(String userId, int streamType) {
        // The base only logs; streamType is the same int form that startRemoteView takes.
        LogUtil.i(TAG, "stopRemoteView: " + userId + ", " + streamType);
    }

    /** Runs the task on the API thread later. */
    protected void postTask(Runnable task) {
        // Returns at once; the task runs later on the API thread, so its results are not ready
        // when this returns.
        HandlerManager.instance().runTaskOnApiTaskThread(task);
    }

    /** Runs the task on the API thread and waits for it. */
    protected void runTaskUntilFinished(Runnable task) {
        // Blocks the caller until the task is done, so values the task writes can be read right
        // after.
        HandlerManager.instance().runTaskUntilFinished(task);
    }

    public abstract void addLocalPreview(BRTCVideoView brtcVideoView);

    public abstract void addLocalPreview2(BRTCVideoView brtcVideoView);

    public abstract void addRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView);

    /**
     * BRTCImpl calls destroy only after leaveRoom, then replaces or drops its adapter.
     */
    public abstract void destroy();

    public abstract void enableAudioVolumeEvaluation(int interval);

    public abstract void enableAutoRequestAudioFocus(boolean enable);

    public abstract int enableCameraAutoFocus(boolean enabled);

    public abstract boolean enableCameraTorch(boolean enabled);

    public abstract void enableCustomAudioCapture(boolean enabled);

    public abstract void enableCustomVideoCapture(BRTCDef.BRTCVideoStreamType streamType, boolean enable);

    /**
     * Returns an int status; BRTCImpl passes in the config built by toSendConfig and does not pass
     * the status on.
     */
    public abstract int enableEncSmallVideoStream(boolean enabled, BRTCSendVideoConfig sendVideoConfig);

    public abstract void enableGrayScaleFilter(boolean enabled);

    public abstract void enableVideoCapture(boolean enable);

    public abstract void enableVoiceEarMonitor(boolean enable);

    /**
     * The parser's callback with the list of changed fields; it arrives only between init and
     * leaveRoom.
     */
    public abstract void extraParamsChanged(List<BRTCExtraParamsParser.ChangedFieldInfo> changedFields);

    public abstract int getAudioCaptureVolume();

    public abstract int getAudioPlayoutVolume();

    public abstract String[] getCameraNames();

    public abstract List<BRTCDef.BRTCCameraCaptureFormat> getCameraSupportFormat(String cameraId);

    public abstract Float getCameraZoomMaxRatio();

    public abstract BRTCDef.BRTCAudioRoute getCurrentAudioRoute();

    public abstract long getCurrentPlayPosInMs(int id);

    public abstract long getDurationInMs(int id);

    /**
     * Boxed Long; BRTCImpl answers -1L itself when it has no adapter.
     */
    public abstract Long getMusicCurrentPosInMS(int musicId);

    public abstract Long getMusicDurationInMS(String path);

    public abstract boolean isAutoFocusEnabled();

    public abstract boolean isCameraTorchSupported();

    public abstract boolean isCameraZoomSupported();

    public abstract boolean isFrontCamera();

    /**
     * In BRTCImpl.enterRoom this comes last, after the listener, init and the music observers.
     */
    public abstract void joinRoom();

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void muteAllRemoteVideoStreams(boolean mute);

    public abstract int muteAudio(int id, boolean mute);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteLocalVideo(boolean mute);

    public abstract void muteLocalVideo2(String camerId, boolean mute);

    public abstract void muteLocalVideo2(boolean mute);

    public abstract void muteRemoteAudio(String userId, boolean mute);

    public abstract void muteRemoteVideoStream(String userId, int streamType, boolean mute);

    public abstract int open(BRTCMediaSource mediaSource);

    public abstract int pause(int id);

    public abstract void pausePlayMusic(int musicId);

    public abstract void pauseScreenCapture();

    public abstract int play(int id);

    public abstract void pullUsers(int count);

    public abstract void removeLocalPreview(BRTCVideoView brtcVideoView);

    public abstract void removeLocalPreview2(BRTCVideoView brtcVideoView);

    public abstract void removeRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView);

    public abstract int resume(int id);

    public abstract void resumePlayMusic(int musicId);

    public abstract void resumeScreenCapture();

    /**
     * Takes progress in seconds, unlike seekMusicToPosInMS and getCurrentPlayPosInMs, which use
     * milliseconds.
     */
    public abstract int seek(int id, long progressInSec);

    public abstract void seekMusicToPosInMS(int musicId, int posInMs);

    public abstract void sendCustomAudioData(BRTCDef.BRTCAudioFrame audioFrame);

    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered);

    public abstract void sendCustomVideoData(BRTCDef.BRTCVideoStreamType streamType, BRTCVideoFrame videoFrame);

    public abstract boolean sendSEIMsg(byte[] data, int repeatCount);

    public abstract void setAINS(boolean enable);

    public abstract void setAllMusicVolume(int volume);

    public abstract int setAllVolume(int id, int volume);

    public abstract void setAudioCaptureVolume(int volume);

    public abstract void setAudioEQEnable(boolean enable);

    public abstract void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener callBack);

    public abstract void setAudioInputMute(boolean enable);

    public abstract void setAudioOutputMute(boolean enable);

    public abstract void setAudioPlayoutVolume(int volume);

    /**
     * Its int is returned unchanged by BRTCImpl.setAudioRoute, where -1 also means no adapter.
     */
    public abstract int setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute);

    public abstract void setBeautyLevel(float level);

    public abstract int setCameraFocusPosition(int x, int y);

    public abstract int setCameraZoomRatio(float zoomRatio);

    public abstract void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo);

    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode type);

    public abstract void setLocalRenderParams(BRTCDef.BRTCRenderParams params);

    public abstract int setLocalVideoProcessListener(int colorFormat, int bufferType, BRTCListener.BRTCVideoFrameListener callback);

    public abstract void setLocalViewMirror(BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE mirrorMode);

    public abstract void setLogPath(String path);

    public abstract void setMediaPlayerListener(BRTCMediaPlayerListener callback);

    public abstract int setMediaPlayerView(int id, BRTCVideoView brtcVideoView);

    /**
     * observer may be null: BRTCImpl passes null through to clear it.
     */
    public abstract void setMusicObserver(int musicId, BRTCAudioEffectManager.BRTCMusicPlayObserver observer);

    public abstract void setMusicPitch(int musicId, float pitch);

    public abstract void setMusicPlayoutVolume(int musicId, int volume);

    public abstract void setMusicPublishVolume(int musicId, int volume);

    public abstract void setMusicSpeedRate(int musicId, float speedRate);

    public abstract void setNSMode(BRTCDef.BRTCNSMode ansMode);

    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param);

    public abstract void setOverrideRotation(int overrideRotation);

    public abstract int setPitch(int Id, float pitch);

    public abstract int setPlaybackSpeed(int Id, float speedRate);

    public abstract int setPlayoutVolume(int Id, int volume);

    public abstract int setPreferredAudioInput(AudioDeviceInfo deviceInfo);

    public abstract int setPreferredAudioOutput(AudioDeviceInfo deviceInfo);

    public abstract int setPublishVolume(int Id, int volume);

    public abstract void setRemoteAudioVolume(String userId, int volume);

    public abstract void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params);

    public abstract int setRemoteVideoStreamType(String userId, int streamType);

    public abstract int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    public abstract void setVideoEncodeMirrorMode(BRTCDef.BRTCVideoEncodeMirrorMode mode);

    public abstract void setVideoEncoderMirror(boolean mirror);

    /**
     * BRTCImpl hands this the config built by its toSendConfig.
     */
    public abstract void setVideoEncoderParam(BRTCSendVideoConfig param);

    public abstract void setVideoEncoderParam2(BRTCSendVideoConfig param);

    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);

    public abstract void setVideoFallbackEnable(boolean enable);

    public abstract void setVideoMuteImage(Bitmap bitmap, int fps);

    public abstract void setVideoSvcEnable(boolean enable, BRTCDef.BRTCVideoStreamType streamType);

    public abstract void setVoiceEarMonitorVolume(int volume);

    public abstract void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width);

    public abstract void setWhitenessLevel(float level);

    public abstract void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener callback);

    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);

    public abstract void startLocalPreview(String cameraId, BRTCVideoView videoView);

    public abstract void startLocalPreview(SurfaceView surfaceView);

    public abstract void startLocalPreview(boolean frontCamera, BRTCVideoCanvas videoCanvas);

    public abstract void startLocalPreview(boolean frontCamera, BRTCVideoView videoView);

    public abstract void startLocalPreview2(String cameraId, BRTCVideoView videoView);

    public abstract boolean startPlayMusic(BRTCAudioEffectManager.BRTCAudioMusicParam param);

    /**
     * When called from BRTCImpl, streamType is the int from BRTCVideoStreamType.getValue().
     */
    public abstract void startRemoteView(String userId, int streamType, BRTCVideoView videoView);

    public abstract void startRemoteView(String userId, int streamType, SurfaceView surfaceView);

    public abstract void startScreenCapture(BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView videoView, BRTCSendVideoConfig param, BRTCScreenShareConfig screenShareParams);

    public abstract int stop(int id);

    public abstract void stopLocalAudio();

    public abstract void stopLocalPreview();

    public abstract void stopLocalPreview2();

    public abstract void stopPlayMusic(int musicId);

    public abstract void stopScreenCapture();

    /**
     * Its result is returned unchanged by BRTCImpl.switchCamera.
     */
    public abstract int switchCamera(boolean frontCamera);

    public abstract void switchMultipleCamera(String cameraId);

    public abstract void switchRole(BRTCDef.BRTCRoleType role);

    /**
     * Takes the same user id and int stream type as addRemoteView and removeRemoteView.
     */
    public abstract void updateRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView);
}
