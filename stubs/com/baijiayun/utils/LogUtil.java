package com.baijiayun.utils;

import android.util.Log;

/**
 * Stand-in for the RTC SDK's logger (com.baijiayun.utils.LogUtil of the closed WebRTC fork): each
 * line goes to android.util.Log under its tag; setLogDirPath keeps the folder the native logger
 * would write to.
 */
public final class LogUtil {
    private static volatile String logDirPath;

    private LogUtil() {
    }

    public static void setLogDirPath(String path) {
        logDirPath = path;
    }

    public static String getLogDirPath() {
        return logDirPath;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
