/*
 * Moves log lines from the caller's thread onto a dedicated HandlerThread and hands them there to
 * the listener set with setLogListener. start must run before onLog, because until then there is
 * no handler and lines are dropped. stop quits the thread, waits up to two seconds for it and
 * clears the handler, so later lines are dropped again.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 日志回调默认实现
 */
public class BRTCCoreDefaultLogCallback implements BRTCCoreLogCallback {
    /**
     * 是否启用详细日志
     */
    private boolean isVerboseLogEnabled;
    private BRTCCoreLogCallback logListener;
    private volatile Handler logListenerHandler;
    private HandlerThread logListenerHandlerThread;

    private void notifyLogListener(String module, Integer severity, String logContent) {
        if (logListener != null) {
            logListener.onLog(module, severity, logContent);
        }
    }

    public void enableVerboseLog(boolean isVerboseLogEnabled) {
        this.isVerboseLogEnabled = isVerboseLogEnabled;
    }

    @Override
    public boolean isVerboseLogEnabled() {
        return isVerboseLogEnabled;
    }

    @Override
    public void onLog(String module, Integer severity, String logContent) {
        // The volatile field is read once into a local, so stop clearing it between the check and
        // the post cannot cause a null dereference.
        Handler handler = logListenerHandler;
        if (handler != null) {
            handler.post(() -> notifyLogListener(module, severity, logContent));
        }
    }

    public void setLogListener(BRTCCoreLogCallback listener) {
        logListener = listener;
    }

    public void start() {
        // A repeat call reuses the running thread but builds a fresh Handler on its looper.
        if (logListenerHandlerThread == null) {
            logListenerHandlerThread = new HandlerThread("BRTCCoreDefaultLogCallback");
            logListenerHandlerThread.start();
        }
        logListenerHandler = new Handler(logListenerHandlerThread.getLooper());
    }

    public void stop() {
        try {
            if (logListenerHandlerThread != null) {
                // quit discards log lines still queued rather than delivering them.
                logListenerHandlerThread.quit();
                logListenerHandlerThread.join(2000L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag after catching the interruption so callers further up
            // can still see it.
            Thread.currentThread().interrupt();
        }
        logListenerHandler = null;
        logListenerHandlerThread = null;
    }
}
