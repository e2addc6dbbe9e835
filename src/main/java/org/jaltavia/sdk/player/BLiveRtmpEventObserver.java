package org.jaltavia.sdk.player;

/**
 * The RTMP engine's events to the app, per stream uid.
 */
public interface BLiveRtmpEventObserver {

    /** The stream's video froze (the freeze check saw it stall or fall below 5 frames a second). */
    void onRtmpLag(String uid);

    /** -6000: nothing to play (no url, or neither audio nor video); -6001: pulling failed after the retries. */
    void onOccurError(int code, String uid);

    void onBufferingUpdate(String uid, int sessionType, int percent);

    void onCompletion(String uid, int sessionType);

    void onRemoteVideoAvailable(String uid, int sessionType);

    void onFirstFrameAvailable(String uid, int sessionType);

    void onSeekComplete(String uid, int sessionType);

    void onFrameResolutionChanged(int width, int height, int rotation, int sessionType, String uid);
}
