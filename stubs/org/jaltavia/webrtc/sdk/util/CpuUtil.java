package org.jaltavia.webrtc.sdk.util;

import android.os.Process;
import android.os.SystemClock;

/**
 * Stand-in for the native core's CPU reader (BRTC native core, closed): the app's CPU use in
 * percent since the last read, from the process's CPU time against the time passed.
 */
public final class CpuUtil {
    private static long lastCpuMs = -1;
    private static long lastWallMs;

    private CpuUtil() {
    }

    public static synchronized int getAppCpuUsage() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        int usage = 0;
        if (lastCpuMs >= 0 && wall > lastWallMs) {
            usage = (int) Math.min(100, 100 * (cpu - lastCpuMs) / (wall - lastWallMs));
        }
        lastCpuMs = cpu;
        lastWallMs = wall;
        return Math.max(0, usage);
    }
}
