package com.baijiayun.bjyutils.log;

import android.util.Log;

/**
 * Log levels with the android.util.Log priority each stands for; LogUtil emits a level when its
 * current level is at or below val.
 */
public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    public final int val;

    LogLevel(int val) {
        this.val = val;
    }
}
