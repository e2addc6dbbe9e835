package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Promotes the livebase services to the foreground with the service type that newer Android asks
 * for, under the same notification ids the services use below API 33.
 */
public final class ForegroundServiceCompat {
    private static final int SCREENSHOT_NOTIFICATION_ID = 100;
    private static final int BACKGROUND_NOTIFICATION_ID = 101;
    private static final int SCREEN_SHARE_NOTIFICATION_ID = 102;

    private ForegroundServiceCompat() {
    }

    /** Keeps the room's playback going while the app is in the background. */
    public static void startBackgroundForeground(Service service, Notification notification) {
        service.startForeground(BACKGROUND_NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void startScreenShareForeground(Service service, Notification notification) {
        service.startForeground(SCREEN_SHARE_NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    public static void startScreenshotForeground(Service service, Notification notification) {
        service.startForeground(SCREENSHOT_NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
