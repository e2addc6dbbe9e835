package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

/**
 * Stand-in for the native core's capture-frame hook (BRTC native core, closed): told when a
 * capturer starts and stops, and handed each captured frame, whose return value is sent instead.
 */
public interface ICaptureFrameListener {

    void onCapturerStarted(boolean started);

    void onCapturerStopped();

    VideoFrame onProcessVideoFrame(VideoFrame videoFrame);
}
