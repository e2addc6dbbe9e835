package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's VideoSink (closed SDK): takes video frames.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);

    /** Whether this sink shows the local preview. */
    default boolean isPreview() {
        return false;
    }
}
