package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Stand-in for the native core's Java utilities (BRTC native core, closed): the device's
 * auto-rotate setting and the display's rotation in degrees.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean isAutoRotateOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** 0, 90, 180 or 270. */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
