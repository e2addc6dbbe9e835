package org.jaltavia.sdk;

import android.text.TextUtils;

/**
 * The SDK's constants and models: stream types, rotations, log levels, audio routes, roles, the
 * room parameters and the render, volume, network and audio-frame models the engine and its
 * listeners pass.
 */
public class BRTCDef {

    public enum BRTCVideoStreamType {
        BRTCVideoStreamTypeBig(0),
        BRTCVideoStreamTypeSmall(1),
        BRTCVideoStreamTypeSub(2);

        private final int value;

        BRTCVideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type at this ordinal; out of range gives the big stream. */
        public static BRTCVideoStreamType fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : BRTCVideoStreamTypeBig;
        }

        /** The type with this value; an unknown value gives the big stream. */
        public static BRTCVideoStreamType fromInt(int value) {
            for (BRTCVideoStreamType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return BRTCVideoStreamTypeBig;
        }
    }

    public enum BRTCVideoRotation {
        BRTCVideoRotation_0(0),
        BRTCVideoRotation_90(90),
        BRTCVideoRotation_180(180),
        BRTCVideoRotation_270(270);

        private final int value;

        BRTCVideoRotation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BRTCLogLevel {
        BRTCLogLevelDebug,
        BRTCLogLevelInfo,
        BRTCLogLevelWarn,
        BRTCLogLevelError
    }

    public enum BRTCAudioRoute {
        BRTCAudioModeSpeakerphone,
        BRTCAudioModeEarpiece,
        BRTCAudioModeWiredHeadset,
        BRTCAudioModeBlueTooth
    }

    public enum BRTCRoleType {
        BRTCRoleAnchor,
        BRTCRoleAudience
    }

    public enum BRTCAudioQuality {
        BRTCAudioQualityDefault,
        BRTCAudioQualitySpeech,
        BRTCAudioQualityMusic
    }

    public enum BRTCGSensorMode {
        BRTC_GSENSOR_MODE_DISABLE,
        BRTC_GSENSOR_MODE_UIAUTOLAYOUT,
        BRTC_GSENSOR_MODE_UIFIXLAYOUT
    }

    public enum BRTCSystemVolumeType {
        BRTCSystemVolumeTypeAuto,
        BRTCSystemVolumeTypeMedia,
        BRTCSystemVolumeTypeVOIP
    }

    public enum BRTCVideoFillMode {
        BRTCVideoFillMode_Fill,
        BRTCVideoFillMode_Fit
    }

    public enum BRTCVideoMirrorType {
        BRTCVideoMirrorTypeAuto,
        BRTCVideoMirrorTypeEnable,
        BRTCVideoMirrorTypeDisable
    }

    public enum BRTCRoomType {
        NORMAL,
        BLIVE
    }

    public enum BRTCNSMode {
        BRTCNSModeNormal,
        BRTCNSModeHigh
    }

    public enum BRTC_EXIT_ROOM_REASON {
        BRTC_EXIT_ROOM_REASON_USER,
        BRTC_EXIT_ROOM_REASON_KICKED,
        BRTC_EXIT_ROOM_REASON_ROOM_CLOSED
    }

    /** The render settings of one view: rotation, fill mode and mirror. */
    public static class BRTCRenderParams {
        public BRTCVideoRotation rotation = BRTCVideoRotation.BRTCVideoRotation_0;
        public BRTCVideoFillMode fillMode = BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        public BRTCVideoMirrorType mirrorType = BRTCVideoMirrorType.BRTCVideoMirrorTypeAuto;

        /** Takes the other's settings; null keeps these. */
        public void cloneFrom(BRTCRenderParams other) {
            if (other != null) {
                rotation = other.rotation;
                fillMode = other.fillMode;
                mirrorType = other.mirrorType;
            }
        }
    }

    /**
     * What entering a room needs: the app, the room, the user, the user's sign and role.
     */
    public static class BRTCParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sign;
        public BRTCRoleType role = BRTCRoleType.BRTCRoleAnchor;

        public BRTCParams() {
        }

        public BRTCParams(String appId, String roomId, String userId, String sign) {
            this(appId, roomId, userId, sign, BRTCRoleType.BRTCRoleAnchor);
        }

        public BRTCParams(String appId, String roomId, String userId, String sign, BRTCRoleType role) {
            this.appId = appId;
            this.roomId = roomId;
            this.userId = userId;
            this.sign = sign;
            this.role = role;
        }

        /** 0, or the code of the first missing field: app id -3317, room -3318, user -3319, sign -3320. */
        public int isValid() {
            if (TextUtils.isEmpty(appId)) {
                return -3317;
            }
            if (TextUtils.isEmpty(roomId)) {
                return -3318;
            }
            if (TextUtils.isEmpty(userId)) {
                return -3319;
            }
            if (TextUtils.isEmpty(sign)) {
                return -3320;
            }
            return 0;
        }
    }

    /** One user's voice volume, 0 to 100. */
    public static class BRTCVolumeInfo {
        public String userId;
        public int volume;

        public BRTCVolumeInfo(String userId, int volume) {
            this.userId = userId;
            this.volume = volume;
        }
    }

    /** The network's quality for one user. */
    public static class BRTCNetworkQualityInfo {
        public String userId;
        public int quality;

        public BRTCNetworkQualityInfo(String userId, int quality) {
            this.userId = userId;
            this.quality = quality;
        }
    }

    /** One piece of audio: PCM data (length bytes) with its sample rate, channels and time stamp. */
    public static class BRTCAudioFrame {
        public byte[] data;
        public int length;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    /** The frame rate and resolution of a mixed stream's video. */
    public static class StreamResolution {
        public String streamId;
        public int width;
        public int height;
        public int fps;
    }

    /** The addresses of a mixed stream. */
    public static class MixSteamAddressBean {
        public String streamName;
        public String rtmpUrl;
        public String flvUrl;
    }

    /** A mixing task of a room. */
    public static class MixStreamTask {
        public String taskId;
        public String streamName;
    }

    public enum BRTCVideoQosPreference {
        BRTCVideoQosPreferenceSmooth,
        BRTCVideoQosPreferenceClear
    }

    /** How the network trades smoothness against clarity. */
    public static class BRTCNetworkQosParam {
        public BRTCVideoQosPreference preference;

        public BRTCNetworkQosParam(BRTCVideoQosPreference preference) {
            this.preference = preference;
        }

        public BRTCVideoQosPreference getPreference() {
            return preference;
        }

        /** The stream it applies to (0 big, 1 small, 2 sub). */
        public int streamType;

        public int getStreamType() {
            return streamType;
        }
    }

    /** Why this user left the room. */
    public enum BRTCLeaveReason {
        BRTCLeaveReason_User,
        BRTCLeaveReason_Kicked,
        BRTCLeaveReason_RoomDismissed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCLeaveReason fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** The local microphone's state, in the core's order. */
    public enum BRTCLocalAudioState {
        BRTCLocalAudioStateStopped,
        BRTCLocalAudioStateRecording,
        BRTCLocalAudioStateEncoding,
        BRTCLocalAudioStateFailed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCLocalAudioState fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** Why the local audio state changed, in the core's order. */
    public enum BRTCLocalAudioErrorCode {
        BRTCLocalAudioErrorOk,
        BRTCLocalAudioErrorFailure,
        BRTCLocalAudioErrorNoPermission;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCLocalAudioErrorCode fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** The local video's state, in the core's order. */
    public enum BRTCLocalVideoState {
        BRTCLocalVideoStateStopped,
        BRTCLocalVideoStateCapturing,
        BRTCLocalVideoStateEncoding,
        BRTCLocalVideoStateFailed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCLocalVideoState fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** Why the local video state changed, in the core's order. */
    public enum BRTCLocalVideoErrorCode {
        BRTCLocalVideoErrorOk,
        BRTCLocalVideoErrorFailure,
        BRTCLocalVideoErrorNoPermission;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCLocalVideoErrorCode fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** A remote user's audio state, in the core's order. */
    public enum BRTCRemoteAudioState {
        BRTCRemoteAudioStateStopped,
        BRTCRemoteAudioStateStarting,
        BRTCRemoteAudioStateDecoding,
        BRTCRemoteAudioStateFrozen,
        BRTCRemoteAudioStateFailed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCRemoteAudioState fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** Why a remote user's audio state changed, in the core's order. */
    public enum BRTCRemoteAudioReason {
        BRTCRemoteAudioReasonInternal,
        BRTCRemoteAudioReasonNetworkCongestion,
        BRTCRemoteAudioReasonNetworkRecovery,
        BRTCRemoteAudioReasonLocalMuted,
        BRTCRemoteAudioReasonLocalUnmuted,
        BRTCRemoteAudioReasonRemoteMuted,
        BRTCRemoteAudioReasonRemoteUnmuted,
        BRTCRemoteAudioReasonRemoteOffline;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCRemoteAudioReason fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** A remote user's video state, in the core's order. */
    public enum BRTCRemoteVideoState {
        BRTCRemoteVideoStateStopped,
        BRTCRemoteVideoStateStarting,
        BRTCRemoteVideoStateDecoding,
        BRTCRemoteVideoStateFrozen,
        BRTCRemoteVideoStateFailed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCRemoteVideoState fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** Why a remote user's video state changed, in the core's order. */
    public enum BRTCRemoteVideoReason {
        BRTCRemoteVideoReasonInternal,
        BRTCRemoteVideoReasonNetworkCongestion,
        BRTCRemoteVideoReasonNetworkRecovery,
        BRTCRemoteVideoReasonLocalMuted,
        BRTCRemoteVideoReasonLocalUnmuted,
        BRTCRemoteVideoReasonRemoteMuted,
        BRTCRemoteVideoReasonRemoteUnmuted,
        BRTCRemoteVideoReasonRemoteOffline;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCRemoteVideoReason fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** The result of switching rooms. */
    public enum BRTCSwitchRoomErrorCode {
        BRTCSwitchRoomOk,
        BRTCSwitchRoomFailed;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCSwitchRoomErrorCode fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** How the encoded video is flipped. */
    public enum BRTCVideoEncodeMirrorMode {
        NONE,
        HORIZONTAL,
        VERTICAL,
        HORIZONTAL_VERTICAL;

        /** The value at this ordinal; out of range gives the first. */
        public static BRTCVideoEncodeMirrorMode fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : values()[0];
        }
    }

    /** A size a camera captures. */
    public static class BRTCCameraCaptureFormat {
        public final int width;
        public final int height;

        public BRTCCameraCaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** How a user left the room: the room state then (0 left, 1 put out, 2 room closed) and the time in it. */
    public static class BRTCLeaveRoomStats {
        public int state;
        public long durationMs;
    }

    public enum BRTCVideoResolutionMode {
        BRTCVideoResolutionModeAuto,
        BRTCVideoResolutionModeLandscape,
        BRTCVideoResolutionModePortrait
    }

    /** The video encoder's settings: size, frame rate, bandwidth (kbps) and orientation. */
    public static class BRTCVideoEncParam {
        public int width = 640;
        public int height = 360;
        public int fps = 15;
        public int bandWidth = 600;
        public BRTCVideoResolutionMode resolutionMode = BRTCVideoResolutionMode.BRTCVideoResolutionModeAuto;
    }
}
