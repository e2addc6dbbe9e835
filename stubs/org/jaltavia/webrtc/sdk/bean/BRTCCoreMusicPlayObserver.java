package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's music-play observer (BRTC native core, closed). */
public interface BRTCCoreMusicPlayObserver {
    void onStart(int musicId, int errCode);

    void onPlayProgress(int musicId, long curPtsMS, long durationMS);

    void onComplete(int musicId, int errCode);
}
