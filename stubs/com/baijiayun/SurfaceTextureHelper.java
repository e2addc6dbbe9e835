package com.baijiayun;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the WebRTC fork's SurfaceTextureHelper (closed SDK): the capture thread that
 * capturers deliver their frames on.
 */
public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
        thread.quitSafely();
    }

    /** A frame's turned size, as a renderer reports its first frame. */
    public static class BRTCVideoFrameDesc {
        private final int width;
        private final int height;

        public BRTCVideoFrameDesc(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
