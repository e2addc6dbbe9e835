package com.baijiayun.videoplayer.listeners;

public interface OnFirstFrameListener {
    /** The opened video shows its first picture. */
    void onFirstFrame();
}
