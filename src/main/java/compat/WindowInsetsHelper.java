package compat;

import android.view.WindowInsetsController;

/**
 * Hidden system bars come back for a moment on a swipe from the edge and hide again, as
 * IMMERSIVE_STICKY does below API 30.
 */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    public static void configure(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
