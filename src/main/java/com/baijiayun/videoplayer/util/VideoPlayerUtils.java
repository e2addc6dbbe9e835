package com.baijiayun.videoplayer.util;

import android.os.Build;

import java.util.Locale;

/** Play times as the playback screens show and read them. */
public final class VideoPlayerUtils {
    private VideoPlayerUtils() {
    }

    /** The seconds of a "HH:MM:SS" (or "MM:SS") time. */
    public static int formatDuration(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /** "HH:MM:SS" of a time in milliseconds. */
    public static String formatDurationMs(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The Android release the device runs, as the play report sends it. */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
