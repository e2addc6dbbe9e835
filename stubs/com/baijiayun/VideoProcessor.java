package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's VideoProcessor (closed SDK): sits between a capturer and its
 * source and hands the frames it lets through to the sink.
 */
public interface VideoProcessor extends CapturerObserver {

    void setSink(VideoSink sink);
}
