package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's CapturerObserver (closed SDK): told when a capturer starts and
 * stops, and given each frame it captures.
 */
public interface CapturerObserver {

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    void onFrameCaptured(VideoFrame frame, boolean callBeforeMirror);
}
