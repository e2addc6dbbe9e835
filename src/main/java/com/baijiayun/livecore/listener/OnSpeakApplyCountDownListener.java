package com.baijiayun.livecore.listener;

/**
 * The seconds of a raised hand waiting for the teacher: each second passed of the most, then the
 * time out (the hand is lowered by the listener).
 */
public interface OnSpeakApplyCountDownListener {
    void onTimeCountDown(int current, int max);

    void onTimeOut();
}
