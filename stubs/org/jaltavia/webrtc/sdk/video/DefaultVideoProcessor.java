package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

/**
 * Stand-in for the native core's default frame processor (BRTC native core, closed): passes each
 * captured frame on to the source's sink, through the capture-frame hook when one is set (the
 * hook's returned frame is sent instead).
 */
public class DefaultVideoProcessor implements VideoProcessor {
    private VideoSink sink;
    private ICaptureFrameListener captureFrameListener;

    public void setCaptureFrameListener(ICaptureFrameListener listener) {
        captureFrameListener = listener;
    }

    @Override
    public void setSink(VideoSink sink) {
        this.sink = sink;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (captureFrameListener != null) {
            captureFrameListener.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (captureFrameListener != null) {
            captureFrameListener.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        VideoFrame out = captureFrameListener != null ? captureFrameListener.onProcessVideoFrame(frame) : frame;
        if (sink != null && out != null) {
            sink.onFrame(out);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame, boolean callBeforeMirror) {
        onFrameCaptured(frame);
    }
}
