/*
 * Routes a capturer's frames through the processor when one is set, or straight to the core sink
 * otherwise; a processor gets that sink as its output, and once disposed the sink drops frames.
 */
package com.baijiayun;

import org.jaltavia.webrtc.sdk.BRTCCoreService;

/**
 * Stand-in for the WebRTC fork's VideoSource (closed SDK; the encoder and network are the native
 * core's): a capturer's frames pass the source's processor and go to the core under the source's
 * id (BRTCCoreService), which shows and sends them.
 */
public class VideoSource {
    private final long nativeSource;
    private VideoProcessor processor;
    private boolean smallerSideAlignment;
    private boolean disposed;
    private final VideoSink coreSink;

    public VideoSource(long nativeSource) {
        this.nativeSource = nativeSource;
        this.coreSink = frame -> {
            if (!disposed) {
                BRTCCoreService.onSourceFrame(nativeSource, frame);
            }
        };
    }

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            if (processor != null) {
                processor.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            if (processor != null) {
                processor.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (processor != null) {
                processor.onFrameCaptured(frame);
            } else {
                coreSink.onFrame(frame);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean callBeforeMirror) {
            onFrameCaptured(frame);
        }
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void setVideoProcessor(VideoProcessor processor) {
        if (this.processor != null) {
            this.processor.setSink(null);
        }
        this.processor = processor;
        if (processor != null) {
            processor.setSink(coreSink);
        }
    }

    public void enableSmallerSideAlignment(boolean enable) {
        smallerSideAlignment = enable;
    }

    public long getNativeVideoSourcePointer() {
        return nativeSource;
    }

    public void dispose() {
        disposed = true;
        BRTCCoreService.releaseVideoSource(nativeSource);
    }
}
