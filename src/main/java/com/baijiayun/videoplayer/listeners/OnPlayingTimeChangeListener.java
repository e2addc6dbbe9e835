package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    /** Seconds played and the video's length in seconds. */
    void onPlayingTimeChange(int currentTime, int duration);
}
