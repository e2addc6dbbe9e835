package com.baijiayun.videoplayer.listeners;

public interface OnSeekCompleteListener {
    /** A seek from second before ended at second now. */
    void onSeekComplete(int before, int now);
}
