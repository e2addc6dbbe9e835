/*
 * Adapts the public RTC SDK interface onto a static core service. It owns the main camera,
 * second-camera and screen capturers, and maps each public call to core calls plus video renderers
 * kept by a view manager. Core, camera and audio-device callbacks become listener events and
 * numeric error codes. Camera preview, replace-mode screen sharing and media playback exclude each
 * other: starting one stops the other, and stopping a replace-mode share restarts a camera preview
 * the API had started. Core statistics are gathered into a shared object under a lock and drained
 * by a fixed-rate timer on its own handler thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.jaltavia.sdk.BRTCDef.BRTCLogLevel.BRTCLogLevelError;
import static org.jaltavia.sdk.BRTCDef.BRTCLogLevel.BRTCLogLevelInfo;
import static org.jaltavia.webrtc.sdk.BRTCUtils.reportAndLogout2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraSession;
import com.baijiayun.HardwareVideoEncoderFactory;
import com.baijiayun.Size;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.audio.WebRtcAudioUtils;
import com.baijiayun.utils.LogUtil;

import json.ExperimentalConfigBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.R;
import org.jaltavia.sdk.BRTCAudioEffectManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDef.BRTCAudioQuality;
import org.jaltavia.sdk.BRTCDef.BRTCGSensorMode;
import org.jaltavia.sdk.BRTCDef.BRTCLogLevel;
import org.jaltavia.sdk.BRTCDef.BRTCSystemVolumeType;
import org.jaltavia.sdk.BRTCDef.BRTCVideoEncodeMirrorMode;
import org.jaltavia.sdk.BRTCDef.BRTCVideoRotation;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCAdapter;
import org.jaltavia.sdk.adapter.BRTCInnerDefine;
import org.jaltavia.sdk.adapter.BRTCRoomConfig;
import org.jaltavia.sdk.adapter.BRTCVideoCanvas;
import org.jaltavia.sdk.mediaplayer.BRTCMediaPlayerListener;
import org.jaltavia.sdk.mediaplayer.BRTCMediaPlayerObserverWrapper;
import org.jaltavia.sdk.mediaplayer.BRTCMediaSource;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.ui.SdkDebugPanel;
import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.NetworkUtils;
import org.jaltavia.sdk.utils.TypeConverter;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper;
import org.jaltavia.sdk.vcap.BRTCScreenCaptureWrapper;
import org.jaltavia.sdk.vcap.BRTCVideoCapturerConfig;
import org.jaltavia.sdk.vcap.BRTCVideoCapturerFactory;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener;
import org.jaltavia.webrtc.sdk.BRTCCoreDeviceMetrics;
import org.jaltavia.webrtc.sdk.BRTCCoreMediaPlayer;
import org.jaltavia.webrtc.sdk.BRTCCoreRoomParams;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioAINsMode;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioMusicParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreMediaPlayerSource;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreMusicPlayObserver;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreNetworkQosParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoEncParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRotation;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreWaterMarkSrcType;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudRTC2 extends BRTCAdapter implements InnerStateProvider {
    private static final String TAG = "BRTC-Impl";
    private static final String NATIVE_TAG_STATS_REPORT = "BRTC-stats";
    private static final String LOG_REPORT_TAG = "VloudRTC";
    private static final String AUDIO_EVENT_SINK_TAG = "BRTC-AudioEvent";
    /**
     * Period of the statistics timer in milliseconds. timerStatistics places each report on a
     * fixed grid measured from the first report, rather than 2000 ms after the previous run
     * finished, so run time does not add up as drift.
     */
    private static final int STATISTICS_DELAY = 2000;
    // 摄像头异常恢复尝试次数
    private static final int CAMERA_EXCEPTION_RETRY_COUNT = 10;
    // 摄像头异常恢复尝试时间间隔
    private static final int CAMERA_EXCEPTION_RETRY_TIME_INTERVAL = 2000;

    // Debug 相关视图
    SdkDebugPanel sdkDebugPanel;
    /**
     * Holds every video renderer, looked up by user id, render type (BIG or SUB) and an optional
     * Bundle. Local camera preview uses BIG. Screen sharing and the second camera use the local
     * user's SUB renderer with a null bundle, while each media-player view uses SUB with a bundle
     * naming its player id.
     */
    BRTCVideoViewManager videoViewManager;
    BRTCCameraCaptureWrapper cameraCapturerWrapper;

    /**
     * When switched on through the auto_set_smallstream_ratio extra param,
     * enableEncSmallVideoStream reshapes the small-stream resolution to the aspect ratio of the
     * main camera resolution.
     */
    private boolean autoSetSmallStreamRatio;
    /**
     * Last enabled state passed to enableEncSmallVideoStream. setVideoEncoderParam replays it with
     * the stored small config, and the camera-open rotation adaptation receives
     * smallSendVideoConfig only while this is true (null otherwise).
     */
    private boolean enableSmallStream;
    /**
     * 美颜和美白等级
     */
    private float beautyLevel;
    /**
     * Clamped to 0..1 like beautyLevel. It is stored even when no beauty manager exists yet, so
     * onEnterRoom can apply it later.
     */
    private float whitenessLevel;
    private boolean enableGrayscale;
    /**
     * Handed to the view manager in the constructor, where it is still false, and again whenever
     * the debug_view_back_color extra param changes.
     */
    private boolean enableVideoBkColored;
    /**
     * Derived in updateBeautyEnableState and true while any of beauty, whiteness or grayscale is
     * active. It is pushed to the beauty manager only when one exists.
     */
    private boolean enableVpp;

    /**
     * 相关 Handler & Synchronize
     */
    Handler statisticsHandler;
    /**
     * Created by startStatisticsReport and quit by stopStatisticsReport. statisticsHandler posts
     * timer runs onto this thread's looper, and both are null while no timer is running.
     */
    private HandlerThread statisticsThread;
    /**
     * Guards only the localArray and remoteArray lists of externalStatistics. The core stats
     * callback refills them and the timer copies and then empties them. The scalar fields are
     * written outside this lock.
     */
    final Object statisticsLock = new Object();

    private String fieldTrials;

    // 屏幕方向检测
    private DisplayOrientationDetector orientationEventListener;
    // 方向变化由重力感应来触发
    private BRTCGSensorMode gravitySensorMode = BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    // 记录当前的音频质量
    private BRTCAudioQuality audioQuality = BRTCAudioQuality.BRTCAudioQualityDefault;
    // 记录当前的音频属性
    private int configuredAudioAttribute = 1;
    // 指定音量类型
    private BRTCSystemVolumeType configuredSystemVolumeType = BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto;

    // 记录摄像头相关配置
    BRTCVideoCapturerConfig cameraCapturerConfig = new BRTCVideoCapturerConfig();
    /**
     * Main camera capture and encode settings. Preview and enableVideoCapture open the camera at
     * this resolution and frame rate. setVideoEncoderParam replaces the object only when
     * configEquals reports a difference.
     */
    BRTCSendVideoConfig cameraSendVideoConfig = new BRTCSendVideoConfig();

    /**
     * Default small-stream settings: 320x180, the 15 fps constant, bitrate 100 and automatic
     * orientation. enableEncSmallVideoStream replaces the object with the one it is given.
     */
    private BRTCSendVideoConfig smallSendVideoConfig = new BRTCSendVideoConfig(
        new BRTCSendVideoConfig.BRTCVideoResolution(320, 180),
        BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15, 100,
        BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_AUTO
    );

    // 指定 camera2 相关
    private String cameraEnumType;
    /**
     * Reaches a new capturer config, or an enumerator change, only together with a non-empty
     * cameraEnumType. On its own it has no effect.
     */
    private boolean cameraToTexture = true;
    /**
     * Sent under the comments key of the custom-info JSON when joining. It is set from the
     * brtc.app.config block of the extra params.
     */
    private String comments = "";

    /**
     * True between startLocalAudio and stopLocalAudio. It decides the Auto system volume type and
     * lets muteLocalAudio(false) start audio on its own.
     */
    private boolean isStartLocalAudio;
    /**
     * Set once the core local preview has been started, either by the camera preview or by the
     * first custom video frame. This way sendCustomVideoData calls the core startLocalPreview(0,
     * 0) at most once per preview. stopLocalPreview clears it.
     */
    private boolean isStartPreviewCalledWhenSendCustomVideoData;

    // 记录屏幕流类型
    private BRTCCoreVideoStreamType screenStreamType = BRTCCoreVideoStreamType.BIG;

    // 标记是否开启自定义视频采集，默认为 false
    private boolean isCustomVideoCaptureEnabled;

    // 标记前后置摄像头进行初始化，默认是前置摄像头
    boolean isFrontFacing = true;
    // 记录 API 是否调用过摄像头采集操作
    private boolean apiCallStartCameraCapture;
    /**
     * Set by startScreenCapture and cleared by stopScreenCapture. Internal stops, such as those
     * triggered by starting the camera preview over a replace-mode share, leave it unchanged.
     */
    private boolean apiCallStartScreenCapture;
    // 首选摄像头 ID
    private String preferredCameraId = "";
    // 记录二路摄像头
    private BRTCCameraCaptureWrapper cameraCapturerWrapper2;
    /**
     * Camera id for the second capturer. It is written into the shared cameraCapturerConfig only
     * when that capturer is first created.
     */
    private String preferredCameraId2 = "";
    /**
     * Second-camera encode settings. They stay default-constructed until setVideoEncoderParam2
     * replaces them, and startLocalPreview2 always builds its encoder and capture from this
     * object.
     */
    private BRTCSendVideoConfig cameraSendVideoConfig2 = new BRTCSendVideoConfig();
    /**
     * Id of the last source passed to open. 0 means nothing has been opened, so open stops a
     * previous source only when this is non-zero.
     */
    private int currentMediaSourceId = 0;
    // 记录本地预览的组件，用来重新打开摄像头操作
    private WeakReference<BRTCVideoView> localPreviewVideoView;
    /**
     * Weak references to the last non-null preview views, kept so stopScreenCaptureInternal can
     * restart the camera preview on them. They do not keep the views alive.
     */
    private WeakReference<SurfaceView> localPreviewSurfaceView;

    /**
     * Read from bit 16 of the hex vtExtend room setting. It is passed to each main camera capturer
     * for smaller-side alignment and to the rotation checker when the camera opens.
     */
    private boolean isHwAdjustSmallerSide = false;
    /**
     * Registered with the core media player on the first setMediaPlayerListener call.
     * leaveRoomInternal only detaches its external listener and keeps the wrapper registered.
     */
    private BRTCMediaPlayerObserverWrapper mediaPlayerObserverWrapper;

    // 摄像头异常恢复尝试次数
    int cameraExceptionRecoveryRetryCount;

    /**
     * Creates the camera and screen capturer wrappers and reports creation failures as platform
     * error -2006. It is destroyed in leaveRoomInternal.
     */
    private BRTCVideoCapturerFactory videoCapturerFactory;
    private BRTCScreenCaptureWrapper screenCaptureWrapper;
    /**
     * Created by setLocalVideoProcessListener. It is attached to the main camera capturer at that
     * moment and again every time createCameraCaptureWrapper runs, so a capturer built later still
     * gets it.
     */
    private BRTCInnerVideoFrameListener innerVideoFrameListener;
    /**
     * Registered with the core once, on the first setAudioFrameListener call, and unregistered and
     * dropped in destroy.
     */
    private BRTCInnerAudioFrameListener innerAudioFrameListener;

    /**
     * Wall-clock time of the next scheduled statistics run. 0 means the grid has not started yet;
     * startStatisticsReport resets it to 0, and the first timerStatistics run sets it to the
     * current time.
     */
    private long statisticsProcessTimestamp;
    /**
     * A single Runnable instance is kept so that removeCallbacks in timerStatistics cancels
     * exactly the task posted before. A fresh lambda on each post would never match.
     */
    private final Runnable statisticsProcess = this::timerStatistics;

    /**
     * Receives room, media and network events from the core service and forwards them to
     * listenerProxy. Core enums are translated to public ones through ordinal and fromIndex, so
     * each pair of enums must keep its constants in the same order. The constructor registers it
     * and destroy removes it.
     */
    private BRTCCoreCallbackListener brtcCoreCallbackListener = new BRTCCoreCallbackListener() {

        @Override
        public void onCameraChange(boolean isFront) {}

        @Override
        public void onConnectionLost() {
            // Connection loss and recovery both travel the error path, with codes -100 and -102. A
            // recovery therefore reaches listeners as an onError call too.
            VloudRTC2.this.reportPlatformError(-100, "Agent disconnect with cloud server");
        }

        @Override
        public void onConnectionRecovery() {
            VloudRTC2.this.reportPlatformError(-102, "Agent has recovered connection with cloud server");
        }

        @Override
        public void onDeviceReady() {
            LogUtil.i(TAG, "onDeviceReady");
            // Core device readiness is reported as camera readiness. The main capturer's
            // onCameraOpened fires the same listener event.
            VloudRTC2.this.listenerProxy.onCameraDidReady();
        }

        @Override
        public void onEnterRoom(long elapsed) {
            BRTCUtils.reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                "onEnterRoom: qos zone=" + BRTCCoreService.getQosControlZone()
                    + ", biz zone=" + BRTCCoreService.getBizControlZone());
            // The listener is told first. Then fresh device metrics are created for this session,
            // and the stored beauty and whiteness levels are reapplied, because the beauty manager
            // may not have existed when they were set. Last, the statistics timer starts.
            VloudRTC2.this.listenerProxy.onEnterRoom(elapsed);
            VloudRTC2.this.deviceMetrics = new BRTCCoreDeviceMetrics(VloudRTC2.this.context);
            setWhitenessLevel(whitenessLevel);
            setBeautyLevel(beautyLevel);
            VloudRTC2.this.startStatisticsReport();
        }

        @Override
        public void onError(int error, String errMsg) {
            // Only codes at or above ROOM_LOGIN_REQUEST_ERROR go on, shifted by 1000000: a core
            // code c is reported as c + 1000000. Smaller codes are dropped. The base reportError
            // is called directly, so this class's override, with its log line, posted onError and
            // debug-panel entry, does not run here.
            if (error >= BRTCCoreErrorCode.ROOM_LOGIN_REQUEST_ERROR) {
                VloudRTC2.super.reportError(error + 1000000, errMsg, true);
            }
        }

        @Override
        public void onExitRoom(BRTCCoreLeaveRoomStats stats) {
            BRTCUtils.reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                "onExitRoom, room state: " + stats.state);
            // Local cleanup runs before the listener hears of the exit. leaveRoomInternal calls
            // the core exitRoom again as part of that cleanup.
            leaveRoomInternal();
            listenerProxy.onExitRoom(BRTCDef.BRTCLeaveReason.BRTCLeaveReason_User);
        }

        @Override
        public void onLocalAudioChange(BRTCCoreLocalAudioState state, BRTCCoreLocalAudioErrorCode code) {
            listenerProxy.onLocalAudioChange(BRTCDef.BRTCLocalAudioState.fromIndex(state.ordinal()),
                BRTCDef.BRTCLocalAudioErrorCode.fromIndex(code.ordinal()));
        }

        @Override
        public void onLocalFirstAVFrame(BRTCCoreLocalReportKeyEventId eventId, BRTCCoreLocalReportKeyEventMediaType mediaType,
                                        BRTCCoreLocalReportKeyEventResultType resultType, int videoWidth, int videoHeight, long ts) {
        }

        @Override
        public void onLocalQualityImprove(String userId, BRTCCoreVideoStreamType streamType, int qualityLevel, String reason) {
            listenerProxy.onLocalQualityImprove(userId, BRTCDef.BRTCVideoStreamType.fromIndex(streamType.ordinal()), qualityLevel, reason);
        }

        @Override
        public void onLocalVideoChange(BRTCCoreVideoStreamType streamType, BRTCCoreLocalVideoState state,
                                       BRTCCoreLocalVideoErrorCode code) {
            listenerProxy.onLocalVideoChange(BRTCDef.BRTCVideoStreamType.fromIndex(streamType.ordinal()),
                BRTCDef.BRTCLocalVideoState.fromIndex(state.ordinal()),
                BRTCDef.BRTCLocalVideoErrorCode.fromIndex(code.ordinal()));
        }

        @Override
        public void onMicDidReady() {
        }

        @Override
        public void onNetworkQuality(BRTCCoreNetworkQualityInfo localQuality, BRTCCoreNetworkQualityInfo[] remoteQuality) {
            BRTCDef.BRTCNetworkQualityInfo brtcLocalQuality = TypeConverter.toBrtcNetworkQualityInfo(localQuality);
            // The output array has the same length and index order as the core array, with each
            // entry converted on its own.
            BRTCDef.BRTCNetworkQualityInfo[] brtcRemoteQuality = new BRTCDef.BRTCNetworkQualityInfo[remoteQuality.length];
            for (int i = 0; i < remoteQuality.length; i++) {
                brtcRemoteQuality[i] = TypeConverter.toBrtcNetworkQualityInfo(remoteQuality[i]);
            }
            listenerProxy.onNetworkQuality(brtcLocalQuality, brtcRemoteQuality);
        }

        @Override
        public void onNetworkTypeChange(BRTCCoreNetworkType networkType) {
            LogUtil.i(TAG, "onNetworkTypeChange, networkType:" + networkType);
        }

        @Override
        public void onRemoteAudioChange(String userId, BRTCCoreRemoteAudioState state, BRTCCoreRemoteAudioReason reason,
                                        long timestamp) {
            listenerProxy.onRemoteAudioChange(userId, BRTCDef.BRTCRemoteAudioState.fromIndex(state.ordinal()),
                BRTCDef.BRTCRemoteAudioReason.fromIndex(reason.ordinal()), timestamp);
        }

        @Override
        public void onRemoteSEIMsgRecv(String userId, byte[] message, int messageLen) {
            // messageLen is not forwarded; the listener receives the whole byte array.
            listenerProxy.onRemoteSEIMsgRecv(userId, message);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            LogUtil.i(TAG, "onRemoteUserEnterRoom: " + userId);
            listenerProxy.onRemoteUserEnterRoom(userId);
        }

        @Override
        public void onRemoteUserExitRoom(String userId, BRTCCoreVideoStreamType streamType, BRTCCoreLeaveRoomStats stats) {
            LogUtil.i(TAG, "onRemoteUserExitRoom: " + userId);
            // Passing null for both the render type and the bundle drops the departed user's
            // renderers before the listener is told.
            videoViewManager.removeVideoRenderer(userId, null, null);
            listenerProxy.onRemoteUserExitRoom(userId, BRTCDef.BRTCVideoStreamType.fromIndex(streamType.ordinal()),
                TypeConverter.toBRTCStats(stats));
        }

        @Override
        public void onRemoteVideoChange(String userId, BRTCCoreVideoStreamType streamType, BRTCCoreRemoteVideoState state,
                                        BRTCCoreRemoteVideoReason reason, int videoWidth, int videoHeight, long ts) {
            listenerProxy.onRemoteVideoChange(userId, BRTCDef.BRTCVideoStreamType.fromIndex(streamType.ordinal()),
                BRTCDef.BRTCRemoteVideoState.fromIndex(state.ordinal()),
                BRTCDef.BRTCRemoteVideoReason.fromIndex(reason.ordinal()),
                videoWidth, videoHeight, ts);
        }

        @Override
        public void onRtcStats(BRTCCoreRtcStats rtcStats, BRTCCoreRtcStatsLocal localStats,
                               BRTCCoreRtcStatsArray localArrayStats, BRTCCoreRtcStatsArray remoteArrayStats, String jsonStr) {
            // The scalar totals are overwritten on every callback, outside statisticsLock, so each
            // timer report carries the most recent values even if no new callback has arrived.
            externalStatistics.rtt = rtcStats.roundTripTimeMS;
            externalStatistics.upLoss = rtcStats.packetsUploadLossRate;
            externalStatistics.downLoss = rtcStats.packetsDownLossRate;
            externalStatistics.sendBytes = rtcStats.sendBytes;
            externalStatistics.receiveBytes = rtcStats.receiveBytes;
            externalStatistics.localStatistics = TypeConverter.toLocalStreamStatistics(rtcStats, localStats);
            // deviceMetrics exists only after onEnterRoom. Stats that arrive earlier leave the
            // device usage fields untouched.
            if (deviceMetrics != null) {
                externalStatistics.uswNearFullPer = deviceMetrics.getUswNearFullPer();
                externalStatistics.uswWholePer = deviceMetrics.getUswWholePer();
            }
            synchronized (statisticsLock) {
            // A non-null array replaces the previous list rather than adding to it. If two
            // callbacks arrive between timer runs, only the later snapshot is reported. If none
            // arrives, the next report has empty lists, because the timer clears them after
            // copying.
            if (localArrayStats != null) {
                externalStatistics.localArray.clear();
                for (int i = 0; i < localArrayStats.ptrLocalStatistics.length; i++) {
                    BRTCCoreRtcStatsLocal csStreamStats = localArrayStats.ptrLocalStatistics[i];
                    BRTCStatistics.LocalStatistics localStatistics = TypeConverter.toLocalStreamStatistics(rtcStats, csStreamStats);
                    if (deviceMetrics != null) {
                        localStatistics.videoStatistic.appCpuPercent = deviceMetrics.getAppCpuUsage();
                        // The free-RAM value is scaled by 100, so a fraction of 0.25 becomes 25.0
                        // percent.
                        localStatistics.videoStatistic.sysFreeRamPercent = 100.0f * deviceMetrics.getSysFreeRam();
                        if (deviceMetrics.getRenderStatsProvider() != null) {
                            // The same render FPS from the one shared provider is written into
                            // every local and remote entry; it is not measured per stream.
                            localStatistics.videoStatistic.renderFps = deviceMetrics.getRenderStatsProvider().getFPS();
                        }
                    }
                    externalStatistics.localArray.add(localStatistics);
                }
            }
            if (remoteArrayStats != null) {
                externalStatistics.remoteArray.clear();
                for (int i = 0; i < remoteArrayStats.ptrRemoteStatistics.length; i++) {
                    BRTCCoreRtcStatsRemote csStreamStats = remoteArrayStats.ptrRemoteStatistics[i];
                    BRTCStatistics.RemoteStatistics remoteStatistics = TypeConverter.toRemoteStreamStatistics(
                        rtcStats, csStreamStats, localStats
                    );
                    if (deviceMetrics != null && deviceMetrics.getRenderStatsProvider() != null) {
                        remoteStatistics.videoStatistic.renderFps = deviceMetrics.getRenderStatsProvider().getFPS();
                    }
                    externalStatistics.remoteArray.add(remoteStatistics);
                }
            }
            }
        }

        @Override
        public void onScreenCaptureStarted(BRTCCoreVideoStreamType streamType) {
            // The stream type is not forwarded, and a stop is always reported with reason 0. The
            // screen capturer's own event listener, set in startScreenCaptureInternal, also calls
            // onScreenCaptureStarted and onScreenCaptureStopped(0).
            listenerProxy.onScreenCaptureStarted();
        }

        @Override
        public void onScreenCaptureStoped(BRTCCoreVideoStreamType streamType) {
            listenerProxy.onScreenCaptureStopped(0);
        }

        @Override
        public void onScreenCaptureStopComplete(BRTCCoreVideoStreamType streamType, int reason) {

        }

        @Override
        public void onScreenCapturePaused(BRTCCoreVideoStreamType streamType, int reason) {
            listenerProxy.onScreenCapturePaused(reason);
        }

        @Override
        public void onScreenCaptureResumed(BRTCCoreVideoStreamType streamType, int reason) {
            listenerProxy.onScreenCaptureResumed(reason);
        }

        @Override
        public void onServerConnectChanged(int type, int statusCode, String statusMsg) {

        }

        @Override
        public void onSwitchRoom(BRTCCoreSwitchRoomErrorCode errorCode, String errorMsg) {
            listenerProxy.onSwitchRoom(BRTCDef.BRTCSwitchRoomErrorCode.fromIndex(errorCode.ordinal()), errorMsg);
        }

        @Override
        public void onWarning(int warning, String warningMsg) {
            // Warnings are forwarded with a null extra-info argument.
            listenerProxy.onWarning(warning, warningMsg, null);
        }

        @Override
        public void onStreamAdd(String userId, int mediaType) {
            LogUtil.i(TAG, "onStreamAdd: " + userId + ", " + mediaType);
            listenerProxy.onStreamAdd(userId, mediaType);
        }

        @Override
        public void onStreamRemove(String userId, int mediaType) {
            LogUtil.i(TAG, "onStreamRemove: " + userId + ", " + mediaType);
            listenerProxy.onStreamRemove(userId, mediaType);
        }
    };

    /**
     * Event sink for the main camera capturer. It logs each event and maps failures to platform
     * errors: -1301 start error, -1303 runtime error, -1324 frozen, -1325 disconnected. On open it
     * reapplies rotation and turns the orientation detector on.
     */
    private final BRTCCameraCaptureWrapper.CameraCapturerEventListener cameraCapturerEventListener = new BRTCCameraCaptureWrapper.CameraCapturerEventListener() {
        @Override
        public void onCameraOpening(String cameraName) {
            LogUtil.i(TAG, "(" + cameraName + ") Open camera: " + cameraName);
        }

        @Override
        public void onCameraOpened(String cameraName) {
            listenerProxy.onCameraDidReady();
            BRTCUtils.reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                "Open camera: " + cameraName);
            // Rotation is posted rather than run inline. The checker is rebuilt from the current
            // facing, the small-stream config (only while small streams are on), the capture and
            // encode configs, the override rotation and the smaller-side flag, and its normal
            // adaptation is applied to the main capturer.
            postTask(() -> BRTCUtility.changeRotation(
                BRTCVideoRotationChecker.create(
                    context,
                    isFrontCamera(),
                    enableSmallStream ? smallSendVideoConfig : null,
                    cameraCapturerConfig,
                    cameraSendVideoConfig,
                    cameraCapturerConfig.overrideRotation,
                    VloudRTC2.this.isHwAdjustSmallerSide
                ).normalAdaptation(),
                cameraCapturerWrapper
            ));
            if (orientationEventListener != null) {
                orientationEventListener.enable();
            }
        }

        @Override
        public void onFirstFrameAvailable(String cameraName) {
            LogUtil.i(TAG, "(" + cameraName + ") The first camera frame available");

            if (VloudRTC2.this.deviceMetrics != null) {
                // The capturer's stats listener is attached only once a first frame exists. If
                // that frame arrives before onEnterRoom has created device metrics, nothing is
                // attached for this capture.
                VloudRTC2.this.deviceMetrics.setCapturerStatsListener(VloudRTC2.this.cameraCapturerWrapper.getCapturerStatsListener());
            }
        }

        @Override
        public void onCameraClosed(String cameraName) {
            LogUtil.w(TAG, "Camera(" + cameraName + ") closed");
        }

        @Override
        public void onCameraDisconnected(String cameraName) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") disconnected");
            VloudRTC2.this.reportPlatformError(-1325, "");
        }

        @Override
        public void onCameraError(String cameraName, CameraSession.FailureType errorType, String errorDescription) {
            LogUtil.i(TAG, "Camera(" + cameraName + ") occur error: " + errorType + ", " + errorDescription);
            VloudRTC2.this.reportPlatformError(-1303, "[" + errorType + "]" + errorDescription);
        }

        @Override
        public void onCameraStartError(String cameraName, CameraSession.FailureType errorType, String errorDescription) {
            LogUtil.i(TAG, "Camera(" + cameraName + ") start error: " + errorType + ", " + errorDescription);
            VloudRTC2.this.reportPlatformError(-1301, "[" + errorType + "]" + errorDescription);
        }

        @Override
        public void onCameraFreezed(String cameraName, String errorDescription) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") frozen:" + errorDescription);
            VloudRTC2.this.reportPlatformError(-1324, "Camera(" + cameraName + ") frozen");
        }

        @Override
        public void onCameraSwitchDone(String cameraName, boolean isFrontCamera) {
            LogUtil.i(TAG, "Camera (" + cameraName + ") onCameraSwitchDone");
        }

        @Override
        public void onCameraSwitchError(String cameraName, String errorDescription) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") switch error: " + errorDescription);
        }
    };

    /**
     * Event sink for the second camera. Open events are ignored, and failures use the same codes
     * as the main camera but go through reportError directly. Nothing here touches rotation or the
     * orientation detector.
     */
    private final BRTCCameraCaptureWrapper.CameraCapturerEventListener cameraCapturerEventListener2 = new BRTCCameraCaptureWrapper.CameraCapturerEventListener() {
        @Override
        public void onCameraOpening(String cameraName) {

        }

        @Override
        public void onCameraOpened(String cameraName) {

        }

        @Override
        public void onFirstFrameAvailable(String cameraName) {
            LogUtil.i(TAG, "(" + cameraName + ") The first camera frame available");
        }

        @Override
        public void onCameraClosed(String cameraName) {
            LogUtil.w(TAG, "Camera(" + cameraName + ") closed");
        }

        @Override
        public void onCameraDisconnected(String cameraName) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") disconnected");
            VloudRTC2.this.reportError(-1325, "", true);
        }

        @Override
        public void onCameraError(String cameraName, CameraSession.FailureType errorType, String errorDescription) {
            LogUtil.i(TAG, "Camera(" + cameraName + ") occur error: " + errorType + ", " + errorDescription);
            VloudRTC2.this.reportError(-1303, "[" + errorType + "]" + errorDescription, true);
        }

        @Override
        public void onCameraStartError(String cameraName, CameraSession.FailureType errorType, String errorDescription) {
            LogUtil.i(TAG, "Camera(" + cameraName + ") start error: " + errorType + ", " + errorDescription);
            VloudRTC2.this.reportError(-1301, "[" + errorType + "]" + errorDescription, true);
        }

        @Override
        public void onCameraFreezed(String cameraName, String errorDescription) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") frozen:" + errorDescription);
            VloudRTC2.this.reportError(-1324, "Camera(" + cameraName + ") frozen", true);
        }

        @Override
        public void onCameraSwitchDone(String cameraName, boolean isFrontCamera) {
            LogUtil.i(TAG, "Camera (" + cameraName + ") onCameraSwitchDone");
        }

        @Override
        public void onCameraSwitchError(String cameraName, String errorDescription) {
            LogUtil.e(TAG, "Camera(" + cameraName + ") switch error: " + errorDescription);
        }
    };

    /**
     * One shared observer is registered with the core for every music id and passes events on to
     * the per-id app observers.
     */
    private final InternalMusicPlayObserver internalMusicPlayObserver = new InternalMusicPlayObserver();
    /**
     * Holds the latest core stats between timer runs. Only its two lists are protected by
     * statisticsLock.
     */
    final BRTCStatistics externalStatistics = new BRTCStatistics();

    /**
     * The core callback listener is registered first. Because BRTCCoreService is static, the
     * registration outlives this object until destroy removes it. The view manager receives the
     * background-colour flag, which is still false at this point.
     */
    private VloudRTC2(Context context, BRTCRoomConfig roomConfig) {
        super(context, roomConfig);
        BRTCCoreService.addBRTCCoreCallbackListener(brtcCoreCallbackListener);
        videoCapturerFactory = new BRTCVideoCapturerFactory(context);
        videoViewManager = new BRTCVideoViewManager(this);
        videoViewManager.setEnableVideoBkColored(enableVideoBkColored);
    }

    private void checkEncRotation(BRTCDef.BRTCVideoRotation mRotation) {
        BRTCUtility.convertBRTCVideoRotationToInt(this.context, this.isFrontCamera(), mRotation);
    }

    /**
     * vtExtend is parsed as hexadecimal, and bit 16 turns smaller-side alignment on. Shift binds
     * tighter than &, so the test is vtExtend & 0x10000. For example, "10000" gives 65536 and
     * true, while "ffff" gives false. "80000000" exceeds the int range, so parseInt throws; the
     * failure is only logged and the flag keeps its previous value.
     */
    private void checkIfNeedtoAdjustHwSmallerSide() {
        String ve = this.roomConfig.getVtExtend();
        if (!TextUtils.isEmpty(ve)) {
            try {
                int vtExtend = Integer.parseInt(ve, 16);
                this.isHwAdjustSmallerSide = (vtExtend & 1 << 16) != 0;
                reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_VDM, "Enable HwAdjustSmallerSide: " + this.isHwAdjustSmallerSide);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "checkIfNeedtoAdjustHwSmallerSide: 解析 vtExtend 失败，vtExtend = " + ve);
            }
        }
    }

    /**
     * Builds the main capturer only once. Facing, enumerator and preferred id are copied into the
     * config just before that first creation and ignored afterwards. Smaller-side alignment, the
     * event listener and the frame listener are reapplied on every call. Returns false only when
     * the factory yields null.
     */
    private boolean createCameraCaptureWrapper() {
        if (cameraCapturerWrapper == null) {
            cameraCapturerConfig.cameraFacing = isFrontFacing ? BRTCCameraCaptureWrapper.CameraFacing.FRONT : BRTCCameraCaptureWrapper.CameraFacing.BACK;
            // The enumerator type and the texture flag are copied together, and only when an
            // enumerator type was configured through the extra params.
            if (!TextUtils.isEmpty(cameraEnumType)) {
                cameraCapturerConfig.cameraEnumType = cameraEnumType;
                cameraCapturerConfig.cameraToTexture = cameraToTexture;
            }
            cameraCapturerConfig.preferredCameraId = preferredCameraId;
            cameraCapturerWrapper = (BRTCCameraCaptureWrapper) videoCapturerFactory.createVideoCapturer(BRTCVideoCapturerFactory.VideoCaptureType.CAMERA, cameraCapturerConfig,
                new BRTCVideoCapturerFactory.ErrorCallback() {
                    @Override
                    public void onError(String err) {
                        reportPlatformError(-2006, err);
                    }
                });
            if (cameraCapturerWrapper == null) {
                LogUtil.e(TAG, "Failed to create CameraCapturerWrapper");
                return false;
            }
        }
        cameraCapturerWrapper.enableSmallerSideAlignment(isHwAdjustSmallerSide);
        cameraCapturerWrapper.setCameraCapturerEventListener(cameraCapturerEventListener);
        // When no local process listener has been set, innerVideoFrameListener is null and is
        // passed through as null.
        cameraCapturerWrapper.setCaptureFrameListener(innerVideoFrameListener);
        return cameraCapturerWrapper != null;
    }

    /**
     * The constructor is private, so this is the only way to get an instance. init then creates
     * the orientation detector and the audio sinks; until it runs, orientation calls are skipped
     * by null checks.
     */
    public static VloudRTC2 createVloudRTC(Context context, BRTCRoomConfig roomConfig) {
        return new VloudRTC2(context, roomConfig);
    }

    /**
     * The entry is dropped unless the debug panel was created through the
     * debug_debugging_information extra param.
     */
    final void addLogToDebugPanel(BRTCLogLevel level, String log) {
        if (sdkDebugPanel != null) {
            sdkDebugPanel.addLog(level, log);
        }
    }

    /**
     * Returns the join custom info as a JSON object string with comments, platform, current
     * network type and SDK version keys. If any put throws JSONException, it returns an empty
     * string instead.
     */
    private String getCustomInfoStrForJoinRoom() {
        JSONObject customInfo = new JSONObject();
        try {
            customInfo.put("comments", comments);
            customInfo.put("platform", "Android");
            customInfo.put("network", NetworkUtils.getNetworkType());
            customInfo.put("version", "3.15.4-uni");
        } catch (JSONException e) {
            return "";
        }
        return customInfo.toString();
    }

    /**
     * Tags a media-player renderer with its player id as text; for example, id 3 gives
     * STREAM_EXTRA_INFO = "3". setMediaPlayerView and stop build the same bundle, so both find the
     * same SUB renderer for that player while other players keep their own.
     */
    private Bundle getMediaPlayerViewBundle(int mediaPlayerId) {
        Bundle bundle = new Bundle();
        bundle.putString("STREAM_EXTRA_INFO", String.valueOf(mediaPlayerId));
        return bundle;
    }

    /**
     * Registers the record-state, record-error, track-error and audio-route callbacks with the
     * core. Most of them only log. Record conflicts become platform error -1319 and record init
     * failures -1302. System silencing toggles onAudioRecordSilencedNotify, and creation of the
     * record device is reported as microphone readiness.
     */
    private void initAudioEventSink() {
        BRTCCoreService.setRecordStateCallback(new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onWebRtcAudioRecordStart() {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord start");
                addLogToDebugPanel(BRTCLogLevelInfo, "录音开始");
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord stop");
                addLogToDebugPanel(BRTCLogLevelInfo, "录音停止");
            }

            @Override
            public void onAudioRecordSilenced() {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.WARNING, BRTCCoreLogModuleTag.LM_EVENT, "### Our application has been set to silenced by system");
                listenerProxy.onAudioRecordSilencedNotify(true);
                addLogToDebugPanel(BRTCLogLevelInfo, "录音被系统静音了，接下来会无法采集到声音");
            }

            @Override
            public void onAudioRecordSilenceCancelled() {
                LogUtil.i(AUDIO_EVENT_SINK_TAG, "Our application's audio record silence has been cancelled");
                listenerProxy.onAudioRecordSilencedNotify(false);
                addLogToDebugPanel(BRTCLogLevelInfo, "录音被系统取消静音，采集声音恢复");
            }

            @Override
            public void onAudioRecordConflict(int source) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.WARNING, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord conflict, source type:" + source);
                reportPlatformError(-1319, "AudioRecord conflict when initialize AudioRecord with source " + source);
            }

            @Override
            public void onAudioRecordDeviceCreated() {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM, "AudioRecord device created");
                VloudRTC2.this.listenerProxy.onMicDidReady();
                addLogToDebugPanel(BRTCLogLevelInfo, "成功创建 AudioRecord");
            }
        });
        BRTCCoreService.setRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordError(String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord error: " + error);
            }

            @Override
            public void onWebRtcAudioRecordInitError(String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord init error: " + error);
                reportPlatformError(-1302, "Failed to create AudioRecord");
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioRecord start error: " + errorCode + ", " + error);
            }
        });
        BRTCCoreService.setTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackError(String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioTrack error: " + error);
            }

            @Override
            public void onWebRtcAudioTrackInitError(String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioTrack init error: " + error);
            }

            @Override
            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String error) {
                reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_EVENT, "AudioTrack start error: " + errorCode + ", " + error);
            }

            @Override
            public void onWebRtcAudioTrackRun() {
                Log.v(AUDIO_EVENT_SINK_TAG, "AudioTrack run");
            }
        });
        BRTCCoreService.setAudioRouteStateCallback(this::onAudioRouteChanged);
    }

    /**
     * Tears down in a fixed order. The stats timer and remote views go first. stopLocalPreview
     * runs before stopScreenCapture, so apiCallStartCameraCapture is already false and the share
     * stop does not restart the camera. Then come local audio, the core exitRoom, and finally the
     * factory, the renderers and the orientation detector. The base leaveRoom runs last.
     */
    private void leaveRoomInternal() {
        LogUtil.i(TAG, "leaveRoom");
        addLogToDebugPanel(BRTCLogLevelInfo, "离开房间");
        if (sdkDebugPanel != null) {
            sdkDebugPanel.showDebugPanel(false, false);
        }
        // Each music id is unregistered from the core, but the per-id observer entries stay in the
        // map.
        internalMusicPlayObserver.releaseAllObservers();
        if (mediaPlayerObserverWrapper != null) {
            mediaPlayerObserverWrapper.setExternalListener(null);
        }
        stopStatisticsReport();
        BRTCCoreService.stopAllRemoteView();
        // Undoes the audio-source toggle that the android_audio_source_whitelist extra param may
        // have turned on, and drops any added field trials.
        BRTCCoreService.setToggleAudioSource(false);
        BRTCCoreService.resetFieldTrials();
        stopLocalPreview();
        stopScreenCapture();
        stopLocalAudio();
        BRTCCoreService.exitRoom();
        if (videoCapturerFactory != null) {
            videoCapturerFactory.destroy();
        }
        if (videoViewManager != null) {
            videoViewManager.dispose();
        }
        if (orientationEventListener != null) {
            orientationEventListener.setListener(null);
            orientationEventListener = null;
        }
        // Capturer references are cleared, so later calls on this instance find no capturer until
        // one is created again.
        cameraCapturerWrapper = null;
        screenCaptureWrapper = null;
        cameraCapturerWrapper2 = null;
        super.leaveRoom();
    }

    /**
     * Maps the core route to the public route enum. SPEAKERPHONE and any route not listed both
     * become speakerphone. getCurrentAudioRoute uses the same mapping.
     */
    private void onAudioRouteChanged(AudioRoutingController.AudioRoute route) {
        BRTCDef.BRTCAudioRoute brtcRoute;
        switch (route) {
            case HEADSET:
                brtcRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeWiredHeadset;
                break;
            case EARPIECE:
                brtcRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece;
                break;
            case HEADSET_BLUETOOTH:
                brtcRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeBlueTooth;
                break;
            case SPEAKERPHONE:
            default:
                brtcRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone;
        }
        listenerProxy.onAudioRouteChange(brtcRoute);
        reportAndLogout2(AUDIO_EVENT_SINK_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
            "AudioTrack route change to " + route);
        addLogToDebugPanel(BRTCLogLevelInfo, "音频路由切换到：" + brtcRoute);
    }

    /**
     * Rotation events from the detector are acted on only while G-sensor mode is not disabled.
     * setVideoEncoderRotation resets the mode to disabled, which turns this path off.
     */
    private void onRotationChanged(BRTCDef.BRTCVideoRotation mRotation) {
        if (gravitySensorMode != BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            checkEncRotation(mRotation);
        }
    }

    /**
     * Creates the main capturer if it is missing, then pushes the current enumerator, preferred id
     * and facing into it. Each setter returns whether its value changed, and any change leads to
     * resetCameraCapture. Returns false only when creation failed.
     */
    private boolean prepareCameraCaptureWrapper() {
        if (cameraCapturerWrapper == null) {
            if (!createCameraCaptureWrapper()) {
                return false;
            }
        }
        // 任一参数变化后，不再设置后续参数，直接重置采集
        boolean isChanged = false;
        if (cameraEnumType != null && !cameraEnumType.isEmpty()) {
            isChanged = cameraCapturerWrapper.setCameraEnumerator(cameraEnumType, cameraToTexture);
        }
        // The || short-circuits. For example, when setCameraEnumerator reports a change,
        // setPreferredCameraId and setCameraFacing are not called at all in this pass before the
        // reset.
        isChanged = isChanged || cameraCapturerWrapper.setPreferredCameraId(preferredCameraId);
        isChanged = isChanged || cameraCapturerWrapper.setCameraFacing(isFrontFacing ? BRTCCameraCaptureWrapper.CameraFacing.FRONT
                : BRTCCameraCaptureWrapper.CameraFacing.BACK);
        if (isChanged) {
            LogUtil.w(TAG, "Camera capture parameter changed, reset camera capture");
            cameraCapturerWrapper.resetCameraCapture();
        }
        return cameraCapturerWrapper != null;
    }

    /**
     * Creates the second capturer once. It reuses the main camera's config object with
     * preferredCameraId replaced by preferredCameraId2, and that id stays in the shared config
     * until the main capturer is next created. If the second capturer already exists, it is
     * returned as is.
     */
    private boolean prepareCameraCaptureWrapper2() {
        if (cameraCapturerWrapper2 == null) {
            cameraCapturerConfig.preferredCameraId = preferredCameraId2;
            cameraCapturerWrapper2 = (BRTCCameraCaptureWrapper) videoCapturerFactory.createVideoCapturer(BRTCVideoCapturerFactory.VideoCaptureType.CAMERA, cameraCapturerConfig,
                new BRTCVideoCapturerFactory.ErrorCallback() {
                    @Override
                    public void onError(String err) {
                        reportPlatformError(-2006, err);
                    }
                });
            if (cameraCapturerWrapper2 == null) {
                LogUtil.e(TAG, "Failed to create CameraCapturerWrapper2");
                return false;
            }
            cameraCapturerWrapper2.setCameraCapturerEventListener(cameraCapturerEventListener2);
        }
        return cameraCapturerWrapper2 != null;
    }

    /**
     * Reports with UI notification always on. The main camera listener, the audio sinks and the
     * capturer factory callbacks all report through here.
     */
    final void reportPlatformError(int code, String errMsg) {
        this.reportError(code, errMsg, true);
    }

    /**
     * Starts the main camera preview. It is refused while custom video capture is on. It stops a
     * replace-mode screen share, prepares the capturer, binds the local BIG renderer, starts
     * capture at the main encode resolution and frame rate, and finally links the capturer's
     * native source to the renderer's sink in the core.
     */
    private void startLocalPreviewInternal(BRTCVideoView previewView, SurfaceView surfaceView) {
        addLogToDebugPanel(BRTCLogLevelInfo, "开启本地预览，是否前置：" + isFrontFacing);
        if (isCustomVideoCaptureEnabled) {
            LogUtil.w(TAG, "Not allowed to call startLocalPreview when custom video capture is enabled");
            return;
        }
        if (videoCapturerFactory == null) {
            LogUtil.e(TAG, "startLocalPreview: videoCapturerFactory is null");
            return;
        }

        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        // A share running as the BIG stream replaces the camera, so it is stopped first; a SUB
        // share runs alongside the camera and is left alone. apiCallStartScreenCapture stays set.
        if (screenCaptureWrapper != null) {
            if (screenCaptureWrapper.isCaptureStarted() && screenCaptureWrapper.isEnabled()
                && screenStreamType == BRTCCoreVideoStreamType.BIG) {
                LogUtil.i(TAG, "Stop screen capture before starting local preview on REPLACE mode");
                stopScreenCaptureInternal();
            }
        }

        if (!prepareCameraCaptureWrapper()) {
            LogUtil.e(TAG, "Fatal error when prepare camera capture wrapper");
            return;
        }
        // Views are remembered only when non-null, so a later restart reuses the last real view
        // rather than losing it.
        if (previewView != null) {
            localPreviewVideoView = new WeakReference<>(previewView);
        }
        if (surfaceView != null) {
            localPreviewSurfaceView = new WeakReference<>(surfaceView);
        }

        // 更新 VideoRender
        if (surfaceView != null) {
            // A SurfaceView takes precedence over a BRTCVideoView. When both are null, the
            // BRTCVideoView branch runs with a null view.
            videoViewManager.addVideoRendererWithSurfaceView(
                surfaceView,
                this.roomConfig.userId,
                true,
                BRTCVideoViewManager.VideoRenderType.BIG,
                null);
        } else {
            videoViewManager.addVideoRendererWithBrtcVideoView(
                previewView,
                this.roomConfig.userId,
                true,
                false,
                BRTCVideoViewManager.VideoRenderType.BIG,
                null);
        }
        BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(
            this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.BIG, null);
        // Without a renderer the method returns after capture has been prepared but before capture
        // or the core preview starts.
        if (brtcVideoRenderer == null) {
            LogUtil.e(TAG, "startLocalPreview: brtcVideoRenderer is null");
            return;
        }
        if (deviceMetrics != null) {
            brtcVideoRenderer.setRenderStatsListener(deviceMetrics.getRenderStatsListener());
        }
        // previewView is cast to BRTCAdaptCanvas, so it must be one or be null. The first rendered
        // frame is reported as the local BIG stream with the frame's width and height.
        brtcVideoRenderer.setFirstRenderListener(new FirstRenderListener(new FirstRenderListener.ICallback() {
            @Override
            public void onFirstRendered(SurfaceTextureHelper.BRTCVideoFrameDesc desc, BRTCAdaptCanvas canvas) {
                listenerProxy.onFirstVideoFrame(VloudRTC2.this.roomConfig.userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig,
                    desc.getWidth(), desc.getHeight());
                if (canvas != null) {
                    canvas.onFirstRendered(desc);
                }
            }
        }, (BRTCAdaptCanvas) previewView));

        // Capture uses the main encode config's resolution and frame rate. setVideoEncoderParam
        // later stops and restarts capture with new values.
        cameraCapturerWrapper.startCapture(
            cameraSendVideoConfig.resolution.width,
            cameraSendVideoConfig.resolution.height,
            cameraSendVideoConfig.frameRate);

        LogUtil.d(TAG, "startLocalPreview: VideoSource = "
            + cameraCapturerWrapper.getNativeVideoSourcePointer() + ", VideoSink = " + brtcVideoRenderer.getNativeSinkPointer());
        brtcVideoRenderer.startRender();
        // The flag is set before the core call, so a custom video frame sent later does not start
        // the core local preview a second time.
        isStartPreviewCalledWhenSendCustomVideoData = true;
        BRTCCoreService.startLocalPreview(cameraCapturerWrapper.getNativeVideoSourcePointer(), brtcVideoRenderer.getNativeSinkPointer());
    }

    /**
     * Binds a renderer for a remote user and stream type, preferring a BRTCVideoView over a
     * SurfaceView, then gives the renderer's native sink to the core. If neither view is given, a
     * renderer made earlier for that user and type is reused; if none exists, the call only logs.
     */
    private void startRemoteViewInternal(String userId, int streamType, BRTCVideoView brtcVideoView, SurfaceView surfaceView) {
        addLogToDebugPanel(BRTCLogLevelInfo, "请求显示远端用户的视频，用户ID：" + userId + "，流类型：" + streamType);
        // The public stream-type index is converted to a BIG or SUB render type; the same index is
        // later turned into the core enum and into the public enum for the first-frame event.
        BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType);
        if (brtcVideoView != null) {
            videoViewManager.addVideoRendererWithBrtcVideoView(brtcVideoView, userId, false, true, renderType, null);
        } else if (surfaceView != null) {
            videoViewManager.addVideoRendererWithSurfaceView(surfaceView, userId, false, renderType, null);
        }
        BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(userId, renderType, null);
        if (brtcVideoRenderer == null) {
            LogUtil.e(TAG, "startRemoteView: Failed to get BRTCVideoRenderer with streamType(" + streamType + ")");
            return;
        }
        if (deviceMetrics != null) {
            brtcVideoRenderer.setRenderStatsListener(deviceMetrics.getRenderStatsListener());
        }

        // The cast requires brtcVideoView to be a BRTCAdaptCanvas or null. For a SurfaceView call
        // it is null, so only the listener event fires.
        brtcVideoRenderer.setFirstRenderListener(
            new FirstRenderListener(new FirstRenderListener.ICallback() {
                @Override
                public void onFirstRendered(SurfaceTextureHelper.BRTCVideoFrameDesc desc, BRTCAdaptCanvas canvas) {
                    listenerProxy.onFirstVideoFrame(userId, BRTCDef.BRTCVideoStreamType.fromIndex(streamType), desc.getWidth(), desc.getHeight());
                    if (canvas != null) {
                        canvas.onFirstRendered(desc);
                    }
                }
            }, (BRTCAdaptCanvas) brtcVideoView)
        );
        brtcVideoRenderer.startRender();

        Log.d(TAG, "startRemoteView: " + userId + ", VideoSink = " + brtcVideoRenderer.getNativeSinkPointer());
        BRTCCoreService.startRemoteView(userId, BRTCCoreVideoStreamType.getTypeByIndex(streamType), brtcVideoRenderer.getNativeSinkPointer());
    }

    /**
     * Starts screen capture either as the BIG stream, which replaces the camera, or as the SUB
     * stream alongside it. The screen capturer is built lazily once. The local SUB renderer is
     * bound, the camera preview is stopped in replace mode, encoder params are built from
     * sendVideoConfig, and capture and render start before the core links capturer and renderer.
     */
    private void startScreenCaptureInternal(BRTCDef.BRTCVideoStreamType streamType,
                                            BRTCVideoView previewView, BRTCSendVideoConfig sendVideoConfig,
                                            BRTCScreenShareConfig screenShareParams) {
        // With null share params there is no debug entry and no floating window. sendVideoConfig
        // itself must not be null, since the encoder params read it.
        if (screenShareParams != null) {
            addLogToDebugPanel(BRTCLogLevelInfo, "开始屏幕共享，流类型：" + streamType
                + "，共享参数：" + sendVideoConfig.toString() + "，是否设置了悬浮窗："
                + (screenShareParams.floatingView == null ? "否" : "是"));
        }
        // The orientation detector is off while sharing; starting the camera preview or a camera
        // open turns it back on.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (screenCaptureWrapper == null) {
            screenCaptureWrapper = (BRTCScreenCaptureWrapper) videoCapturerFactory.createVideoCapturer(
                BRTCVideoCapturerFactory.VideoCaptureType.SCREEN, new BRTCVideoCapturerFactory.ErrorCallback() {
                    @Override
                    public void onError(String err) {
                        reportPlatformError(-2006, err);
                    }
                });
            if (screenCaptureWrapper == null) {
                LogUtil.e(TAG, "Failed to create ScreenCaptureWrapper");
                return;
            }
            // Capturer start and stop events start or stop the local SUB renderer, looked up again
            // on each event. If that renderer has been removed, the event is only logged and the
            // listener is not called.
            screenCaptureWrapper.setScreenCapturerEventListener(new ScreenCaptureEventListener() {
                @Override
                public void onScreenCaptureStarted(String member) {
                    BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(roomConfig.userId,
                        BRTCVideoViewManager.VideoRenderType.SUB, null);
                    if (brtcVideoRenderer == null) {
                        LogUtil.e(TAG, "onScreenCaptureStarted: brtcVideoRenderer is null");
                        return;
                    }
                    listenerProxy.onScreenCaptureStarted();
                    brtcVideoRenderer.startRender();
                }

                @Override
                public void onScreenCaptureStopped(String member) {
                    BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(roomConfig.userId,
                        BRTCVideoViewManager.VideoRenderType.SUB, null);
                    if (brtcVideoRenderer == null) {
                        LogUtil.e(TAG, "onScreenCaptureStopped: brtcVideoRenderer is null");
                        return;
                    }
                    listenerProxy.onScreenCaptureStopped(0);
                    brtcVideoRenderer.stopRender();
                }
            });
        }

        // 更新 VideoRender
        BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.SUB;
        videoViewManager.addVideoRendererWithBrtcVideoView(previewView, this.roomConfig.userId,
            true, true, renderType, null);
        BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(this.roomConfig.userId, renderType, null);
        if (brtcVideoRenderer == null) {
            LogUtil.e(TAG, "startLocalPreview: brtcVideoRenderer is null");
            return;
        }
        if (deviceMetrics != null) {
            brtcVideoRenderer.setRenderStatsListener(deviceMetrics.getRenderStatsListener());
        }

        // The stream type is recorded before the replace check below and stays set after stopping,
        // so stopScreenCaptureInternal decides its SUB mute and camera restart from the last
        // started type.
        screenStreamType = TypeConverter.convertToBRTCCoreVideoStreamType(streamType);

        // In replace mode the camera is stopped internally, leaving apiCallStartCameraCapture
        // true, so that stopping the share restarts the camera on the remembered views.
        if (cameraCapturerWrapper != null && cameraCapturerWrapper.isCaptureStarted()
            && this.screenStreamType == BRTCCoreVideoStreamType.BIG) {
            LogUtil.i(TAG, "Stop local video preview before starting screen capture on REPLACE mode");
            stopLocalPreviewInternal();
        }

        // The codec maps by ordinal from the public codec enum to the core codec type, so the two
        // enums must list codecs in the same order.
        BRTCCoreVideoEncParam encParam = new BRTCCoreVideoEncParam.Builder()
            .videoWidth(sendVideoConfig.resolution.width)
            .videoHeight(sendVideoConfig.resolution.height)
            .videoBitrate(sendVideoConfig.bitrate)
            .videoFps(sendVideoConfig.frameRate)
            .codecType(BRTCCoreVideoEncParam.BRTCCoreCodecType.fromIndex(sendVideoConfig.codec.ordinal()))
            .orientationMode(TypeConverter.toBRTCCoreOrientationMode(sendVideoConfig.orientationMode))
            .build();

        screenCaptureWrapper.startCapture(sendVideoConfig.resolution.width,
            sendVideoConfig.resolution.height, sendVideoConfig.frameRate);
        if (screenShareParams != null) {
            screenCaptureWrapper.showFloatingWindow(screenShareParams.floatingView);
        }
        brtcVideoRenderer.startRender();

        BRTCCoreService.startScreenCapture(screenStreamType, encParam,
            screenCaptureWrapper.getNativeVideoSourcePointer(), brtcVideoRenderer.getNativeSinkPointer());

        // A SUB share is explicitly unmuted here, to match the SUB mute applied when the share
        // stops.
        if (screenStreamType == BRTCCoreVideoStreamType.SUB) {
            BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.SUB, false);
        }
    }

    /**
     * Restarts the timer on a fresh handler thread. Any previous thread is stopped first, so
     * repeated calls never leave two timers running. The first report is produced at once by a
     * direct call.
     */
    final void startStatisticsReport() {
        stopStatisticsReport();
        statisticsProcessTimestamp = 0;
        statisticsThread = new HandlerThread("VloudStatisticsThread");
        statisticsThread.start();
        statisticsHandler = new Handler(statisticsThread.getLooper());
        timerStatistics();
    }

    /**
     * Stops camera capture, the remembered preview view and the core local preview, then stops and
     * removes the local BIG renderer. It leaves apiCallStartCameraCapture alone, so the
     * screen-share path can stop the camera and later bring it back.
     */
    private void stopLocalPreviewInternal() {
        addLogToDebugPanel(BRTCLogLevelInfo, "停止本地预览");
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (cameraCapturerWrapper != null) {
            cameraCapturerWrapper.stopCapture();
        }
        if (localPreviewVideoView != null && localPreviewVideoView.get() != null) {
            localPreviewVideoView.get().stopRender();
        }
        BRTCCoreService.stopLocalPreview();

        // 更新 VideoRender
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.BIG, null);
        if (brtcVideoRenderer != null) {
            brtcVideoRenderer.stopRender();
        }
        videoViewManager.removeVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.BIG, null);
        if (apiCallStartScreenCapture) {
            BRTCCoreVideoStreamType streamType = BRTCCoreVideoStreamType.BIG;
        }
    }

    /**
     * Stops the screen capturer and the core capture, removes the local SUB renderer, and mutes
     * SUB again if the share ran there.
     */
    private void stopScreenCaptureInternal() {
        if (screenCaptureWrapper != null) {
            screenCaptureWrapper.stopCapture();
        }
        BRTCCoreService.stopScreenCapture();

        // 更新 VideoRender
        if (videoViewManager != null) {
            BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
            if (brtcVideoRenderer != null) {
                brtcVideoRenderer.stopRender();
            }
            videoViewManager.removeVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        }
        if (screenStreamType == BRTCCoreVideoStreamType.SUB) {
            BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.SUB, true);
        }
        // 共享完成之后如果是 ApiCall 打开的摄像头采集，则需要重新打开摄像头
        if (screenStreamType == BRTCCoreVideoStreamType.BIG && apiCallStartCameraCapture) {
            // The restart happens only for a replace-mode share while the API camera flag is still
            // set. stopLocalPreview clears that flag, so a camera the app stopped on purpose stays
            // stopped.
            LogUtil.i(TAG, "Restart local video preview after stopping screen capture");
            // The weak references may have been cleared. The resulting nulls reach
            // startLocalPreviewInternal, which then binds the renderer with a null view.
            BRTCVideoView tempPreviewView = localPreviewVideoView == null ? null : localPreviewVideoView.get();
            SurfaceView tempPreviewSurfaceView = localPreviewSurfaceView == null ? null : localPreviewSurfaceView.get();
            startLocalPreviewInternal(tempPreviewView, tempPreviewSurfaceView);
        }
    }

    /**
     * quitSafely lets messages already due finish and drops the delayed next run. The join waits
     * at most 4000 ms; if the waiting thread is interrupted, the statistics thread is interrupted
     * instead. The handler is then nulled, so any timerStatistics run that starts afterwards
     * returns at once.
     */
    private void stopStatisticsReport() {
        if (statisticsThread != null) {
            statisticsThread.quitSafely();
            try {
                statisticsThread.join(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                statisticsThread.interrupt();
            }
            statisticsThread = null;
            statisticsHandler = null;
        }
    }

    /**
     * Publishes one snapshot and schedules the next on a fixed grid. For example, the first run at
     * T sets the base to T and posts with a delay of 2000. A second run starting at T+2010 posts
     * with T+4000-(T+2010) = 1990. A run that is more than one period late posts with 0.
     */
    private void timerStatistics() {
        if (statisticsHandler == null) {
            return;
        }
        //取消之前的定时任务
        statisticsHandler.removeCallbacks(statisticsProcess);

        //将新值填入统计用的类中
        final BRTCStatistics statistics = new BRTCStatistics();
        // Copying and then clearing under the lock hands each list of entries to exactly one
        // report. App CPU is sampled here, not in the core callback.
        synchronized (statisticsLock) {
            statistics.appCpu = CpuUtil.getAppCpuUsage();
            statistics.rtt = externalStatistics.rtt;
            statistics.upLoss = externalStatistics.upLoss;
            statistics.downLoss = externalStatistics.downLoss;
            statistics.sendBytes = externalStatistics.sendBytes;
            statistics.receiveBytes = externalStatistics.receiveBytes;
            statistics.localArray.addAll(externalStatistics.localArray);
            statistics.remoteArray.addAll(externalStatistics.remoteArray);
            externalStatistics.remoteArray.clear();
            externalStatistics.localArray.clear();
        }
        Log.v(NATIVE_TAG_STATS_REPORT, statistics.toString());
        // The listener and the debug panel are called on the thread running the timer: the caller
        // of startStatisticsReport for the first report, and the statistics thread after that.
        listenerProxy.onStatistics(statistics);
        if (sdkDebugPanel != null) {
            sdkDebugPanel.updateStatistics(statistics);
        }
        //开启一个新的定时器
        if (statisticsProcessTimestamp == 0) {
            statisticsProcessTimestamp = System.currentTimeMillis();
        }
        long timeout = statisticsProcessTimestamp + STATISTICS_DELAY - System.currentTimeMillis();
        statisticsHandler.postDelayed(statisticsProcess, timeout > 0 ? timeout : 0);
        statisticsProcessTimestamp += STATISTICS_DELAY;
    }

    /**
     * Processing is on when any effect is active. For example, beauty 0 with whiteness 0.3 and
     * grayscale off still turns it on; only all three at their off values turn it off.
     */
    private void updateBeautyEnableState() {
        boolean beautyEnabled = beautyLevel > 0;
        boolean whitenessEnabled = whitenessLevel > 0;
        enableVpp = beautyEnabled || whitenessEnabled || enableGrayscale;
        if (BRTCCoreService.getBeautyManager() != null) {
            BRTCCoreService.getBeautyManager().setEnabled(enableVpp);
        }
    }

    /**
     * Attaches one more view to the existing local BIG renderer, so one camera stream can render
     * in several views. Without an earlier startLocalPreview there is no renderer, and only a
     * warning is logged.
     */
    @Override
    public void addLocalPreview(BRTCVideoView brtcVideoView) {
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.BIG, null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After addLocalPreview, current view count: " + brtcVideoRenderer.addVideoView(brtcVideoView));
        } else {
            LogUtil.w(TAG, "Not found BRTCVideoRenderer, do you forget to call startLocalPreview?");
        }
    }

    /**
     * Same as addLocalPreview, but for the null-bundle local SUB renderer that second-camera
     * preview and screen sharing both use.
     */
    @Override
    public void addLocalPreview2(BRTCVideoView brtcVideoView) {
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After addLocalPreview2, current view count: " + brtcVideoRenderer.addVideoView(brtcVideoView));
        } else {
            LogUtil.w(TAG, "Not found BRTCVideoRenderer #2, do you forget to call startLocalPreview2 or muteLocalVideo2?");
        }
    }

    /**
     * The extra view is added to the renderer made by startRemoteView for that user and stream
     * type; it is never created here.
     */
    @Override
    public void addRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView) {
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(userId, BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType), null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After addRemoteView, current view count for " + userId + ": " + brtcVideoRenderer.addVideoView(brtcVideoView));
        } else {
            LogUtil.w(TAG, "Not found BRTCVideoRenderer, do you forget to call startRemoteView?");
        }
    }

    /**
     * Unregisters the core callback listener and the audio-frame callback and drops both
     * references. It does not leave the room, so capture and renderers are left as they are.
     */
    @Override
    public void destroy() {
        BRTCCoreService.removeBRTCCoreCallbackListener(brtcCoreCallbackListener);
        brtcCoreCallbackListener = null;
        BRTCCoreService.removeAudioFrameCallback(innerAudioFrameListener);
        innerAudioFrameListener = null;
    }

    @Override
    public void enableAudioVolumeEvaluation(int interval) {
        // The interval is raised to at least 100 ms, and evaluation is on only for a positive
        // interval. For example, 50 gives 100 and on, 0 gives 100 and off, and 300 stays 300 and
        // on.
        BRTCCoreService.enableAudioVolumeEvaluation(Math.max(100, interval), interval > 0);
    }

    @Override
    public void enableAutoRequestAudioFocus(boolean enable) {
        BRTCCoreService.enableAutoRequestAudioFocus(enable);
    }

    @Override
    public int enableCameraAutoFocus(boolean enabled) {
        // Returns the capturer's result, or 0 while no main capturer exists.
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.enableCameraAutoFocus(enabled);
        } else {
            return 0;
        }
    }

    @Override
    public boolean enableCameraTorch(boolean enabled) {
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.enableTorch(enabled);
        } else {
            return false;
        }
    }

    @Override
    public void enableCustomAudioCapture(boolean enabled) {
        BRTCCoreService.enableCustomAudioCapture(enabled);
    }

    @Override
    public void enableCustomVideoCapture(BRTCDef.BRTCVideoStreamType streamType, boolean enable) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_APICALL,
            "enableCustomVideoCapture, type:" + streamType + ", enable:" + enable);
        // The flag makes startLocalPreviewInternal refuse the camera and lets sendCustomVideoData
        // pass frames. The stream type maps into the core enum by its public value.
        this.isCustomVideoCaptureEnabled = enable;
        BRTCCoreService.enableCustomVideoCapture(BRTCCoreVideoStreamType.getTypeByIndex(streamType.getValue()),
            enable);
    }

    @Override
    public int enableEncSmallVideoStream(boolean enabled, BRTCSendVideoConfig sendVideoConfig) {
        // A null config returns -1 before anything changes; every other path returns 0.
        if (sendVideoConfig == null) {
            return -1;
        }
        addLogToDebugPanel(BRTCLogLevelInfo, "改变小流编码状态，是否启用小流：" + enabled + "，小流编码参数：" + sendVideoConfig);
        LogUtil.i(TAG, "enableEncSmallVideoStream: " + enabled + ", " + sendVideoConfig);
        // The caller's object is stored by reference. With auto ratio on, its resolution is
        // overwritten in place to fit the main camera's aspect ratio.
        this.smallSendVideoConfig = sendVideoConfig;
        if (autoSetSmallStreamRatio) {
            Size smallResol = BRTCUtility.matchSizeRatio(
                new Size(cameraSendVideoConfig.resolution.width, cameraSendVideoConfig.resolution.height),
                new Size(smallSendVideoConfig.resolution.width, smallSendVideoConfig.resolution.height));
            LogUtil.i(TAG, "Update small video resolution from "
                + sendVideoConfig.resolution + " to " + smallResol);
            smallSendVideoConfig.resolution.width = smallResol.width;
            smallSendVideoConfig.resolution.height = smallResol.height;
        }
        // The orientation mode is read from sendVideoConfig, which at this point is the same
        // object as smallSendVideoConfig.
        BRTCCoreVideoEncParam encParam = new BRTCCoreVideoEncParam.Builder()
            .videoWidth(smallSendVideoConfig.resolution.width)
            .videoHeight(smallSendVideoConfig.resolution.height)
            .videoBitrate(smallSendVideoConfig.bitrate)
            .videoFps(smallSendVideoConfig.frameRate)
            .codecType(BRTCCoreVideoEncParam.BRTCCoreCodecType.fromIndex(smallSendVideoConfig.codec.ordinal()))
            .orientationMode(TypeConverter.toBRTCCoreOrientationMode(sendVideoConfig.orientationMode))
            .build();
        BRTCCoreService.enableSmallVideoStream(enabled, encParam);
        // 记录小流开启状态，更新编码参数时使用
        enableSmallStream = enabled;
        return 0;
    }

    @Override
    public void enableGrayScaleFilter(boolean enabled) {
        // The flag is always stored. The filter and the processing state reach the beauty manager
        // only if it exists, and the processing state is updated before the filter is set.
        enableGrayscale = enabled;
        if (BRTCCoreService.getBeautyManager() != null) {
            updateBeautyEnableState();
            BRTCCoreService.getBeautyManager().enableGrayscaleFilter(enabled);
        }
    }

    @Override
    public void enableVideoCapture(boolean enable) {
        // Starts or stops only the main camera capturer, creating it if needed. No renderer is
        // bound and the core preview is not called. If creation fails, it returns after logging.
        if (!createCameraCaptureWrapper()) {
            LogUtil.e(TAG, "Failed to create CameraCaptureWrapper, cannot set video capture enabled state");
            return;
        }
        if (enable) {
            cameraCapturerWrapper.startCapture(
                cameraSendVideoConfig.resolution.width,
                cameraSendVideoConfig.resolution.height,
                cameraSendVideoConfig.frameRate);
        } else {
            cameraCapturerWrapper.stopCapture();
        }
    }

    @Override
    public void enableVoiceEarMonitor(boolean enable) {
        BRTCCoreService.enableVoiceEarMonitor(enable);
    }

    /**
     * Applies each changed extra-params field. Block and field names are compared ignoring case.
     * Within a block, every field name is tested with separate ifs, and a field that matches none
     * is ignored. Values are read back from the parser singleton rather than from the change
     * record.
     */
    @Override
    public void extraParamsChanged(List<BRTCExtraParamsParser.ChangedFieldInfo> changedFields) {
        for (BRTCExtraParamsParser.ChangedFieldInfo ci: changedFields) {
            String blockName = ci.blockName;
            String fieldName = ci.fieldName;
            if (blockName.compareToIgnoreCase("brtc.global.config") == 0) {
                if (fieldName.compareToIgnoreCase("native_log") == 0) {
                    // 设置 Native 日志回调
                    if (BRTCExtraParamsParser.getInstance().isEnableNativeLog()) {
                        BRTCCoreService.setLogLevel(BRTCExtraParamsParser.getInstance().getNativeLogLevel());
                        BRTCCoreService.setLogCallback(brtcCoreLogCallback);
                    }
                }
                if (fieldName.compareToIgnoreCase("hw_dec_limit") == 0) {
                    List<BRTCExtraParamsParser.HardwareDecoderLimitInfo> list = BRTCExtraParamsParser.getInstance().getHardwareDecoderLimitInfoList();
                    // Each listed codec limit is added to the core, one call per entry.
                    for (BRTCExtraParamsParser.HardwareDecoderLimitInfo info : list) {
                        BRTCCoreService.addVideoDecoderLimitInfo(info.codecName, info.maxInstanceCount);
                    }
                }
                if (fieldName.compareToIgnoreCase("debug_view_back_color") == 0) {
                    enableVideoBkColored = BRTCExtraParamsParser.getInstance().isUseCustomBkColorForVideoView();
                    if (videoViewManager != null) {
                        videoViewManager.setEnableVideoBkColored(enableVideoBkColored);
                    }
                }
                if (fieldName.compareToIgnoreCase("debug_debugging_information") == 0) {
                    // The panel is created on first use and then shown or hidden according to the
                    // parser flags, optionally in landscape.
                    if (sdkDebugPanel == null) {
                        sdkDebugPanel = new SdkDebugPanel(context);
                    }
                    sdkDebugPanel.showDebugPanel(
                        BRTCExtraParamsParser.getInstance().isShowDebugPanel(),
                        BRTCExtraParamsParser.getInstance().isShowDebugPanelwithLandscape());
                    sdkDebugPanel.setLocalUserId(roomConfig.userId);
                }
            } else  if (blockName.compareToIgnoreCase("brtc.app.config") == 0) {
                if (fieldName.compareToIgnoreCase("comments") == 0) {
                    comments = BRTCExtraParamsParser.getInstance().getComments();
                }
            } else if (blockName.compareToIgnoreCase("brtc.audio.config") == 0) {
                if (fieldName.compareToIgnoreCase("builtInaec") == 0) {
                    BRTCCoreService.setAcousticEchoCanceler(BRTCExtraParamsParser.getInstance().isEnableBuiltInAec());
                }
                if (fieldName.compareToIgnoreCase("builtInns") == 0) {
                    BRTCCoreService.setNoiseSuppressor(BRTCExtraParamsParser.getInstance().isEnableBuiltInNs());
                }
                if (fieldName.compareToIgnoreCase("builtInagc") == 0) {
                    BRTCCoreService.setAutomaticGainControl(BRTCExtraParamsParser.getInstance().isEnableBuiltInAgc());
                }
                if (fieldName.compareToIgnoreCase("android_builtinaec_whitelist") == 0) {
                    for (String aecWhiteItem : BRTCExtraParamsParser.getInstance().getForceBuiltInAecList()) {
                        // Build.MANUFACTURER and Build.MODEL are joined without a separator, so a
                        // whitelist entry must spell both back to back. For example, maker M with
                        // model X1 matches only "MX1". The audio-source and AGC2 lists below
                        // compare the model alone.
                        if (aecWhiteItem.compareToIgnoreCase(Build.MANUFACTURER + Build.MODEL) == 0) {
                            BRTCCoreService.setAcousticEchoCanceler(true);
                            break;
                        }
                    }
                }
                if (fieldName.compareToIgnoreCase("android_audio_source_whitelist") == 0) {
                    for (String model : BRTCExtraParamsParser.getInstance().getSpecialAudioSourcelList()) {
                        if (model.compareToIgnoreCase(Build.MODEL) == 0) {
                            BRTCCoreService.setToggleAudioSource(true);
                            break;
                        }
                    }
                }
                if (fieldName.compareToIgnoreCase("android_audio_agc2_blacklist") == 0) {
                    for (String model : BRTCExtraParamsParser.getInstance().getAudioAgc2BlackList()) {
                        if (model.compareToIgnoreCase(Build.MODEL) == 0) {
                            // Nests an audio section with voice detection off and the configured
                            // AGC2 initial digital gain under brtc.audio.config, and passes it as
                            // a string to the core's experimental API. Only the first matching
                            // model is applied.
                            ExperimentalConfigBuilder config = new ExperimentalConfigBuilder();
                            ExperimentalConfigBuilder audioConfig = new ExperimentalConfigBuilder();
                            audioConfig.putBoolean(Boolean.FALSE, "voice_detection_enable");
                            audioConfig.putNumber("agc2_adaptive_digital_init_gain_db",
                                    BRTCExtraParamsParser.getInstance().getAgc2AdaptiveDigitalInitGainDb());
                            config.putSection("brtc.audio.config", audioConfig);
                            BRTCCoreService.callExperimentalAPI(config.toString());
                            break;
                        }
                    }
                }
                if (fieldName.compareToIgnoreCase("sdk_default_microphone_volume") == 0) {
                    BRTCCoreService.setMicrophoneVolume(BRTCExtraParamsParser.getInstance().getDefaultMicVolume());
                }
                if (fieldName.compareToIgnoreCase("sdk_default_speaker_volume") == 0) {
                    int defSpkVolume = BRTCExtraParamsParser.getInstance().getDefaultSpeakerVolume();
                    // The default speaker volume is applied through the system AudioManager rather
                    // than the core service.
                    WebRtcAudioUtils.adjustSpeakerVolume((AudioManager) context.getSystemService(Context.AUDIO_SERVICE), defSpkVolume);
                }
                if (fieldName.compareToIgnoreCase("precreate_audiorecord") == 0) {
                    BRTCCoreService.enablePreCreateAudioRecord(BRTCExtraParamsParser.getInstance().isEnablePrecreateAudioRecord());
                }
                if (fieldName.compareToIgnoreCase("use_legacy_audio_track") == 0) {
                    BRTCCoreService.useLegacyAudioTrack(BRTCExtraParamsParser.getInstance().isUseLegacyAudioTrack());
                }
            } else if (blockName.compareToIgnoreCase("brtc.video.params") == 0) {
                if (fieldName.compareToIgnoreCase("local_mirror") == 0) {
                    int index = BRTCExtraParamsParser.getInstance().getLocalMirrorMode();
                    // The parser's index is clamped between the ordinals of NONE and
                    // FRONT_HORIZONTAL_REAR_NONE, so values() is always indexed at a valid
                    // constant.
                    index = Math.max(index, BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE.ordinal());
                    index = Math.min(index, BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.FRONT_HORIZONTAL_REAR_NONE.ordinal());
                    setLocalViewMirror(BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.values()[index]);
                }
                if (fieldName.compareToIgnoreCase("enc_mirror") == 0) {
                    setVideoEncodeMirrorMode(BRTCVideoEncodeMirrorMode.fromIndex(BRTCExtraParamsParser.getInstance().getEncodeMirrorMode()));
                }
                if (fieldName.compareToIgnoreCase("codec_name") == 0) {
                    // The codec name is only logged here; nothing is applied.
                    LogUtil.i(TAG, "Set video codec to "
                            + BRTCExtraParamsParser.getInstance().getVideoCodecNameCode()
                            + " by experimental call");
                }
                if (fieldName.compareToIgnoreCase("auto_set_smallstream_ratio") == 0) {
                    autoSetSmallStreamRatio = BRTCExtraParamsParser.getInstance().isAutoSetSmallStreamRatio();
                }
                if (fieldName.compareToIgnoreCase("android_hardware_encode_blacklist") == 0) {
                    List<String> models = BRTCExtraParamsParser.getInstance().getVideoHardwareEncoderBlackList();
                    // Appends to static model lists on the encoder factory that are shared by the
                    // whole process. Repeated changes append the entries again.
                    HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.addAll(models);
                }
                if (fieldName.compareToIgnoreCase("android_hw_enc_except_manufactors") == 0) {
                    List<String> models = BRTCExtraParamsParser.getInstance().getVideoHwEncodeExceptionManufactors();
                    HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MANUFACTORS.addAll(models);
                }
                if (fieldName.compareToIgnoreCase("camera_enum_type") == 0) {
                    // Stored only. prepareCameraCaptureWrapper pushes the new enumerator to the
                    // capturer on the next preview start.
                    cameraEnumType = BRTCExtraParamsParser.getInstance().getCameraType();
                    cameraToTexture = BRTCExtraParamsParser.getInstance().isCameraToTexture();
                }
                if (fieldName.compareToIgnoreCase("video_hw_decoder_limit") == 0) {
                    Size limit = BRTCExtraParamsParser.getInstance().getVideoHardwareDecoderSizeLimit();
                    BRTCCoreService.setVideoDecoderWHLimit(limit.width, limit.height);
                }
            } else if (blockName.compareToIgnoreCase("brtc.field.trials") == 0) {
                Map<String, String> fieldTrials = BRTCExtraParamsParser.getInstance().getFieldTrialsMap();
                for (Map.Entry<String, String> ft : fieldTrials.entrySet()) {
                    LogUtil.i(TAG, "Add field trial: " + ft.getKey() + ", value: " + ft.getValue());
                    // Key and value are joined without a separator. For example, key K/ and value
                    // V/ give K/V/, so the entries must carry their own delimiters.
                    BRTCCoreService.addFieldTrials(ft.getKey() + ft.getValue());
                }
            }
        }
    }

    /**
     * Copies a raw resource into the app's external files directory under filename, overwriting
     * any existing file, and returns its absolute path. An IOException yields null after both
     * streams are closed. The loop ends on a read count of 0 or -1.
     */
    public String extractAudioRawDataToFile(Context ctx, int resourceId, String filename) {
        Resources resources = ctx.getResources();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = new File(ctx.getExternalFilesDir(null), filename);
        try {
            inputStream = resources.openRawResource(resourceId);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getAudioCaptureVolume() {
        return BRTCCoreService.getAudioCaptureVolume();
    }

    @Override
    public int getAudioPlayoutVolume() {
        return BRTCCoreService.getAudioPlayoutVolume();
    }

    @Override
    public String[] getCameraNames() {
        // Camera names are available only after the main capturer has been created; before that,
        // an empty array is returned.
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.getCameraNames();
        } else {
            return new String[0];
        }
    }

    @Override
    public List<BRTCDef.BRTCCameraCaptureFormat> getCameraSupportFormat(String cameraId) {
        // Only width and height carry over into the public format; other capture-format fields are
        // dropped. Without a capturer, an empty list is returned.
        if (cameraCapturerWrapper != null) {
            List<CameraEnumerationAndroid.CaptureFormat> realFormats =
                cameraCapturerWrapper.getCameraSupportFormats(cameraId);
            List<BRTCDef.BRTCCameraCaptureFormat> resultFormats = new ArrayList<>();
            for (CameraEnumerationAndroid.CaptureFormat format : realFormats) {
                resultFormats.add(new BRTCDef.BRTCCameraCaptureFormat(format.width, format.height));
            }
            return resultFormats;
        } else {
            return Collections.<BRTCDef.BRTCCameraCaptureFormat>emptyList();
        }
    }

    @Override
    public Float getCameraZoomMaxRatio() {
        if (cameraCapturerWrapper != null) {
            // -1.0 stands for "no capturer yet".
            return cameraCapturerWrapper.getCameraZoomMaxRatio();
        } else {
            return -1.0f;
        }
    }

    @Override
    public BRTCDef.BRTCAudioRoute getCurrentAudioRoute() {
        AudioRoutingController.AudioRoute currentAudioRoute = BRTCCoreService.getCurrentAudioRoute();
        BRTCDef.BRTCAudioRoute brtcAudioRoute;
        switch (currentAudioRoute) {
            case HEADSET:
                brtcAudioRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeWiredHeadset;
                break;
            case EARPIECE:
                brtcAudioRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece;
                break;
            case HEADSET_BLUETOOTH:
                brtcAudioRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeBlueTooth;
                break;
            case SPEAKERPHONE:
            default:
                brtcAudioRoute = BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone;
                break;
        }
        return brtcAudioRoute;
    }

    @Override
    public long getCurrentPlayPosInMs(int id) {
        return BRTCCoreMediaPlayer.getCurrentPlayPosInMs(id);
    }

    @Override
    public long getDurationInMs(int id) {
        return BRTCCoreMediaPlayer.getDurationInMs(id);
    }

    @Override
    public Long getMusicCurrentPosInMS(int musicId) {
        return BRTCCoreService.getMusicCurrentPosInMS(musicId);
    }

    @Override
    public Long getMusicDurationInMS(String path) {
        return BRTCCoreService.getMusicDurationInMS(path);
    }

    /**
     * Creates the orientation detector and wires rotations to onRotationChanged. It extracts two
     * bundled audio model files and passes their paths to the core's experimental API, reads the
     * hardware smaller-side flag, and registers the audio sinks. It returns true in every case.
     */
    @Override
    public boolean init() {
        super.init();
        orientationEventListener = new DisplayOrientationDetector(context);
        orientationEventListener.setListener(this::onRotationChanged);
        // 释放音频资源文件
        String AudioFile = extractAudioRawDataToFile(context, R.raw.gvalue2, "Gvalue2.pcm");
        String AinsFile = extractAudioRawDataToFile(context, R.raw.ns, "ns.res");
        // The JSON is sent when at least one file was extracted, and it holds only the keys whose
        // paths exist. A failure here is printed and skipped.
        if (!TextUtils.isEmpty(AudioFile) || !TextUtils.isEmpty(AinsFile)) {
            try {
                JSONObject config = new JSONObject();
                JSONObject AudioValue = new JSONObject();
                if (!TextUtils.isEmpty(AudioFile)) {
                    AudioValue.put("audio_omlsa_file_path", AudioFile);
                }
                if (!TextUtils.isEmpty(AinsFile)) {
                    AudioValue.put("audio_deepfilter_file_path", AinsFile);
                }
                config.put("brtc.audio.config", AudioValue);
                BRTCCoreService.callExperimentalAPI(config.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkIfNeedtoAdjustHwSmallerSide();
        initAudioEventSink();
        return true;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.isCameraAutoFocusEnable();
        } else {
            return false;
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.isCameraTorchSupported();
        } else {
            return false;
        }
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.isCameraZoomSupported();
        } else {
            return false;
        }
    }

    @Override
    public boolean isFrontCamera() {
        // Before a capturer exists, the requested facing flag answers. Afterwards the capturer's
        // actual facing answers, which can differ from the flag after switchCamera.
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.getCameraFacing() == BRTCCameraCaptureWrapper.CameraFacing.FRONT;
        } else {
            return isFrontFacing;
        }
    }

    @Override
    public void joinRoom() {
        // Any role other than anchor joins as audience. Field trials come from the core's own
        // builder, and the custom info can be an empty string.
        BRTCCoreRoomParams roomParams = new BRTCCoreRoomParams.Builder()
                .withRoomId(roomConfig.roomId)
                .withAppId(roomConfig.appId)
                .withUserId(roomConfig.userId)
                .withRoleType(roomConfig.role == BRTCDef.BRTCRoleType.BRTCRoleAnchor
                    ? BRTCCoreRoomParams.BRTCCoreRoleType.ANCHOR
                    : BRTCCoreRoomParams.BRTCCoreRoleType.AUDIENCE)
                .withCustomInfo(getCustomInfoStrForJoinRoom())
                .withFieldTrial(BRTCCoreService.buildFieldTrails())
                .build();
        BRTCCoreService.joinRoom(roomParams);
    }

    @Override
    public void leaveRoom() {
        // Runs leaveRoomInternal through the base adapter's runTaskUntilFinished. The core's
        // onExitRoom callback also calls leaveRoomInternal.
        runTaskUntilFinished(this::leaveRoomInternal);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_REMOTE,
            "mute all remote audio: " + mute);
        addLogToDebugPanel(BRTCLogLevelInfo, "改变所有远端用户音频 mute 状态: " + mute);
        BRTCCoreService.muteAllRemoteAudio(mute);
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        LogUtil.i(TAG, "muteAllRemoteVideoStreams: " + mute);
        BRTCCoreService.muteAllRemoteVideo(mute);
    }

    @Override
    public int muteAudio(int id, boolean mute) {
        return BRTCCoreMediaPlayer.muteAudio(id, mute);
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_LOCAL,
            "mute local audio: " + mute);
        addLogToDebugPanel(BRTCLogLevelInfo, "改变本地音频 mute 状态: " + mute);
        // Unmuting before audio has started starts it with the last recorded quality, which is the
        // default quality until startLocalAudio runs. Muting never starts audio.
        if (!mute && !isStartLocalAudio) {
            LogUtil.w(TAG, "Execute muteLocalAudio(false) before startLocalAudio, "
                + "call startLocalAudio automatically with quality: " + audioQuality);
            startLocalAudio(audioQuality);
        }
        BRTCCoreService.muteLocalAudio(mute);
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_LOCAL,
            "mute local video: " + mute);
        addLogToDebugPanel(BRTCLogLevelInfo, "改变本地视频 mute 状态: " + mute);
        BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.BIG, mute);
    }

    @Override
    public void muteLocalVideo2(String camerId, boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_LOCAL,
            "mute local video #2 with id: " + camerId + ", mute:" + mute);
        // The second camera and the SUB renderer are prepared with no view before the SUB mute
        // changes. If startLocalPreview2 refuses the id because the main preview uses it, the mute
        // is still applied.
        startLocalPreview2(camerId, null);
        BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.SUB, mute);
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_REMOTE,
            "mute remote("+userId+") audio: " + mute);
        addLogToDebugPanel(BRTCLogLevelInfo, "改变远端用户 " + userId + " 的音频 mute 状态: " + mute);
        BRTCCoreService.muteRemoteAudio(userId, mute);
    }

    @Override
    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
        addLogToDebugPanel(BRTCLogLevelInfo, "改变远程视频流 mute 状态: " + userId + ", streamType: " + streamType +", mute: " + mute);
        LogUtil.i(TAG, "muteRemoteVideoStream(" + userId + ", " + streamType + "): " + mute);
        BRTCCoreService.muteRemoteVideo(userId, BRTCCoreVideoStreamType.getTypeByIndex(streamType), mute);
    }

    @Override
    public int open(BRTCMediaSource mediaSource) {
        // Only one media source is kept. A non-zero current id is stopped first, which also
        // removes its renderer.
        if (currentMediaSourceId != 0) {
            LogUtil.w(TAG, "Only surpport open one media source, close previous one: " + currentMediaSourceId);
            stop(currentMediaSourceId);
        }
        currentMediaSourceId = mediaSource.getId();
        // An autoplay source stops a running camera preview through stopLocalPreview. That clears
        // the API camera flag, so no later screen-share stop restarts the camera.
        if (mediaSource.isAutoPlay()) {
            if (cameraCapturerWrapper != null && cameraCapturerWrapper.isCaptureStarted()) {
                LogUtil.w(TAG, "Open media file with autoplay mode, close camera capture and stop local preview automatically");
                stopLocalPreview();
            }
        }
        return BRTCCoreMediaPlayer.open(new BRTCCoreMediaPlayerSource.Builder()
            .setId(mediaSource.getId())
            .setPath(mediaSource.getPath())
            .setLoopCount(mediaSource.getLoopCount())
            .setPublish(mediaSource.isPublish())
            .setStartTimeMs(mediaSource.getStartTimeMs())
            .setAutoPlay(mediaSource.isAutoPlay())
            .setVideoEncodeWidth(mediaSource.getVideoEncodeWidth())
            .setVideoEncodeHeight(mediaSource.getVideoEncodeHeight())
            .setVideoEncodeFps(mediaSource.getVideoEncodeFps())
            .setVideoEncodeBitrate(mediaSource.getVideoEncodeBitrate())
            .build());
    }

    @Override
    public int pause(int id) {
        return BRTCCoreMediaPlayer.pause(id);
    }

    @Override
    public void pausePlayMusic(int musicId) {
        BRTCCoreService.pausePlayMusic(musicId);
    }

    @Override
    public void pauseScreenCapture() {
        if (screenCaptureWrapper != null) {
            screenCaptureWrapper.pauseCapture();
        }
        BRTCCoreService.pauseScreenCapture();
    }

    @Override
    public int play(int id) {
        // Like autoplay in open, playback stops a running camera preview, and stopLocalPreview
        // clears the API camera flag.
        if (cameraCapturerWrapper != null && cameraCapturerWrapper.isCaptureStarted()) {
            LogUtil.w(TAG, "Play media file, close camera capture and stop local preview automatically");
            stopLocalPreview();
        }
        return BRTCCoreMediaPlayer.play(id);
    }

    @Override
    public void pullUsers(int count) {

    }

    @Override
    public void removeLocalPreview(BRTCVideoView brtcVideoView) {
        // The view stops rendering before it is detached, and the renderer logs the remaining view
        // count.
        brtcVideoView.stopRender();
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.BIG, null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After removeLocalPreview, current view count: " + brtcVideoRenderer.removeVideoView(brtcVideoView));
        }
    }

    @Override
    public void removeLocalPreview2(BRTCVideoView brtcVideoView) {
        // Same as removeLocalPreview, but for the null-bundle local SUB renderer.
        brtcVideoView.stopRender();
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After removeLocalPreview2, current view count: " + brtcVideoRenderer.removeVideoView(brtcVideoView));
        }
    }

    @Override
    public void removeRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView) {
        // A view not attached to the renderer, or a missing renderer, leaves nothing changed apart
        // from the log line.
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(userId, BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType), null);
        if (brtcVideoRenderer != null) {
            LogUtil.i(TAG, "After removeRemoteView, current view count for " + userId + ": " + brtcVideoRenderer.removeVideoView(brtcVideoView));
        }
    }

    @Override
    public void reportError(int error, String errorMsg, boolean notifyUi) {
        // The base class handles the error first, then it is logged. The notifyUi check runs
        // inside the posted task, so the listener's onError arrives asynchronously through
        // postTask, while the debug entry is added right away.
        super.reportError(error, errorMsg, notifyUi);
        LogUtil.e(TAG, error + ", " + errorMsg);
        this.postTask(() -> {
            if (notifyUi) {
                listenerProxy.onError(error, errorMsg, null);
            }
        });
        addLogToDebugPanel(BRTCLogLevelError, "SDK 遇到错误，错误码：" + error + "，错误信息：" + errorMsg);
    }

    @Override
    public int resume(int id) {
        return BRTCCoreMediaPlayer.resume(id);
    }

    @Override
    public void resumePlayMusic(int musicId) {
        BRTCCoreService.resumePlayMusic(musicId);
    }

    @Override
    public void resumeScreenCapture() {
        if (screenCaptureWrapper != null) {
            screenCaptureWrapper.resumeCapture();
        }
        BRTCCoreService.resumeScreenCapture();
    }

    @Override
    public int seek(int id, long progressInSec) {
        return BRTCCoreMediaPlayer.seek(id, progressInSec);
    }

    @Override
    public void seekMusicToPosInMS(int musicId, int posInMs) {
        BRTCCoreService.seekMusicToPosInTime(musicId, posInMs);
    }

    @Override
    public void sendCustomAudioData(BRTCDef.BRTCAudioFrame audioFrame) {
        // Only mono or stereo frames with at least one byte are accepted. Anything else is logged
        // and dropped without an error event.
        if (audioFrame.channel!= 1 && audioFrame.channel != 2) {
            Log.e(TAG, "Only mono or stereo audio data is supported now, please check channel count");
            return;
        }
        if (audioFrame.data.length == 0) {
            Log.e(TAG, "Please fill audio frame data before send");
            return;
        }
        BRTCCoreService.sendCustomAudioData(TypeConverter.convertToBRTCCoreAudioFrame(audioFrame));
    }

    @Override
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // The full array length is sent, so the caller cannot send only part of a buffer.
        return BRTCCoreService.sendCustomCmdMsg(cmdID, data, data.length, reliable, ordered);
    }

    @Override
    public void sendCustomVideoData(BRTCDef.BRTCVideoStreamType streamType, BRTCVideoFrame videoFrame) {
        // Frames are ignored while custom capture is off. Within it, a null frame passes the
        // buffer-type check, and only byte-array frames are sent. The first accepted frame starts
        // the core preview with zero source and sink.
        if (isCustomVideoCaptureEnabled) {
            if (videoFrame != null && videoFrame.bufferType != BRTCVideoFrame.BRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY) {
                LogUtil.d(TAG, "Only support BRTCVideoFrame.BRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY now");
                return;
            }
            if (!isStartPreviewCalledWhenSendCustomVideoData) {
                BRTCCoreService.startLocalPreview(0, 0);
                isStartPreviewCalledWhenSendCustomVideoData = true;
            }
            BRTCCoreService.sendCustomVideoData(BRTCCoreVideoStreamType.getTypeByIndex(streamType.getValue()),
                    VideoFrameConverter.covertBRTCToCoreVideoFrame(videoFrame));
        }
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return BRTCCoreService.sendSEIMsg(data, data.length, repeatCount);
    }

    @Override
    public void setAINS(boolean enable) {
        BRTCCoreService.setAINS(enable);
    }

    @Override
    public void setAllMusicVolume(int volume) {
        BRTCCoreService.setAllMusicVolume(volume);
    }

    @Override
    public int setAllVolume(int id, int volume) {
        return BRTCCoreMediaPlayer.setAllAudioVolume(id, volume);
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        LogUtil.i(TAG, "setAudioCaptureVolume: " + volume);
        BRTCCoreService.setAudioCaptureVolume(volume);
    }

    @Override
    public void setAudioEQEnable(boolean enable) {
        BRTCCoreService.setAudioEQEnable(enable);
    }

    @Override
    public void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener callBack) {
        // The inner listener is registered with the core once. Later calls only swap the app
        // listener, and a null callback leaves the inner one registered until destroy.
        if (innerAudioFrameListener == null) {
            innerAudioFrameListener = new BRTCInnerAudioFrameListener();
            BRTCCoreService.addAudioFrameCallback(innerAudioFrameListener);
        }
        innerAudioFrameListener.setExternalAudioFrameListener(callBack);
    }

    @Override
    public void setAudioInputMute(boolean enable) {
        BRTCCoreService.setMicrophoneMute(enable);
    }

    @Override
    public void setAudioOutputMute(boolean enable) {
        BRTCCoreService.setSpeakerMute(enable);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        LogUtil.i(TAG, "setAudioPlayoutVolume: " + volume);
        BRTCCoreService.setAudioPlayoutVolume(volume);
    }

    @Override
    public int setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute) {
       // The audio mode is switched to MODE_IN_COMMUNICATION before the wired-headset check, so
       // even a refused call changes the mode. It returns -1 while a wired headset is the route
       // and 0 otherwise; any route not listed becomes speakerphone.
       BRTCDef.BRTCAudioRoute curAudioRoute = this.getCurrentAudioRoute();
        addLogToDebugPanel(BRTCLogLevelInfo, "设置音频路由，从 " + curAudioRoute + " 设置为 " + audioRoute);
        BRTCCoreService.updateAudioMode(AudioManager.MODE_IN_COMMUNICATION);
        if (curAudioRoute == BRTCDef.BRTCAudioRoute.BRTCAudioModeWiredHeadset) {
            LogUtil.w(TAG, "can not switch audio route when current audio route is wired headset");
            return -1;
        }

        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
            "setAudioRoute: " + audioRoute.name());
        AudioRoutingController.AudioRoute coreAudioRoute;
        switch (audioRoute) {
            case BRTCAudioModeWiredHeadset:
                coreAudioRoute = AudioRoutingController.AudioRoute.HEADSET;
                break;
            case BRTCAudioModeEarpiece:
                coreAudioRoute = AudioRoutingController.AudioRoute.EARPIECE;
                break;
            case BRTCAudioModeBlueTooth:
                coreAudioRoute = AudioRoutingController.AudioRoute.HEADSET_BLUETOOTH;
                break;
            case BRTCAudioModeSpeakerphone:
            default:
                coreAudioRoute = AudioRoutingController.AudioRoute.SPEAKERPHONE;
                break;
        }
        BRTCCoreService.setAudioRoute(coreAudioRoute);
        return 0;
    }

    @Override
    public void setBeautyLevel(float level) {
        // Clamped to 0..1: for example, 1.5 becomes 1.0 and -0.2 becomes 0.0. Without a beauty
        // manager the value is only stored, and onEnterRoom applies it later.
        beautyLevel = Math.min(1.0f, Math.max(0.0f, level));
        if (BRTCCoreService.getBeautyManager() != null) {
            updateBeautyEnableState();
            BRTCCoreService.getBeautyManager().setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public int setCameraFocusPosition(int x, int y) {
        if (cameraCapturerWrapper != null) {
            return cameraCapturerWrapper.setFocusPosition(x, y);
        } else {
            return 0;
        }
    }

    @Override
    public int setCameraZoomRatio(float zoomRatio) {
        // Returns 0 when a capturer took the zoom and -1 when none exists yet.
        if (cameraCapturerWrapper != null) {
            cameraCapturerWrapper.setZoom(zoomRatio);
            return 0;
        }
        return -1;
    }

    @Override
    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
        LogUtil.i(TAG, "setDefaultStreamRecvMode: " + autoRecvAudio + ", " + autoRecvVideo);
        BRTCCoreService.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo);
        addLogToDebugPanel(BRTCLogLevelInfo, "设置默认流接收模式，是否自动接收音频：" + autoRecvAudio + "，是否自动接收视频：" + autoRecvVideo);
    }

    @Override
    public void setGSensorMode(BRTCDef.BRTCGSensorMode type) {
        gravitySensorMode = type;
    }

    @Override
    public void setLocalRenderParams(BRTCDef.BRTCRenderParams params) {
        if (videoViewManager != null) {
            videoViewManager.setLocalRenderParams(this.roomConfig.userId, params);
        }
    }

    /**
     * The inner listener is created even for an unsupported format, but it is configured and
     * attached only for NV21. A capturer created later picks it up in createCameraCaptureWrapper.
     * It returns 0 in every case.
     */
    @Override
    public int setLocalVideoProcessListener(int colorFormat, int bufferType, BRTCListener.BRTCVideoFrameListener callback) {
        if (innerVideoFrameListener == null) {
            innerVideoFrameListener = new BRTCInnerVideoFrameListener();
        }
        // 目前仅支持 NV21 格式
        if (colorFormat == BRTCVideoFrame.BRTC_VIDEO_PIXEL_FORMAT_NV21) {
            innerVideoFrameListener.setPixelForamt(colorFormat, bufferType);
            innerVideoFrameListener.setExternalVideoFrameListener(callback);
            if (cameraCapturerWrapper != null) {
                cameraCapturerWrapper.setCaptureFrameListener(innerVideoFrameListener);
            }
        } else {
            LogUtil.d(TAG, "Only support NV21 pixel format on this version");
        }

        return 0;
    }

    @Override
    public void setLocalViewMirror(BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE mirrorMode) {
        addLogToDebugPanel(BRTCLogLevelInfo, "设置本地视频镜像模式：" + mirrorMode);
        // Mirroring applies to the local user's views; the encoded stream's mirroring is set
        // through setVideoEncoderMirror.
        videoViewManager.setLocalViewMirror(this.roomConfig.userId, mirrorMode);
    }

    @Override
    public void setLogPath(String path) {
        LogUtil.setLogDirPath(path);
    }

    @Override
    public void setMediaPlayerListener(BRTCMediaPlayerListener callback) {
        // The wrapper is registered with the core once. Later calls replace only its external
        // listener.
        if (mediaPlayerObserverWrapper == null) {
            mediaPlayerObserverWrapper = new BRTCMediaPlayerObserverWrapper();
            BRTCCoreMediaPlayer.setObserver(mediaPlayerObserverWrapper);
        }
        mediaPlayerObserverWrapper.setExternalListener(callback);
    }

    @Override
    public int setMediaPlayerView(int id, BRTCVideoView brtcVideoView) {
        // Returns -1 for a missing manager or view, -2 when no renderer could be made, and
        // otherwise the core setView result.
        if (videoViewManager == null || brtcVideoView == null) {
            return -1;
        }
        Bundle bundle = getMediaPlayerViewBundle(id);
        BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.SUB;
        // Each player gets its own SUB renderer, told apart by the id bundle, so it does not clash
        // with the null-bundle SUB renderer of screen share or the second camera.
        videoViewManager.addVideoRendererWithBrtcVideoView(brtcVideoView, this.roomConfig.userId,
            true, true, renderType, bundle);
        BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(this.roomConfig.userId, renderType, bundle);
        if (brtcVideoRenderer == null) {
            return -2;
        }
        return BRTCCoreMediaPlayer.setView(id, brtcVideoRenderer.getNativeSinkPointer());
    }

    @Override
    public void setMusicObserver(int musicId, BRTCAudioEffectManager.BRTCMusicPlayObserver observer) {
        // The shared internal observer is registered for this id. A null app observer removes the
        // map entry, but the core registration stays, and events for that id are then dropped.
        BRTCCoreService.setMusicObserver(musicId, internalMusicPlayObserver);
        internalMusicPlayObserver.addMusicPlayObserver(musicId, observer);
    }

    @Override
    public void setMusicPitch(int musicId, float pitch) {
        BRTCCoreService.setMusicPitch(musicId, pitch);
    }

    @Override
    public void setMusicPlayoutVolume(int musicId, int volume) {
        BRTCCoreService.setMusicPlayoutVolume(musicId,volume);
    }

    @Override
    public void setMusicPublishVolume(int musicId, int volume) {
        BRTCCoreService.setMusicPublishVolume(musicId,volume);
    }

    @Override
    public void setMusicSpeedRate(int musicId, float speedRate) {
        BRTCCoreService.setMusicSpeedRate(musicId,speedRate);
    }

    @Override
    public void setNSMode(BRTCDef.BRTCNSMode ansMode) {
        // Only High and Normal map to their core modes; every other public mode, null included,
        // becomes the core default.
        BRTCCoreAudioAINsMode mode = BRTCCoreAudioAINsMode.BRTCNSModeDefault;
        if (ansMode == BRTCDef.BRTCNSMode.BRTCNSModeHigh) {
            mode = BRTCCoreAudioAINsMode.BRTCNSModeHigh;
        } else if (ansMode == BRTCDef.BRTCNSMode.BRTCNSModeNormal) {
            mode = BRTCCoreAudioAINsMode.BRTCNSModeNormal;
        }
        BRTCCoreService.setNSMode(mode);
    }

    @Override
    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param) {
        addLogToDebugPanel(BRTCLogLevelInfo, "设置网络优化参数: " + param.toString());
        // The preference is CLEAR unless Smooth is requested. The stream type index maps into the
        // core enum.
        BRTCCoreNetworkQosParam.BRTCCoreVideoQosPreference qosPreference = BRTCCoreNetworkQosParam.BRTCCoreVideoQosPreference.CLEAR;
        if (param.getPreference() == BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth) {
            qosPreference = BRTCCoreNetworkQosParam.BRTCCoreVideoQosPreference.SMOOTH;
        }
        BRTCCoreService.setNetworkQosParam(new BRTCCoreNetworkQosParam(
            qosPreference, BRTCCoreVideoStreamType.getTypeByIndex(param.getStreamType())));
    }

    @Override
    public void setOverrideRotation(int overrideRotation) {
        // Kept in the shared config, so capturers created later and the camera-open rotation
        // checker use it. A live main capturer is updated at once.
        cameraCapturerConfig.overrideRotation = overrideRotation;
        if (cameraCapturerWrapper != null) {
            cameraCapturerWrapper.setOverrideRotation(overrideRotation);
        }
    }

    @Override
    public int setPitch(int Id, float pitch) {
        return BRTCCoreMediaPlayer.setAudioPitch(Id, pitch);
    }

    @Override
    public int setPlaybackSpeed(int Id, float speedRate) {
        return BRTCCoreMediaPlayer.setPlaybackSpeed(Id, speedRate);
    }

    @Override
    public int setPlayoutVolume(int Id, int volume) {
        return BRTCCoreMediaPlayer.setAudioPlayoutVolume(Id, volume);
    }

    @Override
    public int setPreferredAudioInput(AudioDeviceInfo deviceInfo) {
        return BRTCCoreService.setPreferredAudioInput(deviceInfo);
    }

    @Override
    public int setPreferredAudioOutput(AudioDeviceInfo deviceInfo) {
        return BRTCCoreService.setPreferredAudioOutput(deviceInfo);
    }

    @Override
    public int setPublishVolume(int Id, int volume) {
        return BRTCCoreMediaPlayer.setAudioPublishVolume(Id, volume);
    }

    @Override
    public void setRemoteAudioVolume(String userId, int volume) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_REMOTE,
            "set remote("+userId+") audio volume: " + volume);
        addLogToDebugPanel(BRTCLogLevelInfo, "设置远端用户 " + userId + " 的音量： " + volume);
        BRTCCoreService.setRemoteAudioVolume(userId, volume);
    }

    @Override
    public void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params) {
        if (videoViewManager != null) {
            videoViewManager.setRemoteRenderParams(userId, streamType, params);
        }
    }

    @Override
    public int setRemoteVideoStreamType(String userId, int streamType) {
        LogUtil.i(TAG, "setRemoteVideoStreamType: " + userId + ", " + streamType);
        BRTCCoreService.setRemoteVideoStreamType(userId,
            BRTCCoreVideoStreamType.getTypeByIndex(streamType));
        addLogToDebugPanel(BRTCLogLevelInfo, "设置远端用户视频流类型，用户ID：" + userId + "，流类型：" + streamType);
        return 0;
    }

    @Override
    public int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        // Attribute 1 is media volume and 2 is call volume. Auto picks 2 while local audio is
        // started and 1 otherwise. The audio mode is updated on every call, but the core volume
        // type is set only when the attribute changes. For example, Auto before startLocalAudio
        // stays at the initial 1 and makes no core call. The return value is the now-current
        // attribute.
        configuredSystemVolumeType = type;
        // 音频属性：1 为媒体音量，2 为通话音量
        int audioAttributeToSet;
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
                audioAttributeToSet = isStartLocalAudio ? 2 : 1;
                break;
            case BRTCSystemVolumeTypeMedia:
                audioAttributeToSet = 1;
                break;
            default:
                audioAttributeToSet = 2;
                break;
        }
        BRTCCoreService.updateAudioMode(audioAttributeToSet == 2 ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        addLogToDebugPanel(BRTCLogLevelInfo, "设置系统音量类型: " + type + "，当前音频属性："
            + configuredAudioAttribute + "，期望设置为：" + audioAttributeToSet);
        if (audioAttributeToSet != configuredAudioAttribute) {
            reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                "setSystemVolumeType from " + configuredAudioAttribute + " to " + audioAttributeToSet);
            configuredAudioAttribute = audioAttributeToSet;
            BRTCCoreService.setSystemVolumeType(audioAttributeToSet);
        }
        return configuredAudioAttribute;
    }

    @Override
    public void setVideoEncodeMirrorMode(BRTCVideoEncodeMirrorMode mode) {
        // 垂直翻转 = 水平镜像 + 180 度旋转；水平加垂直翻转 = 180 度旋转
        boolean mirror = false;
        BRTCVideoRotation rotation = BRTCVideoRotation.BRTCVideoRotation_0;
        switch (mode) {
            case NONE:
            default:
                break;
            case HORIZONTAL:
                mirror = true;
                break;
            case HORIZONTAL_VERTICAL:
                rotation = BRTCVideoRotation.BRTCVideoRotation_180;
                break;
            case VERTICAL:
                mirror = true;
                rotation = BRTCVideoRotation.BRTCVideoRotation_180;
                break;
        }
        setVideoEncoderMirror(mirror);
        setVideoEncoderRotation(rotation);
    }

    @Override
    public void setVideoEncoderMirror(boolean mirror) {
        addLogToDebugPanel(BRTCLogLevelInfo, "设置是否进行编码镜像: " + mirror);
        BRTCCoreService.setVideoEncoderMirror(mirror);
    }

    @Override
    public void setVideoEncoderParam(BRTCSendVideoConfig param) {
        // An equal config is ignored. Otherwise the object is stored by reference, a running main
        // capturer is restarted at the new resolution and frame rate, and the core encoder is
        // updated. Any codec other than H264 is sent as VP8.
        if (cameraSendVideoConfig.configEquals(param)) {
            Log.d(TAG, "setVideoEncoderParam: config is same, ignore");
            return;
        }
        LogUtil.i(TAG, "setVideoEncoderParam: " + param.toString());
        this.cameraSendVideoConfig = param;
        addLogToDebugPanel(BRTCLogLevelInfo, "设置视频编码参数: " + param.toString());
        if (cameraCapturerWrapper != null) {
            cameraCapturerWrapper.stopCapture();
            cameraCapturerWrapper.startCapture(cameraSendVideoConfig.resolution.width, cameraSendVideoConfig.resolution.height, param.frameRate);
        }
        BRTCCoreVideoEncParam encParams = new BRTCCoreVideoEncParam.Builder()
            .codecType(param.codec == BRTCSendVideoConfig.VideoCodec.H264 ? BRTCCoreVideoEncParam.BRTCCoreCodecType.H264 : BRTCCoreVideoEncParam.BRTCCoreCodecType.VP8)
            .videoWidth(param.resolution.width)
            .videoHeight(param.resolution.height)
            .videoFps(param.frameRate)
            .videoBitrate(param.bitrate)
            .orientationMode(TypeConverter.toBRTCCoreOrientationMode(param.orientationMode))
            .build();
        BRTCCoreService.setVideoEncoderParam(encParams);
        // The small stream is rebuilt with its stored config and enabled state, so that auto ratio
        // can follow the new main resolution.
        enableEncSmallVideoStream(enableSmallStream, smallSendVideoConfig);
    }

    @Override
    public void setVideoEncoderParam2(BRTCSendVideoConfig param) {
        // An equal config is ignored. A changed one is stored even when no SUB renderer exists, in
        // which case it takes effect on the next startLocalPreview2.
        if (cameraSendVideoConfig2.configEquals(param)) {
            Log.d(TAG, "setVideoEncoderParam2: config is same, ignore");
            return;
        }
        LogUtil.i(TAG, "setVideoEncoderParam2: " + param.toString());
        this.cameraSendVideoConfig2 = param;
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        if (brtcVideoRenderer == null) {
            LogUtil.e(TAG, "setVideoEncoderParam2: brtcVideoRenderer is null");
            return;
        }

        // The second camera is published through the same core SUB capture entry as a SUB screen
        // share. It is stopped and then started again with the new encoder params.
        BRTCCoreService.stopScreenCapture();

        if (cameraCapturerWrapper2 != null) {
            cameraCapturerWrapper2.stopCapture();
            cameraCapturerWrapper2.startCapture(cameraSendVideoConfig2.resolution.width, cameraSendVideoConfig2.resolution.height, param.frameRate);
        }
        BRTCCoreVideoEncParam encParam = new BRTCCoreVideoEncParam.Builder()
            .videoWidth(cameraSendVideoConfig2.resolution.width)
            .videoHeight(cameraSendVideoConfig2.resolution.height)
            .videoBitrate(cameraSendVideoConfig2.bitrate)
            .videoFps(cameraSendVideoConfig2.frameRate)
            .codecType(BRTCCoreVideoEncParam.BRTCCoreCodecType.fromIndex(cameraSendVideoConfig2.codec.ordinal()))
            .orientationMode(TypeConverter.toBRTCCoreOrientationMode(param.orientationMode))
            .build();

        BRTCCoreService.startScreenCapture(BRTCCoreVideoStreamType.SUB, encParam,
            cameraCapturerWrapper2.getNativeVideoSourcePointer(), brtcVideoRenderer.getNativeSinkPointer());
    }

    @Override
    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
        addLogToDebugPanel(BRTCLogLevelInfo, "设置编码旋转角度: " + rotation);
        // An explicit rotation turns G-sensor mode off, so detector rotations stop reaching the
        // encoder. The rotation maps by ordinal, so both rotation enums must keep the same order.
        if (gravitySensorMode != BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            LogUtil.w(TAG, "setVideoEncoderRotation will disable current GSensorMode: " + gravitySensorMode);
            gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
        }
        BRTCCoreService.setVideoEncoderRotation(BRTCCoreVideoRotation.values()[rotation.ordinal()]);
    }

    @Override
    public void setVideoFallbackEnable(boolean enable) {
        BRTCCoreService.setVideoFallbackEnable(enable);
    }

    @Override
    public void setVideoMuteImage(Bitmap bitmap, int fps) {
        // A null bitmap is ignored. Pixels are copied into a heap buffer in the bitmap's own
        // format, with its width and height.
        if (bitmap != null) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(byteBuffer);
            BRTCCoreService.setVideoMuteImage(byteBuffer.array(), bitmap.getWidth(), bitmap.getHeight(), fps);
        }
    }

    @Override
    public void setVideoSvcEnable(boolean enable, BRTCDef.BRTCVideoStreamType streamType) {
        BRTCCoreService.setVideoSvcEnable(enable, BRTCCoreVideoStreamType.getTypeByIndex(streamType.getValue()));
    }

    @Override
    public void setVoiceEarMonitorVolume(int volume) {
        BRTCCoreService.setVoiceEarMonitorVolume(volume);
    }

    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
        BRTCCoreVideoStreamType coreStreamType = BRTCCoreVideoStreamType.getTypeByIndex(streamType);
        // A null bitmap clears the watermark by sending an empty array with zero size and width
        // 1.0.
        if (bitmap == null) {
            BRTCCoreService.setWaterMark(coreStreamType, new byte[0],
                BRTCCoreWaterMarkSrcType.WATER_MARK_SRC_TYPE_RGBA32, 0, 0, x, y, 1.0f, true);
            return;
        }
        // Only ARGB_8888 is accepted. copyPixelsToBuffer writes those pixels in R, G, B, A byte
        // order, which matches the RGBA32 source type passed to the core.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            LogUtil.e(TAG, "Only support set watermark image with Bitmap.Config.ARGB_8888 format");
            return;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        BRTCCoreService.setWaterMark(coreStreamType, buffer.array(),
            BRTCCoreWaterMarkSrcType.WATER_MARK_SRC_TYPE_RGBA32,
            bitmap.getWidth(), bitmap.getHeight(), x, y, width, true);
    }

    @Override
    public void setWhitenessLevel(float level) {
        // Clamped to 0..1 like beautyLevel. Without a beauty manager the value is only stored, and
        // onEnterRoom applies it later.
        whitenessLevel = Math.min(1.0f, Math.max(0.0f, level));
        if (BRTCCoreService.getBeautyManager() != null) {
            updateBeautyEnableState();
            BRTCCoreService.getBeautyManager().setWhitenessLevel(whitenessLevel);
        }
    }

    @Override
    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener callback) {
        // The renderer is looked up by the public stream type directly. If none exists, the
        // callback is never called.
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(userId, streamType, null);
        if (brtcVideoRenderer != null) {
            brtcVideoRenderer.snapShot(callback);
        }
    }

    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        addLogToDebugPanel(BRTCLogLevelInfo, "开启本地音频，选取的音频质量：" + quality);
        LogUtil.i(TAG, "startLocalAudio with quality :" + quality);
        // Without microphone permission, it reports -1317 and returns before the quality or any
        // state changes.
        if (!BRTCUtils.hasMicPhonePermission(context)) {
            reportPlatformError(-1317, "No microphone permission");
            return;
        }
        audioQuality = quality;
        BRTCCoreService.startLocalAudio(BRTCCoreAudioQuality.values()[quality.ordinal()]);
        // The flag is set before the Auto volume type is re-evaluated, so Auto switches to call
        // volume. The fake audio source is enabled only on the change from stopped to started.
        boolean oldState = isStartLocalAudio;
        isStartLocalAudio = true;
        if (configuredSystemVolumeType == BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
            setSystemVolumeType(configuredSystemVolumeType);
        }
        if (!oldState) {
            LogUtil.i(TAG, "Enable FakeAudioSourcePlay");
            BRTCCoreService.enableFakeAudioSourcePlay(true);
        }
    }

    @Override
    public void startLocalPreview(String cameraId, BRTCVideoView videoView) {
        LogUtil.i(TAG, "startLocalPreview with preferred camera id: " + cameraId);
        // The change test ignores case and compares with the previous id before it is overwritten.
        // A changed id is stored for the capturer setup, then also switched through a posted
        // switchMultipleCamera after the preview starts.
        boolean previousCameraChanged = preferredCameraId.compareToIgnoreCase(cameraId) != 0;
        preferredCameraId = cameraId;
        apiCallStartCameraCapture = true;
        startLocalPreviewInternal(videoView, null);
        if (previousCameraChanged) {
            switchMultipleCamera(cameraId);
        }
    }

    @Override
    public void startLocalPreview2(String cameraId, BRTCVideoView videoView) {
        LogUtil.i(TAG, "startLocalPreview2 with camera id: " + cameraId);
        if (cameraCapturerWrapper != null) {
            String currentSelectCameraName = cameraCapturerWrapper.getCurrentSelectCameraName();
            // A camera already open in the main preview, compared exactly, is refused with error
            // -1316.
            if (!TextUtils.isEmpty(currentSelectCameraName) && currentSelectCameraName.equals(cameraId)) {
                LogUtil.w(TAG, "[" + cameraId + "] has been opened with startLocalPreview(), set another one please");
                reportError(-1316, "[" + cameraId + "] has been opened", true);
                return;
            }
        }

        preferredCameraId2 = cameraId;

        if (!prepareCameraCaptureWrapper2()) {
            LogUtil.e(TAG, "Fatal error when prepare camera capture wrapper #2");
            return;
        }

        // 更新 VideoRender
        BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.SUB;
        videoViewManager.addVideoRendererWithBrtcVideoView(
            videoView, this.roomConfig.userId, true, false, renderType, null
        );
        BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(this.roomConfig.userId, renderType, null);
        if (brtcVideoRenderer == null) {
            LogUtil.e(TAG, "startLocalPreview: brtcVideoRenderer is null");
            return;
        }
        // The cast requires videoView to be a BRTCAdaptCanvas or null. The first frame is reported
        // as the local SUB stream.
        brtcVideoRenderer.setFirstRenderListener(new FirstRenderListener(new FirstRenderListener.ICallback() {
            @Override
            public void onFirstRendered(SurfaceTextureHelper.BRTCVideoFrameDesc desc, BRTCAdaptCanvas canvas) {
                listenerProxy.onFirstVideoFrame(VloudRTC2.this.roomConfig.userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub, desc.getWidth(), desc.getHeight());
                if (canvas != null) {
                    canvas.onFirstRendered(desc);
                }
            }
        }, (BRTCAdaptCanvas) videoView));

        // Encode and capture both use cameraSendVideoConfig2, which keeps its defaults until
        // setVideoEncoderParam2 has run.
        BRTCCoreVideoEncParam encParam = new BRTCCoreVideoEncParam.Builder()
            .videoWidth(cameraSendVideoConfig2.resolution.width)
            .videoHeight(cameraSendVideoConfig2.resolution.height)
            .videoBitrate(cameraSendVideoConfig2.bitrate)
            .videoFps(cameraSendVideoConfig2.frameRate)
            .codecType(BRTCCoreVideoEncParam.BRTCCoreCodecType.fromIndex(cameraSendVideoConfig2.codec.ordinal()))
            .orientationMode(TypeConverter.toBRTCCoreOrientationMode(cameraSendVideoConfig2.orientationMode))
            .build();

        cameraCapturerWrapper2.startCapture(cameraSendVideoConfig2.resolution.width, cameraSendVideoConfig2.resolution.height, cameraSendVideoConfig2.frameRate);

        LogUtil.d(TAG, "startLocalPreview2: VideoSource = " + cameraCapturerWrapper2.getNativeVideoSourcePointer() + ", VideoSink = " + brtcVideoRenderer.getNativeSinkPointer());
        brtcVideoRenderer.startRender();

        // The second camera is published through the core's SUB screen-capture entry, so it
        // occupies the same SUB slot as a SUB screen share.
        BRTCCoreService.startScreenCapture(BRTCCoreVideoStreamType.SUB, encParam,
            cameraCapturerWrapper2.getNativeVideoSourcePointer(), brtcVideoRenderer.getNativeSinkPointer());
    }

    @Override
    public boolean startPlayMusic(BRTCAudioEffectManager.BRTCAudioMusicParam param) {
        BRTCCoreAudioMusicParam mcParam = new BRTCCoreAudioMusicParam.Builder()
            .musicId(param.id)
            .musicSourcePath(param.path)
            .loopCount(param.loopCount)
            .publish(param.publish)
            .isShortFile(param.isShortFile)
            .startTimeInMs(param.startTimeMS)
            .endTimeInMs(param.endTimeMS)
            .build();
        BRTCCoreService.startPlayMusic(mcParam);
        // The result of the core call is not checked; this method returns false in every case.
        return false;
    }

    @Override
    public void startRemoteView(String userId, int streamType, SurfaceView surfaceView) {
        startRemoteViewInternal(userId, streamType, null, surfaceView);
    }

    @Override
    public void startScreenCapture(BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView videoView, BRTCSendVideoConfig param, BRTCScreenShareConfig screenShareParams) {
        // Marks the share as started by the API before the internal start, which may itself stop
        // the camera preview in replace mode.
        apiCallStartScreenCapture = true;
        startScreenCaptureInternal(streamType, videoView, param, screenShareParams);
    }

    @Override
    public int stop(int id) {
        // The core player is stopped first. Then the player's id-tagged SUB renderer is stopped
        // and removed, and the core result is returned.
        int code = BRTCCoreMediaPlayer.stop(id);

        // 更新 VideoRender
        if (videoViewManager != null) {
            Bundle bundle = this.getMediaPlayerViewBundle(id);
            BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.SUB;
            BRTCVideoRenderer brtcVideoRenderer = videoViewManager.getVideoRenderer(this.roomConfig.userId, renderType, bundle);
            if (brtcVideoRenderer != null) {
                brtcVideoRenderer.stopRender();
            }
            videoViewManager.removeVideoRenderer(this.roomConfig.userId, renderType, bundle);
        }
        return code;
    }

    @Override
    public void stopLocalAudio() {
        addLogToDebugPanel(BRTCLogLevelInfo, "停止本地音频");
        LogUtil.i(TAG, "stopLocalAudio");
        BRTCCoreService.stopLocalAudio();
        // Mirrors startLocalAudio. The flag is cleared before Auto is re-evaluated, so Auto
        // returns to media volume, and the fake audio source is disabled only on the change from
        // started to stopped.
        boolean oldState = isStartLocalAudio;
        isStartLocalAudio = false;
        if (configuredSystemVolumeType == BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
            setSystemVolumeType(configuredSystemVolumeType);
        }
        if (oldState) {
            LogUtil.i(TAG, "Disable FakeAudioSourcePlay");
            BRTCCoreService.enableFakeAudioSourcePlay(false);
        }
    }

    @Override
    public void stopLocalPreview() {
        // Clearing both flags first means a screen-share stop will not restart the camera, and the
        // next custom frame will start the core preview again.
        apiCallStartCameraCapture = false;
        isStartPreviewCalledWhenSendCustomVideoData = false;
        stopLocalPreviewInternal();
    }

    @Override
    public void stopLocalPreview2() {
        if (cameraCapturerWrapper2 != null) {
            cameraCapturerWrapper2.stopCapture();
        }
        // The core SUB capture is stopped, the SUB renderer is removed and SUB is muted, the same
        // steps as stopping a SUB screen share.
        BRTCCoreService.stopScreenCapture();
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        if (brtcVideoRenderer != null) {
            brtcVideoRenderer.stopRender();
        }
        videoViewManager.removeVideoRenderer(this.roomConfig.userId, BRTCVideoViewManager.VideoRenderType.SUB, null);
        BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.SUB, true);
    }

    @Override
    public void stopPlayMusic(int musicId) {
        BRTCCoreService.stopPlayMusic(musicId);

    }

    @Override
    public void stopRemoteView(String userId, int streamType) {
        addLogToDebugPanel(BRTCLogLevelInfo, "停止显示远端用户的视频，用户ID：" + userId + "，流类型：" + streamType);
        // The base class, the core and the renderer are stopped in that order, and the renderer is
        // then removed from the manager.
        super.stopRemoteView(userId, streamType);
        BRTCCoreService.stopRemoteView(userId, BRTCCoreVideoStreamType.getTypeByIndex(streamType));
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(userId, BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType), null);
        if (brtcVideoRenderer != null) {
            brtcVideoRenderer.stopRender();
        }
        videoViewManager.removeVideoRenderer(userId, BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType), null);
    }

    @Override
    public void stopScreenCapture() {
        addLogToDebugPanel(BRTCLogLevelInfo, "停止屏幕共享");
        apiCallStartScreenCapture = false;
        // Clearing the flag first does not affect the restart check, which depends on the camera
        // flag and the last share type.
        stopScreenCaptureInternal();
    }

    @Override
    public int switchCamera(boolean frontCamera) {
        addLogToDebugPanel(BRTCLogLevelInfo, "切换摄像头，是否前置：" + frontCamera);
        // frontCamera is only logged. The capturer's own switchCamera decides the target, and 0 is
        // returned in every case.
        if (cameraCapturerWrapper != null) {
            cameraCapturerWrapper.switchCamera();
        }
        return 0;
    }

    @Override
    public void switchMultipleCamera(String cameraId) {
        addLogToDebugPanel(BRTCLogLevelInfo, "切换摄像头，摄像头 ID：" + cameraId);
        LogUtil.i(TAG, "switchMultipleCamera: cameraId: " + cameraId);
        // The id is stored at once, so a later preview start uses it. The capturer switch itself
        // is posted and applies only if a main capturer exists when the task runs.
        preferredCameraId = cameraId;
        this.postTask(() -> {
            if (cameraCapturerWrapper != null) {
                cameraCapturerWrapper.setPreferredCameraId(cameraId);
                cameraCapturerWrapper.switchCameraWithId(cameraId);
            }
        });
    }

    @Override
    public void switchRole(BRTCDef.BRTCRoleType role) {
        // Any role other than anchor switches to audience.
        BRTCCoreService.switchRole(role == BRTCDef.BRTCRoleType.BRTCRoleAnchor
            ? BRTCCoreRoomParams.BRTCCoreRoleType.ANCHOR : BRTCCoreRoomParams.BRTCCoreRoleType.AUDIENCE);
    }

    @Override
    public void updateRemoteView(String userId, int streamType, BRTCVideoView brtcVideoView) {
        // Replaces the renderer's view and its first-frame listener. The cast requires a
        // BRTCAdaptCanvas or null. Nothing happens if startRemoteView has not created the
        // renderer.
        BRTCVideoRenderer brtcVideoRenderer = this.videoViewManager.getVideoRenderer(userId, BRTCVideoViewManager.convertBrtcVideoStreamTypeToRenderType(streamType), null);
        if (brtcVideoRenderer != null) {
            brtcVideoRenderer.updateVideoView(brtcVideoView);
            brtcVideoRenderer.setFirstRenderListener(
                new FirstRenderListener(new FirstRenderListener.ICallback() {
                    @Override
                    public void onFirstRendered(SurfaceTextureHelper.BRTCVideoFrameDesc desc, BRTCAdaptCanvas canvas) {
                        listenerProxy.onFirstVideoFrame(userId, BRTCDef.BRTCVideoStreamType.fromIndex(streamType), desc.getWidth(), desc.getHeight());
                        if (canvas != null) {
                            canvas.onFirstRendered(desc);
                        }
                    }
                }, (BRTCAdaptCanvas) brtcVideoView)
            );
        }
    }

    @Override
    public void startRemoteView(String userId, int streamType, BRTCVideoView videoView) {
        startRemoteViewInternal(userId, streamType, videoView, null);
    }

    @Override
    public void muteLocalVideo2(boolean mute) {
        reportAndLogout2(LOG_REPORT_TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_LOCAL,
            "mute local video #2: " + mute);
        // Unlike the overload with a camera id, only the SUB mute state changes; no camera or
        // renderer is prepared.
        BRTCCoreService.muteLocalVideo(BRTCCoreVideoStreamType.SUB, mute);
    }

    @Override
    public void startLocalPreview(SurfaceView surfaceView) {
        // The preferred id is cleared so the capturer picks by facing. The current facing flag is
        // kept.
        preferredCameraId = "";
        apiCallStartCameraCapture = true;
        startLocalPreviewInternal(null, surfaceView);
    }

    @Override
    public void startLocalPreview(boolean frontCamera, BRTCVideoView videoView) {
        // The preferred id is cleared and the requested facing is recorded. The facing is applied
        // through prepareCameraCaptureWrapper, which resets capture when it changes.
        preferredCameraId = "";
        isFrontFacing = frontCamera;
        apiCallStartCameraCapture = true;
        startLocalPreviewInternal(videoView, null);
    }

    @Override
    public void startLocalPreview(boolean frontCamera, BRTCVideoCanvas videoCanvas) {
        // A null canvas leads to a preview with a null view.
        this.startLocalPreview(frontCamera,
            videoCanvas != null ? videoCanvas.getAdaptCanvas() : null);
    }

    /**
     * Passes core music events to the app observer registered for each music id. The concurrent
     * map lets registration and callbacks run on different threads. Events for ids with no entry
     * are dropped.
     */
    public class InternalMusicPlayObserver implements BRTCCoreMusicPlayObserver {
        private final Map<Integer, BRTCAudioEffectManager.BRTCMusicPlayObserver> musicPlayObservers = new ConcurrentHashMap<>();

        private InternalMusicPlayObserver() {}

        /**
         * A null observer removes the id's entry instead of storing null, which ConcurrentHashMap
         * would reject.
         */
        public void addMusicPlayObserver(int musicId, BRTCAudioEffectManager.BRTCMusicPlayObserver observer) {
            if (observer == null) {
                musicPlayObservers.remove(musicId);
            } else {
                musicPlayObservers.put(musicId, observer);
            }
        }

        /**
         * Clears each core registration but keeps the map entries, so a later setMusicObserver
         * call for an id replaces its entry.
         */
        public void releaseAllObservers() {
            for (Integer key : musicPlayObservers.keySet()) {
                BRTCCoreService.setMusicObserver(key, null);
            }
        }

        @Override
        public void onComplete(int musicId, int errCode) {
            // Each callback looks up the observer at call time, so a swap made between events
            // takes effect on the next one.
            BRTCAudioEffectManager.BRTCMusicPlayObserver observer = musicPlayObservers.get(musicId);
            if (observer != null) {
                observer.onComplete(musicId, errCode);
            }
        }

        @Override
        public void onPlayProgress(int musicId, long curPtsMS, long durationMS) {
            BRTCAudioEffectManager.BRTCMusicPlayObserver observer = musicPlayObservers.get(musicId);
            if (observer != null) {
                observer.onPlayProgress(musicId, curPtsMS, durationMS);
            }
        }

        @Override
        public void onStart(int musicId, int errCode) {
            BRTCAudioEffectManager.BRTCMusicPlayObserver observer = musicPlayObservers.get(musicId);
            if (observer != null) {
                observer.onStart(musicId, errCode);
            }
        }
    }
}
