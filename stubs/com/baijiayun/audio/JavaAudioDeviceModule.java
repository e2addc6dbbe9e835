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
}
