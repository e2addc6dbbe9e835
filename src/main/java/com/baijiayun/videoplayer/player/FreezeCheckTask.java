/*
 * Checks a monitored stream's buffer for a freeze on each timer tick, then notifies
 * StreamQualityRtmp's listener of the freeze or the recovery. Each tick moves onto the main thread
 * before it reads or writes the shared flags.
 */
package com.baijiayun.videoplayer.player;

import java.util.TimerTask;

public class FreezeCheckTask extends TimerTask {

    public final StreamQualityRtmp rtmp;

    public FreezeCheckTask(StreamQualityRtmp rtmp) {
        this.rtmp = rtmp;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, so the work is posted to keep flag access and listener
        // calls on the main looper.
        rtmp.mainHandler.post(this::checkFreezeState);
    }

    private void checkFreezeState() {
        // A freeze is reported on every check while it lasts, the recovery only once
        if ((!rtmp.frozen) && (rtmp.bufferInfo.isStalled() || rtmp.bufferInfo.getFrameRate() < 5)) {
            rtmp.freezeReported = true;
            rtmp.listener.onRemoteFrameFreeze(rtmp.streamUrl);
        } else if (rtmp.freezeReported) {
            rtmp.listener.onRemoteFrameNormal(rtmp.streamUrl);
            rtmp.freezeReported = false;
        }
    }
}
