package com.baijiayun.livecore.media;

import android.view.SurfaceView;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;

/**
 * What the user publishes from this device. The camera and microphone are devices that nothing
 * drives here: the recorder keeps their state (attached, which camera, mirror mode, definition)
 * and, while publishing, tells the room each change with a media_publish frame {audio_on,
 * video_on}.
 * The media go through the RTC SDK's engine (BRTC, one per device): after the login the engine is
 * in the RTC room of the room's id as this user; the camera's preview is published while the video
 * is attached, the microphone while the audio is attached (muted once detached).
 */
public class LPRecorder {

    private final LPSDKContext lpsdkContext;
    private volatile boolean publishing;
    private final BehaviorSubject<Boolean> micOn = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> cameraOn = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<BJYRtcCommon.VideoMirrorMode> localVideoMirrorMode =
            BehaviorSubject.createDefault(BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR);
    private volatile boolean frontCamera = true;
    private volatile LPConstants.LPResolutionType videoDefinition = LPConstants.LPResolutionType.LOW;
    private volatile float beautyLevel;
    private volatile float whitenessLevel;

    public LPRecorder(LPSDKContext lpsdkContext) {
        this.lpsdkContext = lpsdkContext;
    }

    /**
     * The highest definition the room lets a camera publish; null when the room names none.
     */
    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        return lpsdkContext.getRoomInfo().maxVideoDefinition;
    }

    /** Starts publishing: the room learns what is attached now. */
    public void publish() {
        if (!publishing && isAudioAttached()) {
            rtc.startLocalAudio(audioQuality());
            rtc.muteLocalAudio(false);
        }
        if (!publishing && isVideoAttached() && preview != null) {
            rtc.startLocalPreview(preview);
        }
        publishing = true;
        sendMedia();
    }

    /** Stops publishing; the room learns that the user's audio and video are off. */
    public void stopPublishing() {
        publishing = false;
        stopRtc();
        JsonObject frame = new JsonObject();
        frame.addProperty("audio_on", false);
        frame.addProperty("video_on", false);
        lpsdkContext.getRoomServer().send("media_publish", frame);
    }

    public boolean isPublishing() {
        return publishing;
    }

    private void sendMedia() {
        JsonObject frame = new JsonObject();
        frame.addProperty("audio_on", isAudioAttached());
        frame.addProperty("video_on", isVideoAttached());
        lpsdkContext.getRoomServer().send("media_publish", frame);
    }

    /** Attached media is published: an attach starts publishing when it has not started yet. */
    private void changed() {
        if (publishing) {
            sendMedia();
        } else {
            publish();
        }
    }

    public boolean isAudioAttached() {
        return micOn.getValue();
    }

    public void attachAudio() {
        micOn.onNext(true);
        if (publishing) {
            rtc.startLocalAudio(audioQuality());
            rtc.muteLocalAudio(false);
        }
        changed();
    }

    public void detachAudio() {
        micOn.onNext(false);
        rtc.muteLocalAudio(true);
        if (publishing) {
            sendMedia();
        }
    }

    public boolean isVideoAttached() {
        return cameraOn.getValue();
    }

    public void attachVideo() {
        cameraOn.onNext(true);
        if (preview == null) {
            preview = new BRTCSurfaceViewRenderer(LiveSDK.getContext());
        }
        if (publishing) {
            rtc.startLocalPreview(preview);
        }
        changed();
    }

    public void detachVideo() {
        cameraOn.onNext(false);
        rtc.stopLocalPreview();
        if (publishing) {
            sendMedia();
        }
    }

    /**
     * The server ended this user's publishing (a teacher closed their speaking): nothing is
     * attached or published any more.
     */
    public void onSpeakClosed() {
        publishing = false;
        stopRtc();
        micOn.onNext(false);
        cameraOn.onNext(false);
    }

    /** The teacher mirrored this user's video: 1 mirrors horizontally or vertically, 0 does not. */
    public void setMirrorMode(LPMirrorModeModel mirror) {
        setLocalVideoMirrorMode(mirror.horizonMirrorMode == 1
                ? (mirror.verticalMirrorMode == 1 ? BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR : BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR)
                : (mirror.verticalMirrorMode == 1 ? BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR : BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR));
    }

    /** Whether the microphone is attached, now and on each change. */
    public Observable<Boolean> getObservableOfMicOn() {
        return micOn;
    }

    /** Whether the camera is attached, now and on each change. */
    public Observable<Boolean> getObservableOfCameraOn() {
        return cameraOn;
    }

    public BJYRtcCommon.VideoMirrorMode getLocalVideoMirrorMode() {
        return localVideoMirrorMode.getValue();
    }

    public void setLocalVideoMirrorMode(BJYRtcCommon.VideoMirrorMode mode) {
        localVideoMirrorMode.onNext(mode);
    }

    /** The local video's mirror mode, now and on each change. */
    public Observable<BJYRtcCommon.VideoMirrorMode> getObservableOfLocalVideoMirrorMode() {
        return localVideoMirrorMode;
    }

    /** true for the front camera. */
    public boolean getCameraOrientation() {
        return frontCamera;
    }

    /** Shows the camera chosen now (front or back) in this view, before anything is published. */
    public void startLocalPreview(LPCameraView view) {
        cameraView = view;
        view.startPreview(frontCamera);
    }

    /** The smoothing that the camera's video gets, 0 (none) to 1. */
    public float getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    /** The whitening that the camera's video gets, 0 (none) to 1. */
    public float getWhitenessLevel() {
        return whitenessLevel;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    /** Switches between the front and the back camera; a preview still showing shows the other. */
    public void switchCamera() {
        frontCamera = !frontCamera;
        rtc.getDeviceManager().switchCamera(frontCamera);
        if (cameraView != null && cameraView.getCamera() != null) {
            cameraView.startPreview(frontCamera);
        }
    }

    public LPConstants.LPResolutionType getVideoDefinition() {
        return videoDefinition;
    }

    /** Captures at this definition; an error, and no change, above the room's highest. */
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        LPConstants.LPResolutionType max = getMaxVideoDefinition();
        if (max != null && definition.ordinal() > max.ordinal()) {
            return LPError.getNewError(LPError.CODE_ERROR_INVALID_ARGUMENT, "the room publishes at most " + max);
        }
        videoDefinition = definition;
        return null;
    }

    /** Whether the screen is shared in place of the camera; this recorder shares none. */
    /** Music mode: the microphone sends music (full band, no voice processing) instead of speech. */
    public boolean isMusicModeOn() {
        return musicModeOn;
    }

    public void changeMusicMode(boolean on) {
        musicModeOn = on;
        if (publishing && isAudioAttached()) {
            rtc.startLocalAudio(audioQuality());
        }
    }

    private BRTCDef.BRTCAudioQuality audioQuality() {
        return musicModeOn ? BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic : BRTCDef.BRTCAudioQuality.BRTCAudioQualitySpeech;
    }

    private boolean musicModeOn;

    public boolean isScreenSharing() {
        return false;
    }

    private BRTC rtc;
    private SurfaceView preview;
    private LPCameraView cameraView;

    /**
     * Enters the RTC room of this room's id as the current user, on a new engine (an earlier
     * room's engine leaves its room).
     */
    public void enterRtcRoom() {
        BRTC.destroySharedInstance();
        rtc = BRTC.sharedInstance(LiveSDK.getContext());
        rtc.enterRoom(new BRTCDef.BRTCParams("live", String.valueOf(lpsdkContext.getRoomInfo().roomId),
                lpsdkContext.getCurrentUser().userId, lpsdkContext.getRoomToken()));
    }

    /** Leaves the RTC room: what this user published stops. */
    public void exitRtcRoom() {
        rtc.exitRoom();
    }

    /** The camera's preview while the video is attached (the view the engine draws it in); null before. */
    public SurfaceView getPreview() {
        return preview;
    }

    private void stopRtc() {
        rtc.stopLocalPreview();
        rtc.stopLocalAudio();
    }
}
