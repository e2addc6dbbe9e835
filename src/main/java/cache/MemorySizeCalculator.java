/*
 * Gathers, at construction, the context's ActivityManager and its display metrics wrapped in
 * ScreenDimensions. It also sets scale, which starts at 1, to 0 when the system reports a low-RAM
 * device.
 */
package cache;

import android.app.ActivityManager;
import android.content.Context;

import display.ScreenDimensions;

public final class MemorySizeCalculator {

    public final Context context;
    public final ScreenDimensions screenSize;
    public float scale = 1;
    public final ActivityManager activityManager;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        screenSize = new ScreenDimensions(context.getResources().getDisplayMetrics());
        boolean isLowMemoryDevice = activityManager.isLowRamDevice();
        // No scaling on low-RAM devices.
        if (isLowMemoryDevice) {
            scale = 0f;
        }
    }
}
