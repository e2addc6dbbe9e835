package logging;

import android.util.Log;

/**
 * Stand-in for the cast SDK's log utility (closed SDK): writes to the Android log.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
