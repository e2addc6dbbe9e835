/*
 * Static logging facade that sends each message two ways: to the Logger library for console
 * output, gated by the public enable flag, and to LogUtil.write for the file log, which runs
 * whatever enable says. The static initializer installs one pretty-printing adapter whose
 * isLoggable also returns enable, so changing that flag at runtime switches console output on and
 * off. Empty or null tags fall back to TAG in d and in the two-argument e.
 */
package com.baijiayun.bjyutils.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.Printer;

public class LPLogger {

    private static final String TAG = "LivePlayerCore";

    public static boolean enable = false;

    private LPLogger() {
    }

    static {
        PrettyFormatStrategy.Builder logHandler = PrettyFormatStrategy.newBuilder();
        // Each console entry shows up to eight method frames of the calling code.
        logHandler.methodCount(8);
        logHandler.tag("acmelive");

        // build() copies the configured settings into the instance handed to the adapter and
        // logs to logcat
        FormatStrategy builtHandler = logHandler.build();

        AndroidLogAdapter handler = new AndroidLogAdapter(builtHandler) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Reads the flag on every call instead of capturing it, so later changes to enable
                // take effect without rebuilding the adapter.
                return enable;
            }
        };

        Logger.addLogAdapter(handler);

    }

    public static void d(String subTag, String msg) {
        if (TextUtils.isEmpty(subTag)) {
            subTag = TAG;
        }
        if (enable) {
            Logger.t(subTag).d(msg);
        }
        LogUtil.write(subTag, msg, LogLevel.DEBUG.val);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(Exception e) {
        if (enable) {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // Logger.
            Logger.t(TAG).e(e, e.getMessage() + "");
        }
        // The file record joins the message and the cause, so a message "timeout" with no cause is
        // written as "timeout, null".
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
            Logger.t(name).e(msg);
        }
        LogUtil.write(name, msg, LogLevel.ERROR.val);
    }

    public static void e(String msg, Exception e) {
        if (enable) {
            Logger.t(TAG).e(e, "" + msg);
        }
        // Only the exception's message and cause reach the file; msg goes to the console alone.
        LogUtil.write(TAG, e.getMessage() + ", " + e.getCause(), LogLevel.ERROR.val);
    }

    public static void i(String msg) {
        if (enable) {
            Logger.t(TAG).i(msg);
        }
        LogUtil.write(TAG, msg, LogLevel.INFO.val);
    }

    public static void i(String name, String msg) {
        if (enable) {
            Logger.t(name).i(msg);
        }
        LogUtil.write(name, msg, LogLevel.INFO.val);
    }

    /**
     * Console only: nothing is written to the file log, and the method returns at once while
     * enable is false.
     */
    public static void json(String tag, String msg) {
        if (!enable) {
            return;
        }
        Printer multiRoleHandler = Logger.t(tag);
        if (msg == null || msg.length() == 0) {
            multiRoleHandler.d("Empty/Null json content");
            return;
        }
        try {
            // Leading whitespace is trimmed so the first character decides the type: "{" parses as
            // an object and "[" as an array, each re-serialised with two-space indentation;
            // anything else, or text that fails to parse, logs "Invalid Json" as an error.
            msg = msg.trim();
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                String message = jsonObject.toString(2);
                multiRoleHandler.d(message);
                return;
            }
            if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                String message = jsonArray.toString(2);
                multiRoleHandler.d(message);
                return;
            }

            multiRoleHandler.e("Invalid Json");
        } catch (JSONException e) {
            multiRoleHandler.e("Invalid Json");
        }
    }

    public static void v(String msg) {
        if (enable) {
            Logger.t(TAG).v(msg);
        }
        LogUtil.write(TAG, msg, LogLevel.VERBOSE.val);
    }

    public static void w(String msg) {
        if (enable) {
            Logger.t(TAG).w(msg);
        }
        LogUtil.write(TAG, msg, LogLevel.WARN.val);
    }

    /**
     * Unlike the other levels, this one has no LogUtil.write call, so it leaves no file record.
     */
    public static void wtf(String msg) {
        if (enable) {
            Logger.t(TAG).wtf(msg);
        }
    }

    public static void v(String name, String msg) {
        if (enable) {
            Logger.t(name).v(msg);
        }
        LogUtil.write(name, msg, LogLevel.VERBOSE.val);

    }

    public static void w(String name, String msg) {
        if (enable) {
            Logger.t(name).w(msg);
        }
        LogUtil.write(name, msg, LogLevel.WARN.val);
    }

}
