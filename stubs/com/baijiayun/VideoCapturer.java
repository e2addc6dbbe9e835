package com.baijiayun;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the WebRTC fork's video capturer (closed SDK; the camera and the screen are
 * devices): once started, it delivers a solid-colour frame of the requested size on the capture
 * thread at once and then one per frame interval, until stopped.
 */
public abstract class VideoCapturer {
    private Handler handler;
    private CapturerObserver observer;
    private int width;
    private int height;
    private int intervalMs;
    private boolean running;
    private final Runnable tick = this::deliver;

    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.handler = helper.getHandler();
        this.observer = observer;
    }

    /** The colour of the frames it delivers now. */
    protected abstract int frameColor();

    public synchronized void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.intervalMs = 1000 / Math.max(1, framerate);
        if (!running) {
            running = true;
            observer.onCapturerStarted(true);
            handler.post(tick);
        }
    }

    public synchronized void stopCapture() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            observer.onCapturerStopped();
        }
    }

    public synchronized boolean isCapturing() {
        return running;
    }

    private void deliver() {
        synchronized (this) {
            if (!running) {
                return;
            }
        }
        observer.onFrameCaptured(new VideoFrame(width, height, 0, frameColor(), System.nanoTime()));
        handler.postDelayed(tick, intervalMs);
    }
}
