package org.jaltavia.webrtc.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import org.jaltavia.webrtc.sdk.util.CpuUtil;

/**
 * Stand-in for the native core's device metrics (BRTC native core, closed): the app's CPU, the
 * free RAM fraction, and the frame rate the renderers draw (they count each frame here).
 */
public class BRTCCoreDeviceMetrics {
    /** Told of each frame drawn or captured. */
    public interface FrameCounter {
        void onFrame();
    }

    /** A frame rate counted. */
    public interface StatsProvider {
        float getFPS();
    }

    private final Context context;
    private final Object lock = new Object();
    private long firstFrameMs = -1;
    private long renderedFrames;
    private StatsProvider capturerStats;
    private final FrameCounter renderStatsListener = () -> {
        synchronized (lock) {
            if (firstFrameMs < 0) {
                firstFrameMs = SystemClock.elapsedRealtime();
            }
            renderedFrames++;
        }
    };
    private final StatsProvider renderStatsProvider = () -> {
        synchronized (lock) {
            long ms = SystemClock.elapsedRealtime() - firstFrameMs;
            return firstFrameMs < 0 || ms <= 0 ? 0f : renderedFrames * 1000f / ms;
        }
    };

    public BRTCCoreDeviceMetrics(Context context) {
        this.context = context;
    }

    public float getAppCpuUsage() {
        return CpuUtil.getAppCpuUsage();
    }

    /** The free RAM as a fraction of all RAM. */
    public float getSysFreeRam() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem <= 0 ? 0f : (float) info.availMem / info.totalMem;
    }

    public float getUswNearFullPer() {
        return 0f;
    }

    public float getUswWholePer() {
        return 0f;
    }

    public FrameCounter getRenderStatsListener() {
        return renderStatsListener;
    }

    public StatsProvider getRenderStatsProvider() {
        return renderStatsProvider;
    }

    /** The camera's capture rate. */
    public void setCapturerStatsListener(StatsProvider provider) {
        capturerStats = provider;
    }
}
