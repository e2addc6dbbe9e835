package com.baijiayun.audio;

import android.media.AudioManager;

/** Stand-in for the WebRTC fork's audio helpers (closed SDK): sets the call stream's volume in percent. */
public final class WebRtcAudioUtils {
    private WebRtcAudioUtils() {
    }

    public static void adjustSpeakerVolume(AudioManager audioManager, int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max * Math.max(0, Math.min(100, percent)) / 100, 0);
    }
}
