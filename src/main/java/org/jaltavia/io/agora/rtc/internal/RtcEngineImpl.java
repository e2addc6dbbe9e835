/*
 * Adapts an engine-style RTC interface onto the BRTC SDK. Most public methods check that the
 * shared BRTC instance is held, translate their arguments into BRTC parameters and call it. They
 * return 0 on success, -7 when the instance is missing and -2 for some rejected arguments. BRTC
 * events come back through one listener and one music observer, which turn them into calls on
 * every registered IRtcEngineEventHandler. Channel name, uid, the video flag and the local and
 * remote canvases are kept here so later callbacks can use them; for example, onEnterRoom reads
 * the uid chosen in joinChannel and the canvas from setupLocalVideo.
 */
package org.jaltavia.io.agora.rtc.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.baijiayun.RendererCommon;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.io.agora.rtc.Constants;
import org.jaltavia.io.agora.rtc.IAudioEffectManager;
import org.jaltavia.io.agora.rtc.IRtcEngineEventHandler;
import org.jaltavia.io.agora.rtc.RtcEngineEx;
import org.jaltavia.io.agora.rtc.video.VideoCanvas;
import org.jaltavia.io.agora.rtc.video.VideoEncoderConfiguration;
import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCAudioEffectManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCEx;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCListenerEx;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;

/**
 * Also serves as the audio effect manager: each mixing method drives one music track in the SDK's
 * audio effect manager, identified by mMusicFileId.
 */
public class RtcEngineImpl extends RtcEngineEx implements IAudioEffectManager {
    //加入房间信息
    private static final String TAG = "RtcEngine";
    private String mAppId;//SDKAppId
    private String mChannelName;//房间号
    /**
     * joinChannel replaces 0 with a generated value, and onEnterRoom and onRoomSynced report
     * whatever is stored here.
     */
    private int mUid;
    /**
     * Holds the last enableVideo/disableVideo choice. onEnterRoom reads it to decide whether to
     * unmute and preview local video, so a choice made before joining takes effect once the room
     * is entered.
     */
    private boolean mVideoEnabled;


    /**
     * Used as a concurrent set: the keys are the handlers and every value is 0. Callbacks can
     * iterate the keys while addHandler inserts, and adding the same handler twice keeps one
     * entry.
     */
    public final ConcurrentHashMap<IRtcEngineEventHandler, Integer> mRtcHandlers = new ConcurrentHashMap<>();//监听事件
    /**
     * Held weakly so the engine does not keep the caller's Context alive; getContext returns null
     * once it has been collected.
     */
    private WeakReference<Context> mContext;

    private Constants.AudioProfile mAudioProfile = Constants.AudioProfile.DEFAULT;
    private Constants.AudioScenario mAudioScenario = Constants.AudioScenario.DEFAULT;
    /**
     * Facing the engine believes is active. switchCamera flips it before each switch, starting
     * from the front camera.
     */
    private boolean mIsFrontCamera = true;
    /**
     * Quality passed to startLocalAudio by enableLocalAudio.
     */
    private BRTCDef.BRTCAudioQuality mAudioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;


    public RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler handler) {
        mContext = new WeakReference<>(context);
        mAppId = appId;
        // Random id for the music track. It must be set before initBrtc, which registers the music
        // observer under this id.
        mMusicFileId = new Random().nextInt();
        addHandler(handler);
        // Field initializers have already run, so brtcListener and musicPlayObserver are non-null
        // when initBrtc hands them to the SDK.
        initBrtc(context);
    }

    /**
     * Only registers the handler; the existing SDK instance, app id and context stay as they are.
     */
    public void reinitialize(Context context, String appId, IRtcEngineEventHandler handler) {
        addHandler(handler);
    }

    @Override
    public void addHandler(IRtcEngineEventHandler handler) {
        // Null handlers are dropped, since a ConcurrentHashMap does not accept null keys.
        if (handler != null) {
            mRtcHandlers.put(handler, 0);
        }
    }

    /**
     * 将 0~400 的音量按比例换算为 SDK 的播放音量
     *
     * @param volume 音量
     * @return 0
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        // Scaling uses integer arithmetic, so fractions are dropped: 400 becomes 150, 200 becomes
        // 75, and 100 becomes 37 (15000 / 400 = 37.5). Returns 0 even when no SDK instance is
        // held.
        if (mBrtcEx != null) {
            int volumeNew = volume * 150 / 400;
            mBrtcEx.setAudioPlayoutVolume(volumeNew);
        }
        return 0;
    }

    @Override
    public int disableVideo() {
        // The flag is updated even without an SDK instance, so a later onEnterRoom still respects
        // it.
        mVideoEnabled = false;
        if (mBrtcEx != null) {
            // Stops the preview, stops sending local video and stops receiving all remote video.
            // enableVideo undoes the last two and restarts the preview if a canvas is stored.
            mBrtcEx.stopLocalPreview();
            mBrtcEx.muteLocalVideo(true);
            mBrtcEx.muteAllRemoteVideoStreams(true);
        }

        return 0;
    }

    /***
     * 释放SDK
     */
    public void doDestroy() {
        // Destroys the process-wide shared instance. Clearing the field makes every guarded method
        // return -7 afterwards.
        BRTC.destroySharedInstance();
        mBrtcEx = null;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Negative intervals are rejected before the instance check, so they give -2 even when the
        // SDK is missing.
        int ret = -2;//ERROR_INVALID_ARGUMENT
        if (interval < 0) {
            return ret;
        }
        if (null == mBrtcEx) { //ERROR_NOT_INITIALIZED
            return -7;
        }
        // Only the interval reaches the SDK; smooth and reportVad are logged as unsupported and
        // otherwise ignored.
        LogUtil.w(TAG, "Not support smooth and report_vad");
        mBrtcEx.enableAudioVolumeEvaluation(interval);
        return 0;
    }

    /**
     * Small-stream encoder settings, built on first use by enableDualStreamMode and reused on
     * every later call.
     */
    private BRTCDef.BRTCVideoEncParam mSmallVideoEncParam;

    @Override
    public int enableDualStreamMode(boolean enabled) {
        if (null == mBrtcEx) {
            return -7;
        }
        // Built once at 320x180, 10 fps and bandwidth 200. The same object is passed whether the
        // stream is being enabled or disabled.
        if (mSmallVideoEncParam == null) {
            mSmallVideoEncParam = new BRTCDef.BRTCVideoEncParam();
            mSmallVideoEncParam.width = 320;
            mSmallVideoEncParam.height = 180;
            mSmallVideoEncParam.fps = 10;
            mSmallVideoEncParam.bandWidth = 200;
        }
        mBrtcEx.enableEncSmallVideoStream(enabled, mSmallVideoEncParam);
        return 0;
    }

    /**
     * 是否启用/无需启用本地音频
     *
     * @param enabled True：启用，False：不启用
     * @return 0，成功，<0，失败
     */
    @Override
    public int enableLocalAudio(boolean enabled) {
        if (null == mBrtcEx) {
            return -7;
        }
        // Enabling starts capture at mAudioQuality; disabling stops capture outright instead of
        // muting it.
        if (enabled) {
            mBrtcEx.startLocalAudio(mAudioQuality);
        } else {
            mBrtcEx.stopLocalAudio();
        }
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.enableVideoCapture(enabled);
        return 0;
    }

    @Override
    public int enableVideo() {
        // Set before the instance check, so the choice is remembered even when -7 is returned.
        mVideoEnabled = true;
        if (null == mBrtcEx) {
            return -7;
        }
        // The preview starts only if setupLocalVideo already stored a canvas with a view, and that
        // view must be a SurfaceView for the cast.
        if (mLocalVideoCanvas != null && mLocalVideoCanvas.view != null) {
            mBrtcEx.startLocalPreview((SurfaceView) mLocalVideoCanvas.view);
        }
        mBrtcEx.muteLocalVideo(false);
        mBrtcEx.muteAllRemoteVideoStreams(false);
        return 0;
    }

    @Override
    public int enableWebSdkInteroperability(boolean enabled) {
        LogUtil.w(TAG, "(Deprecated) enableWebSdkInteroperability: " + enabled);
        return 0;
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        if (null == mBrtcEx) {
            return -7;
        }
        // Returns -7 as a long when the instance is missing. Otherwise it returns the position, in
        // milliseconds, of the track with mMusicFileId.
        return mBrtcEx.getAudioEffectManager().getMusicCurrentPosInMS(mMusicFileId);
    }

    public Context getContext() {
        return mContext.get();
    }

    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // Channel and uid are stored even without an SDK instance, and 0 is returned either way.
        mChannelName = channelName;
        mUid = optionalUid;
        if (null != mBrtcEx) {
            // A uid of 0 asks for one to be generated, and the generated value is what
            // onJoinChannelSuccess later reports.
            if (optionalUid == 0) {
                mUid = BRTCUtility.generateRandomDigits(8);
            }
            // The SDK takes the uid as a decimal string; for example, 1234 is passed as "1234".
            BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(mAppId, mChannelName, String.valueOf(mUid), token);
            mBrtcEx.enterRoom(params);
        }
        return 0;
    }

    /**
     * @return 0，成功，<0，失败
     */
    @Override
    public int leaveChannel() {
        if (null == mBrtcEx) {
            return -7;//ERROR_NOT_INITIALIZED
        }
        // Each remote renderer is stopped and released before exitRoom. The map is then cleared,
        // so setupRemoteVideo starts empty in the next room. Handlers hear of the exit later,
        // through onExitRoom.
        if (null != mRemoteVideoCanvas) { //release mRemoteVideoCanvas
            Set<Integer> keyset = mRemoteVideoCanvas.keySet();
            for (Integer integer : keyset) {
                VideoCanvas videoCanvas = mRemoteVideoCanvas.get(integer);
                // Only renderer views are stopped and released; any other canvases are simply
                // dropped by clear().
                if (videoCanvas != null && videoCanvas.view instanceof BRTCSurfaceViewRenderer) {
                    mBrtcEx.stopRemoteView(String.valueOf(videoCanvas.uid), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    ((BRTCSurfaceViewRenderer) videoCanvas.view).release();
                }
            }
            mRemoteVideoCanvas.clear();
        }
        mBrtcEx.exitRoom();
        return 0;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.muteAllRemoteAudio(muted);
        return 0;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.muteLocalAudio(muted);
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.getAudioEffectManager().pausePlayMusic(mMusicFileId);
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.getAudioEffectManager().resumePlayMusic(mMusicFileId);
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.getAudioEffectManager().seekMusicToPosInMS(mMusicFileId, pos);
        return 0;
    }


    /**
     * @param profile  音频配置
     * @param scenario 音频场景
     * @return 0，成功，<0，失败
     */

    @Override
    public int setAudioProfile(int profile, int scenario) {
        // Ordinal lookup: the int indexes the enum's declared order, so a negative value or one
        // past the last constant throws ArrayIndexOutOfBoundsException.
        mAudioProfile = Constants.AudioProfile.values()[profile];
        mAudioScenario = Constants.AudioScenario.values()[scenario];
        return 0;
    }

    @Override
    public int setChannelProfile(int profile) {
        // Logged only; callers still get 0.
        LogUtil.w(TAG, "(Not supported yet) setChannelProfile: " + profile);
        return 0;
    }

    @Override
    public int setClientRole(int role) {
        // Only 1 and 2 are accepted, checked before the instance: 1 maps to anchor and 2 maps to
        // audience.
        if (role != 1 && role != 2) {
            return -2; //ERROR_INVALID_ARGUMENT
        }
        if (null == mBrtcEx) {
            return -7;
        }

        BRTCDef.BRTCRoleType brtcClientRole = role == 1 ? BRTCDef.BRTCRoleType.BRTCRoleAnchor : BRTCDef.BRTCRoleType.BRTCRoleAudience;
        mBrtcEx.switchRole(brtcClientRole);

        return 0;
    }

    @Override
    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        if (null == mBrtcEx) {
            return -7;
        }
        // True routes audio to the speakerphone and false to the earpiece, through the device
        // manager.
        BRTCDef.BRTCAudioRoute mode = speaker ?
                BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone : BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece;
        mBrtcEx.getDeviceManager().setAudioRoute(mode);
        return 0;
    }

    @Override
    public int setLogFile(String filePath) {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.setLogFile(filePath);
        return 0;
    }

    @Override
    public int setParameters(String params) {
        if (null != mBrtcEx) {
            // The string goes to the SDK's experimental API unchanged.
            mBrtcEx.callExperimentalAPI(params);
        } else {
            return -7;
        }
        return 0;
    }

    /**
     * Adaptive mode and any unlisted mode both map to the SDK's automatic resolution mode.
     */
    private BRTCDef.BRTCVideoResolutionMode convertOrientationMode(VideoEncoderConfiguration.ORIENTATION_MODE angleMode) {
        switch (angleMode) {
            case ORIENTATION_MODE_ADAPTIVE:
                return BRTCDef.BRTCVideoResolutionMode.BRTCVideoResolutionModeAuto;
            case ORIENTATION_MODE_FIXED_LANDSCAPE:
                return BRTCDef.BRTCVideoResolutionMode.BRTCVideoResolutionModeLandscape;
            case ORIENTATION_MODE_FIXED_PORTRAIT:
                return BRTCDef.BRTCVideoResolutionMode.BRTCVideoResolutionModePortrait;
            default:
                return BRTCDef.BRTCVideoResolutionMode.BRTCVideoResolutionModeAuto;
        }
    }


    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (null == mBrtcEx) {
            return -7;
        }
        // The null check comes after the instance check, so without an instance -7 is returned
        // instead of -2.
        if (config == null) {
            return -2;
        }
        // A fresh parameter object is built each call: width and height from dimensions, frame
        // rate as fps, bitrate as bandwidth, plus the mapped orientation.
        BRTCDef.BRTCVideoEncParam videoEncParam = new BRTCDef.BRTCVideoEncParam();
        videoEncParam.width = config.dimensions.width;
        videoEncParam.height = config.dimensions.height;
        videoEncParam.fps = config.frameRate;
        videoEncParam.bandWidth = config.bitrate;
        videoEncParam.resolutionMode = convertOrientationMode(config.orientationMode);

        mBrtcEx.setVideoEncoderParam(videoEncParam);
        return 0;
    }

    /**
     * 设置视频编码配置
     *
     * @param profile            选择一个预定义的视频编码配置
     * @param swapWidthAndHeight 未使用
     * @return 0，成功，<0，失败
     */
    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        if (null == mBrtcEx) {
            return -7;
        }
        // swapWidthAndHeight plays no part; the profile int alone selects the parameters through
        // Constants.
        mBrtcEx.setVideoEncoderParam(Constants.convertToBrtcVideoEncParam(profile));
        return 0;
    }


    /**
     * Canvas last given to setupLocalVideo. enableVideo and onEnterRoom start the preview on its
     * view.
     */
    private VideoCanvas mLocalVideoCanvas;

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        // Renderer setup must run on the main thread; calls from other threads get -1000 and
        // change nothing.
        if (!checkIfInUIThread("setupLocalVideo")) {
            LogUtil.w(TAG, "setupLocalVideo() should be called from UI thread");
            return -1000;
        }

        if (local != null) {
            // When a different renderer view replaces the stored one, the old renderer is released
            // first. Passing the same view again skips the release.
            if (mLocalVideoCanvas != null && mLocalVideoCanvas.view != local.view && mLocalVideoCanvas.view instanceof BRTCSurfaceViewRenderer) {
                ((BRTCSurfaceViewRenderer) mLocalVideoCanvas.view).release();
            }
            mLocalVideoCanvas = local;
            // Renderer views are initialised with the canvas's attachedName. Their first rendered
            // frame is forwarded to every handler as onFirstLocalVideoFrame with elapsed -1.
            if (local.view instanceof BRTCSurfaceViewRenderer) {
                ((BRTCSurfaceViewRenderer) local.view).init(new RendererCommon.RendererEvents() {
                    @Override
                    public void onFirstFrameRendered(int width, int height) {
                        for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                            handler.onFirstLocalVideoFrame(width, height, -1);
                        }
                    }

                    @Override
                    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                        android.util.Log.i(TAG, "LocalPreview, onFrameResolutionChanged: " + videoWidth + "x" + videoHeight + ", rotation: " + rotation);
                    }
                }, mLocalVideoCanvas.attachedName);
            }
        } else {
            android.util.Log.i(TAG, "setupLocalVideo with null canvas, release the old attached canvas");
            // A null canvas releases the old renderer, if any, and forgets the stored canvas.
            if (mLocalVideoCanvas != null && mLocalVideoCanvas.view instanceof BRTCSurfaceViewRenderer) {
                ((BRTCSurfaceViewRenderer) mLocalVideoCanvas.view).release();
            }
            mLocalVideoCanvas = null;
        }
        return 0;
    }

    /**
     * Remote canvases keyed by uid. setupRemoteVideo creates the map lazily, leaveChannel empties
     * it, and onRemoteUserLeaveRoom removes single users.
     */
    private Map<Integer, VideoCanvas> mRemoteVideoCanvas;

    @Override
    public int setupRemoteVideo(final VideoCanvas remote) {
        if (!checkIfInUIThread("setupRemoteVideo")) {
            LogUtil.w(TAG, "setupRemoteVideo() should be called from UI thread");
            return -1000;
        }

        // Created on first use; a null remote only ensures the map exists and returns 0.
        if (null == mRemoteVideoCanvas) {
            mRemoteVideoCanvas = new ConcurrentHashMap<>();
        }
        if (remote != null) {
            // The name is the uid plus a suffix; for example, uid 42 gives "42_Big", matching the
            // big stream started below.
            remote.attachedName = "" + remote.uid + "_Big";
            // put returns the canvas previously stored for this uid. Its renderer is released only
            // when the view actually changed.
            VideoCanvas oldCanvas = mRemoteVideoCanvas.put(remote.uid, remote);
            if (oldCanvas != null && oldCanvas.view != remote.view && oldCanvas.view instanceof BRTCSurfaceViewRenderer) {
                ((BRTCSurfaceViewRenderer) oldCanvas.view).release();
            }

            // The first rendered frame is forwarded as onFirstRemoteVideoFrame with the canvas uid
            // and elapsed -1.
            if (remote.view instanceof BRTCSurfaceViewRenderer) {
                ((BRTCSurfaceViewRenderer) remote.view).init(new RendererCommon.RendererEvents() {
                    @Override
                    public void onFirstFrameRendered(int width, int height) {
                        android.util.Log.i(TAG, "RemotePreview, onFirstFrameRendered");
                        for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                            handler.onFirstRemoteVideoFrame(remote.uid, width, height, -1);
                        }
                    }

                    @Override
                    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                        android.util.Log.i(TAG, "RemotePreview, onFrameResolutionChanged: " + videoWidth + "x" + videoHeight + ", rotation: " + rotation);
                    }
                }, remote.attachedName);
            } else {
                android.util.Log.i(TAG, "setupRemoteVideo with null canvas, release the old attached canvas");
                if (remote.view instanceof BRTCSurfaceViewRenderer) {
                    ((BRTCSurfaceViewRenderer) remote.view).release();
                }
            }
            // When -7 is returned here, the canvas is already stored and its renderer initialised.
            if (null == mBrtcEx) {
                return -7;
            }
            // Starts the big stream for the uid as a string; the view must be a SurfaceView for
            // the cast.
            mBrtcEx.startRemoteView(String.valueOf(remote.uid), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, (SurfaceView) remote.view);
        }
        return 0;
    }

    /**
     * Random per engine and fixed for its lifetime. Every mixing call and the music observer use
     * this id, so all of them address the same track.
     */
    private final int mMusicFileId;


    @Override
    public int startAudioMixing(String filepath, boolean loopback, boolean replace, int cycle) {
        // TextUtils.isEmpty treats null as empty, so a null path and an empty path both give -2.
        if (TextUtils.isEmpty(filepath)) {
            return -2;
        }
        if (null == mBrtcEx) {
            return -7;
        }
        BRTCAudioEffectManager.BRTCAudioMusicParam audioMusicParam = new BRTCAudioEffectManager.BRTCAudioMusicParam(mMusicFileId, filepath);
        // cycle is passed straight through as the loop count; a loopback of true sets publish to
        // false.
        audioMusicParam.loopCount = cycle;
        audioMusicParam.publish = !loopback;
        mBrtcEx.getAudioEffectManager().startPlayMusic(audioMusicParam);
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        if (null == mBrtcEx) {
            return -7;
        }
        mBrtcEx.getAudioEffectManager().stopPlayMusic(mMusicFileId);
        return 0;
    }


    @Override
    public int switchCamera() {
        if (null == mBrtcEx) {
            return -7;
        }
        // The remembered facing is flipped before the request, so the first call passes false.
        mIsFrontCamera = !mIsFrontCamera;
        mBrtcEx.getDeviceManager().switchCamera(mIsFrontCamera);
        return 0;
    }


    private BRTCEx mBrtcEx;

    /**
     * Fetches the process-wide SDK instance and casts it to BRTCEx. It then attaches the listener,
     * console logging at debug level and the music observer for mMusicFileId. If no instance is
     * returned, mBrtcEx stays null, the method returns false and every guarded method gives -7.
     */
    private boolean initBrtc(Context context) {
        mBrtcEx = (BRTCEx) BRTC.sharedInstance(context);
        if (mBrtcEx != null) {
            mBrtcEx.setListener(brtcListener);

            mBrtcEx.setConsoleEnabled(true);
            mBrtcEx.setLogLevel(BRTCDef.BRTCLogLevel.BRTCLogLevelDebug);
            mBrtcEx.getAudioEffectManager().setMusicObserver(mMusicFileId, musicPlayObserver);
            return true;
        }
        return false;
    }


    /**
     * Forwards music events to all handlers as onAudioMixingStateChanged, using fixed code 710 on
     * start and 713 on completion along with the SDK error code. Progress events are dropped.
     */
    private final BRTCAudioEffectManager.BRTCMusicPlayObserver musicPlayObserver = new BRTCAudioEffectManager.BRTCMusicPlayObserver() {

        @Override
        public void onStart(int id, int errCode) {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onAudioMixingStateChanged(710, errCode);
            }
        }

        @Override
        public void onPlayProgress(int id, long curTimeMS, long durationMS) {
        }

        @Override
        public void onComplete(int id, int errCode) {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onAudioMixingStateChanged(713, errCode);
            }
        }
    };


    /**
     * Turns SDK room events into handler calls. Several callbacks parse userId with
     * Integer.parseInt, so remote user ids must be decimal numbers within int range or a
     * NumberFormatException is thrown.
     */
    private final BRTCListener brtcListener = new BRTCListenerEx() {
        @Override
        public void onEnterRoom(long elapsed) {//进房成功的回调，elapsed 代表加入房间的时间消耗
            // Reports the stored channel and uid, with elapsed narrowed to int. It then restores
            // media: video only if enableVideo was the last choice, and audio always, at default
            // quality and unmuted.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onJoinChannelSuccess(mChannelName, mUid, (int) elapsed);
            }
            if (mVideoEnabled) {
                mBrtcEx.muteLocalVideo(false);
                if (mLocalVideoCanvas != null && mLocalVideoCanvas.view != null) {
                    mBrtcEx.startLocalPreview((SurfaceView) mLocalVideoCanvas.view);
                }
            }
            mBrtcEx.startLocalAudio(BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault);
            mBrtcEx.muteLocalAudio(false);
        }

        // Both exit variants send onLeaveChannel with a fresh, empty stats object; the reason is
        // not forwarded.
        @Override
        public void onExitRoom(int reason) {
            //退出房间的回调
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        }

        @Override
        public void onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {//带原因的退房消息
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        }


        @Override
        public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType streamType, int width, int height) {

        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

        }

        @Override
        public void onSendFirstLocalVideoFrame(BRTCDef.BRTCVideoStreamType brtcVideoStreamType) {
            // Both sent-first-frame variants report elapsed -1 whatever the stream type.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onFirstLocalVideoFramePublished(-1);
            }
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            //首帧画面发送完成的回调
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onFirstLocalVideoFramePublished(-1);
            }
        }


        @Override
        public void onSendFirstLocalAudioFrame() {
            //首帧音频发送完成的回调
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                // One SDK event yields two handler calls, captured and published, each with
                // elapsed -1.
                handler.onFirstLocalAudioFrame(-1);
                handler.onFirstLocalAudioFramePublished(-1);
            }
        }


        @Override
        public void onFirstAudioFrame(String userId) {
            //首帧音频接收完成的回调
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onFirstRemoteAudioFrame(Integer.parseInt(userId), -1);
            }
        }

        @Override
        public void onFirstVideoFrameDecoded(String userId, int width, int height, int elapsed) {
            //首帧画面解码完成的回调
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                // Width, height and elapsed pass through unchanged; only the user id is converted.
                handler.onFirstRemoteVideoDecoded(Integer.parseInt(userId), width, height, elapsed);
            }
        }

        @Override
        public void onQueryUser(String roomId, String[] userIds, String[] userInfos) {
            //查询房间用户信息回调
        }

        @Override
        public void onUserListPageNotify(boolean finished) {
            //查询房间用户信息(分页形式展示)回调
        }

        @Override
        public void onMicDidReady() {

        }

        @Override
        public void onCameraDidReady() {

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
        public void onSwitchRole(int errCode, String errMsg) {
            //切换角色的回调
        }

        @Override
        public void onConnectionLost() {
            // A lost connection is reported twice to each handler: first as interrupted, then as
            // lost.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onConnectionInterrupted();
                handler.onConnectionLost();
            }
        }

        @Override
        public void onControlStreamFailed(String userId, int streamType, int errCode, boolean enabled) {

        }

        @Override
        public void onTryToReconnect() {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                // Reconnecting is reported with fixed state 4 and reason 16; onConnectionRecovery
                // below uses state 3 with the same reason.
                handler.onConnectionStateChanged(4, 16);
            }
        }

        @Override
        public void onConnectionRecovery() {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onConnectionStateChanged(3, 16);
            }
        }

        @Override
        public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {

        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {

        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {

        }

        /***
         * 房间同步成功的回调
         * @param channel 房间号
         */
        @Override
        public void onRoomSynced(String channel) {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                // The rejoin is reported with the uid stored in joinChannel, not one supplied by
                // the SDK.
                handler.onRejoinChannelSuccess(channel, mUid, -1);//elapsed 未知，传 -1
            }
        }

        /***
         * 房间音频视频数据统计的回调
         * @param statistics 统计数据
         */
        @Override
        public void onStatistics(BRTCStatistics statistics) {
            // For each remote user, both audio and video transport stats are sent with the same
            // jitter buffer delay and loss; only the bitrate differs.
            for (BRTCStatistics.BRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
                for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                    handler.onRemoteAudioTransportStats(Integer.parseInt(remoteStatistics.userId), remoteStatistics.jitterBufferDelay,
                            remoteStatistics.finalLoss, remoteStatistics.audioBitrate);

                    handler.onRemoteVideoTransportStats(Integer.parseInt(remoteStatistics.userId), remoteStatistics.jitterBufferDelay,
                            remoteStatistics.finalLoss, remoteStatistics.videoBitrate);
                }
            }

            // One RtcStats per event: rtt becomes the last-mile delay, plus app CPU and uplink and
            // downlink loss. Total CPU and memory fields are set to 0.
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.lastmileDelay = statistics.rtt;
            stats.cpuAppUsage = statistics.appCpu;
            stats.cpuTotalUsage = 0;
            stats.memoryAppUsageRatio = 0;
            stats.memoryTotalUsageRatio = 0;
            stats.txPacketLossRate = statistics.upLoss;
            stats.rxPacketLossRate = statistics.downLoss;
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onRtcStats(stats);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Available maps to state 1 with reason 6, and unavailable to state 0 with reason 5,
            // each with elapsed -1.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onRemoteVideoStateChanged(Integer.parseInt(userId),
                        available ? 1 : 0,
                        available ? 6 : 5, -1);//elapsed -1
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            // Same mapping as for video: available gives state 1 with reason 6, unavailable gives
            // state 0 with reason 5.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onRemoteAudioStateChanged(Integer.parseInt(userId),
                        available ? 1 : 0,
                        available ? 6 : 5, -1);//elapsed -1
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumes, int totalVolume) {

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                // Join time is not known here, so elapsed is -1.
                handler.onUserJoined(Integer.parseInt(userId), -1);//elapsed -1
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // The departing user's renderer is stopped and released and its canvas removed before
            // handlers get onUserOffline. A handler that calls setupRemoteVideo again for that uid
            // therefore starts from an empty slot.
            if (null != mRemoteVideoCanvas) {
                if (mRemoteVideoCanvas.containsKey(Integer.parseInt(userId))) {
                    VideoCanvas videoCanvas = mRemoteVideoCanvas.get(Integer.parseInt(userId));
                    if (videoCanvas != null && videoCanvas.view instanceof BRTCSurfaceViewRenderer) {
                        mBrtcEx.stopRemoteView(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);//停止显示指定的远端视频画面
                        ((BRTCSurfaceViewRenderer) videoCanvas.view).release();
                    }
                    mRemoteVideoCanvas.remove(Integer.parseInt(userId));
                }

            }
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onUserOffline(Integer.parseInt(userId), reason);
            }
        }

        /**
         * 停止或者恢复远端小流通用通知
         *
         * @param userId   远端用户
         * @param fallback 是否回退
         */
        @Override
        public void onRemoteVideoFallback(String userId, boolean fallback) {

        }

        @Override
        public void onLocalVideoFallback(boolean fallback) {

        }

        @Override
        public void onAudioRouteChange(BRTCDef.BRTCAudioRoute route) {

        }

        @Override
        public void onAudioRecordSilencedNotify(boolean silenced) {

        }


        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Only the code is forwarded; errMsg and extraInfo are dropped.
            for (IRtcEngineEventHandler handler : mRtcHandlers.keySet()) {
                handler.onError(errCode);
            }
        }
    };

    /**
     * True only on the thread of the main Looper; the method argument plays no part in the check.
     */
    public static boolean checkIfInUIThread(String method) {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
