package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's VideoSink (closed SDK): takes video frames.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
