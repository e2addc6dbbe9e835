/*
 * Callbacks a media player sends its observer: buffering progress, completion, errors, readiness,
 * seeks and video size.
 */
package org.jaltavia.sdk.player;

/**
 * A MediaPlayer's events.
 */
public interface MediaPlayerObserver {

    void onBufferingUpdate(int percent);

    void onCompletion();

    void onError(int what, int extra);

    void onPrepared();

    void onSeekComplete();

    void onVideoSizeChanged(int width, int height);
}
