package com.baijiayun.videoplayer;

/**
 * What a player tells of its buffer: whether playback is stalled and the frames shown per second.
 */
public interface PlayerBufferState {

    boolean isStalled();

    int getFrameRate();
}
