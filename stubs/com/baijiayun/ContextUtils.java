package com.baijiayun;

import android.content.Context;

/**
 * Stand-in for the WebRTC fork's ContextUtils (closed SDK): holds the application context the
 * engine was created with.
 */
public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Before initialize, the process's application (what the native side would have been given). */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return applicationContext;
    }
}
