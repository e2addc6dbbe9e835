package org.jaltavia.io.agora.rtc;

/** The engine's audio mixing: a music file played into the call. */
public interface IAudioEffectManager {

    long getAudioMixingCurrentPosition();

    int pauseAudioMixing();

    int resumeAudioMixing();

    int setAudioMixingPosition(int pos);

    int startAudioMixing(String filepath, boolean loopback, boolean replace, int cycle);

    int stopAudioMixing();
}
