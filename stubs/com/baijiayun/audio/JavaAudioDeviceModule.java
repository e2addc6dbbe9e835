package com.baijiayun.audio;

/**
 * Stand-in for the WebRTC fork's audio device module (closed SDK; the microphone and speaker are
 * devices): the stand-in device has no built-in echo canceller, gain control or noise suppressor.
 */
public final class JavaAudioDeviceModule {
    private JavaAudioDeviceModule() {
    }

    public static boolean isBuiltInAcousticEchoCancelerSupported() {
        return false;
    }

    public static boolean isBuiltInAutomaticGainControlSupported() {
        return false;
    }

    public static boolean isBuiltInNoiseSuppressorSupported() {
        return false;
    }

    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    /** The recorder's life: start, stop, silenced by the system, conflict, device made. */
    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();

        void onAudioRecordSilenced();

        void onAudioRecordSilenceCancelled();

        void onAudioRecordConflict(int source);

        void onAudioRecordDeviceCreated();
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordError(String error);

        void onWebRtcAudioRecordInitError(String error);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String error);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackError(String error);

        void onWebRtcAudioTrackInitError(String error);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String error);

        void onWebRtcAudioTrackRun();
    }
}
