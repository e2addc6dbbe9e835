package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's screen capturer (closed SDK; the screen projection is a device):
 * frames of the screen are grey.
 */
public class ScreenCapturerAndroid extends VideoCapturer {
    public static final int SCREEN_COLOR = 0xFF9E9E9E;

    @Override
    protected int frameColor() {
        return SCREEN_COLOR;
    }
}
