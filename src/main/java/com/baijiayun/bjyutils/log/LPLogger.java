package com.baijiayun.bjyutils.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils2;

import core.ConsumerAdapter;
import core.DownloadErrorHandler;
import core.LogManager;
import app.core.MultiRoleHandler;

import output.LogListener;

/**
 * Output through LogManager happens only while enable is true. Most methods still pass the line to
 * LogUtil.write, so file output follows LogUtil's settings, not enable.
 */
public class LPLogger {

    private static final String TAG = "LivePlayerCore";

    public static boolean enable = false;

    private LPLogger() {
    }

    static {
        DownloadErrorHandler logHandler = new DownloadErrorHandler();
        logHandler.level = 8;
        logHandler.tag = "acmelive";
        if (logHandler.listener == null) {
            logHandler.listener = new LogListener(20);
        }

        // copy the configured settings into the instance handed to the adapter
        DownloadErrorHandler builtHandler = new DownloadErrorHandler();
        builtHandler.level = logHandler.level;
        builtHandler.listener = logHandler.listener;
        builtHandler.tag = logHandler.tag;

        // isLoggable reads enable on every call, so changing the static flag later takes effect
        // without rebuilding the adapter.
        ConsumerAdapter handler = new ConsumerAdapter(builtHandler) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enable;
            }
        };

        ((ArrayList) LogManager.printer.adapters).add(handler);

    }

    public static void d(String subTag, String msg) {
        // A null or empty subTag falls back to LivePlayerCore.
        if (TextUtils.isEmpty(subTag)) {
            subTag = TAG;
        }
        if (enable) {
            LogManager.getLogger(subTag).debug(msg);
        }
        LogUtil.write(subTag, msg, LogLevel.DEBUG.val);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(Exception e) {
        if (enable) {
            // A null message becomes the text "null" through string concatenation.
            LogManager.getLogger(TAG).log(Log.ERROR, e.getMessage() + "", e.getCause());
        }
        LogUtil.write(TAG, e.getMessage() + ", " + e.getCause(), LogLevel.ERROR.val);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String name, String msg) {
        if (TextUtils.isEmpty(name)) {
            name = TAG;
        }
        if (enable) {
            LogManager.getLogger(name).log(Log.ERROR, msg);
        }
        LogUtil.write(name, msg, LogLevel.ERROR.val);
    }

    public static void e(String msg, Exception e) {
        if (enable) {
            LogManager.getLogger(TAG).log(Log.ERROR, StringUtils2.concat("", msg), e);
        }
        LogUtil.write(TAG, e.getMessage() + ", " + e.getCause(), LogLevel.ERROR.val);
    }

    public static void i(String msg) {
        if (enable) {
            LogManager.getLogger(TAG).log(Log.INFO, msg);
        }
        LogUtil.write(TAG, msg, LogLevel.INFO.val);
    }

    public static void i(String name, String msg) {
        if (enable) {
            LogManager.getLogger(name).log(Log.INFO, msg);
        }
        LogUtil.write(name, msg, LogLevel.INFO.val);
    }

    /**
     * Does nothing while disabled and never writes to file. Objects and arrays are printed again
     * with a two-space indent. Text that starts with neither bracket, or fails to parse, logs
     * "Invalid Json" at ERROR.
     */
    public static void json(String tag, String msg) {
        if (!enable) {
            return;
        }
        MultiRoleHandler multiRoleHandler = LogManager.getLogger(tag);
        if (msg == null || msg.length() == 0) {
            multiRoleHandler.debug("Empty/Null json content");
            return;
        }
        try {
            // Trimmed first so leading whitespace does not cause a valid document to be rejected
            // by the prefix checks.
            msg = msg.trim();
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                String message = jsonObject.toString(2);
                multiRoleHandler.debug(message);
                return;
            }
            if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                String message = jsonArray.toString(2);
                multiRoleHandler.debug(message);
                return;
            }

            multiRoleHandler.log(Log.ERROR, "Invalid Json");
        } catch (JSONException e) {
            multiRoleHandler.log(Log.ERROR, "Invalid Json");
        }
    }

    public static void v(String msg) {
        if (enable) {
            LogManager.getLogger(TAG).log(Log.VERBOSE, msg);
        }
        LogUtil.write(TAG, msg, LogLevel.VERBOSE.val);
    }

    public static void w(String msg) {
        if (enable) {
            LogManager.getLogger(TAG).log(Log.WARN, msg);
        }
        LogUtil.write(TAG, msg, LogLevel.WARN.val);
    }

    /**
     * Unlike the other methods, nothing reaches LogUtil.write here.
     */
    public static void wtf(String msg) {
        if (enable) {
            LogManager.getLogger(TAG).log(Log.ASSERT, msg);
        }
    }

    public static void v(String name, String msg) {
        if (enable) {
            LogManager.getLogger(name).log(Log.VERBOSE, msg);
        }
        LogUtil.write(name, msg, LogLevel.INFO.val);

    }

    public static void w(String name, String msg) {
        if (enable) {
            LogManager.getLogger(name).log(Log.WARN, msg);
        }
        LogUtil.write(name, msg, LogLevel.WARN.val);
    }

}
