/*
 * Static logging utility that writes to logcat and, through BJFileLog, to log files, driven by
 * three shared settings: a minimum level, a logcat switch and a file switch. init applies those
 * settings once and, when file output is requested, prepares the bjyLogFile directory and starts
 * BJFileLog; dispose stops it and lets init run again. Each level method filters by currentLevel,
 * derives a tag from its first argument, then writes to logcat and optionally to the file log. The
 * two-argument forms take the file decision from the shared file switch, and write is the entry
 * point LPLogger uses for its file records.
 */
package com.baijiayun.bjyutils.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.baijiayun.log.BJFileLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    private static final String TAG = LogUtil.class.getSimpleName();
    /**
     * Minimum level: a call is dropped when this exceeds the val of its LogLevel, so raising it
     * silences the lower levels; init clamps it to 2..8, setCurrentLevel does not.
     */
    private static int currentLevel = 2;
    private static boolean isWriteToLogcat = true;
    private static boolean isWriteToFile = true;

    private LogUtil() {
    }

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());

    /**
     * Checked and set under LOCK in init so that concurrent first calls perform setup once;
     * volatile so the reset done by dispose is seen by other threads.
     */
    private volatile static boolean IS_INITIALED = false;
    private static final Object LOCK = new Object();

    public static void d(Object obj, String log, boolean is2file, Exception e) {
        if (currentLevel > LogLevel.DEBUG.val) {
            return;
        }

        String TAG;
        // Tag rule shared by every level method: a String is used as is, a Class gives its simple
        // name, and any other object gives its class's fully qualified name (an instance of
        // com.x.Foo yields "com.x.Foo"); a null obj fails both instanceof tests and throws
        // NullPointerException at getClass.
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.d(TAG, log);

        // With is2file true the exception is dereferenced, so e must then be non-null; the log
        // text and the exception's message go in as two separate records.
        if (is2file) {
            BJFileLog.d(null, TAG, log);
            BJFileLog.d(null, TAG, e.getMessage());
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // True only when the file existed and was removed; a missing path returns false without
        // attempting deletion.
        return file.exists() && file.delete();
    }

    public static void dispose() {
        IS_INITIALED = false;
        // Clearing the flag first lets a later init reconfigure the level and switches and restart
        // file logging.
        BJFileLog.stop();
    }

    public static void e(Object obj, String log, boolean is2file, Exception e) {
        if (currentLevel > LogLevel.ERROR.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.e(TAG, log);

        if (is2file) {
            BJFileLog.e(null, TAG, log);
            BJFileLog.e(null, TAG, e.getMessage());
        }
    }

    public static void getZipLogFile(Context context, BJFileLog.IZipCallback callback) {
        // Spaces are stripped from the device model, so a model "Model X 1" produces a name of the
        // form <timestamp>_ModelX1.zip; the directory is the same one init hands to BJFileLog and
        // is created if absent.
        String model = Build.MODEL.replace(" ", "");
        String fileName = DATE_FORMAT.format(new Date(System.currentTimeMillis())) + "_" + model + ".zip";
        File f = new File(context.getExternalFilesDir(null), "bjyLogFile");
        if (!f.exists()) {
            f.mkdirs();
        }
        BJFileLog.zipLogFiles(f.getAbsolutePath(), fileName, callback);
    }

    public static void i(Object obj, String log, boolean is2file, Exception e) {
        if (currentLevel > LogLevel.INFO.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.i(TAG, log);

        if (is2file) {
            BJFileLog.i(null, TAG, log);
            BJFileLog.i(null, TAG, e.getMessage());
        }
    }

    public static void init(Context context, int level, boolean logcat, boolean to2file) {
        synchronized (LOCK) {
            // Only the first call after class load or after dispose applies; later calls return
            // without touching any setting.
            if (IS_INITIALED) {
                return;
            }
            IS_INITIALED = true;
            // Clamps the level: 10 becomes 8, 0 becomes 2, and 5 stays 5.
            if (level > 8) {
                currentLevel = 8;
            } else if (level < 2) {
                currentLevel = 2;
            } else {
                currentLevel = level;
            }
            isWriteToLogcat = logcat;
            isWriteToFile = to2file;
            // Directory, path and prefix are all set before start, so BJFileLog begins with them
            // in place.
            if (to2file) {
                File f = new File(context.getExternalFilesDir(null), "bjyLogFile");
                if (!f.exists()) {
                    f.mkdirs();
                }
                BJFileLog.setLogDirPath(f.getAbsolutePath());
                BJFileLog.setLogNamePrefix("live_");
                BJFileLog.start(context);
            }
        }
    }

    public static void setCurrentLevel(int level) {
        // Unlike init, no clamping is applied; any int is stored as the new threshold.
        currentLevel = level;
    }

    public static void setIs2Write(boolean setting) {
        // Changes the default used by write and by the two-argument overloads; an explicit is2file
        // argument ignores it.
        isWriteToFile = setting;
    }

    public static void setOut2logcat(boolean setting) {
        isWriteToLogcat = setting;
    }

    public static void v(Object obj, String log, boolean is2file, Exception e) {
        if (currentLevel > LogLevel.VERBOSE.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.v(TAG, log);

        if (is2file) {
            // Verbose file records are written at debug level through BJFileLog.d.
            BJFileLog.d(null, TAG, log);
            BJFileLog.d(null, TAG, e.getMessage());
        }
    }

    public static void w(Object obj, String log, boolean is2file, Exception e) {
        if (currentLevel > LogLevel.WARN.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.w(TAG, log);

        if (is2file) {
            BJFileLog.w(null, TAG, log);
            BJFileLog.w(null, TAG, e.getMessage());
        }
    }

    /**
     * Neither the level argument nor currentLevel is consulted, and every record is written at
     * debug level; only the file switch decides.
     */
    public static void write(String tag, String log, int level) {
        if (isWriteToFile)
            BJFileLog.d(null, tag, log);
    }

    public static void d(Object obj, String log, boolean is2file) {
        if (currentLevel > LogLevel.DEBUG.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.d(TAG, log);

        if (is2file)
            BJFileLog.d(null, TAG, log);
    }

    public static void e(Object obj, String log, boolean is2file) {
        if (currentLevel > LogLevel.ERROR.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.e(TAG, log);

        if (is2file)
            BJFileLog.e(null, TAG, log);
    }

    public static void i(Object obj, String log, boolean is2file) {
        if (currentLevel > LogLevel.INFO.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.i(TAG, log);

        if (is2file)
            BJFileLog.i(null, TAG, log);
    }

    public static void v(Object obj, String log, boolean is2file) {
        if (currentLevel > LogLevel.VERBOSE.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.v(TAG, log);

        if (is2file)
            BJFileLog.d(null, TAG, log);
    }

    public static void w(Object obj, String log, boolean is2file) {
        if (currentLevel > LogLevel.WARN.val) {
            return;
        }

        String TAG;
        if (obj instanceof String) {
            TAG = obj.toString();
        } else if (obj instanceof Class) {
            TAG = ((Class) obj).getSimpleName();
        } else {
            TAG = obj.getClass().getName();
        }

        if (isWriteToLogcat)
            Log.w(TAG, log);

        if (is2file)
            BJFileLog.w(null, TAG, log);
    }

    public static void d(Object obj, String log) {
        // The two-argument forms send to the file log exactly when the shared file switch is on.
        d(obj, log, isWriteToFile);
    }

    public static void e(Object obj, String log) {
        e(obj, log, isWriteToFile);
    }

    public static void i(Object obj, String log) {
        i(obj, log, isWriteToFile);
    }

    public static void v(Object obj, String log) {
        v(obj, log, isWriteToFile);
    }

    public static void w(Object obj, String log) {
        w(obj, log, isWriteToFile);
    }
}
