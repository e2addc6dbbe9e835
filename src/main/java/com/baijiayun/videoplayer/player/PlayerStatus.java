package com.baijiayun.videoplayer.player;

/** The player's states, in the order a video normally passes them. */
public enum PlayerStatus {
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED,
    STATE_ERROR,
    STATE_RELEASED
}
