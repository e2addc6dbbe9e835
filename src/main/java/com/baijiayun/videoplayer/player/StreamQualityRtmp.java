/*
 * Holds the freeze-monitoring state for one stream: its URL, buffer info, listener and the flags
 * that FreezeCheckTask reads and writes. startMonitoring creates a Timer that runs a check at once
 * and then every 5000 ms. stopMonitoring cancels that timer so monitoring can start again. The
 * listener must be set before a check reports anything, because the task calls it directly.
 */
package com.baijiayun.videoplayer.player;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.videoplayer.PlayerBufferState;

import java.util.Timer;

public class StreamQualityRtmp {

    public final String logTag = "StreamQualityRtmp";

    public PlayerBufferState bufferInfo;
    /**
     * Stays true from a reported freeze until its recovery is reported, so the recovery callback
     * fires only once.
     */
    public boolean freezeReported = false;

    /**
     * While this is true, checks skip freeze detection, and a freeze already reported is followed
     * by a recovery callback.
     */
    public boolean frozen;
    public String streamUrl;
    public StreamQualityRtmpEvent listener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Timer freezeTimer;

    public StreamQualityRtmp(String streamUrl, PlayerBufferState bufferInfo) {
        this.streamUrl = streamUrl;
        this.bufferInfo = bufferInfo;
    }

    public void startMonitoring() {
        // The null check means repeated calls start only one timer.
        if (freezeTimer == null) {
            freezeTimer = new Timer();
            freezeTimer.schedule(new FreezeCheckTask(this), 0, 5000);
        }
    }

    public void stopMonitoring() {
        if (freezeTimer != null) {
            // Stops future ticks; checks already posted to mainHandler are not removed here.
            freezeTimer.cancel();
            freezeTimer.purge();
            // A cancelled Timer cannot schedule again, so the reference is cleared to let
            // startMonitoring build a new one.
            freezeTimer = null;
        }
    }

    public interface StreamQualityRtmpEvent {
        void onRemoteFrameFreeze(String streamUrl);

        void onRemoteFrameNormal(String streamUrl);
    }

    public void setListener(StreamQualityRtmpEvent listener) {
        this.listener = listener;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
}
