/*
 * Holds one process-wide MediaProjection and the VirtualDisplay made from it for screen capture.
 * The display draws into a Surface wrapped around a SurfaceTexture supplied by the caller. Callers
 * first give it a Context for display metrics, along with optional callbacks and a Handler. They
 * then pass a projection to setMediaProjection, which registers the projection callback and
 * notifies the VirtualDisplayCallback. createVirtualDisplay needs that projection to be stored
 * first. reset releases the display and the surface, then unregisters and stops the projection.
 */
package com.baijiayun;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baijiayun.bjyutils.log.LogUtil;

public class VirtualDisplayHelper {
    private static final String TAG = "VirtualDisplayHelper";

    public interface VirtualDisplayCallback {
        void onMediaProjectionUpdated();
    }

    /**
     * 默认DPI，无法获取屏幕真实参数时使用
     */
    private static final int VIRTUAL_DISPLAY_DPI = 400;
    /**
     * AUTO_MIRROR lets the virtual display mirror the default display's content; PUBLIC and
     * PRESENTATION make it visible to other apps and usable for presentations.
     */
    private static final int DISPLAY_FLAGS =
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
                    | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
    private int rotation;

    private WindowManager windowManager;
    private Display display;
    private VirtualDisplay virtualDisplay;
    private Surface surface;
    private MediaProjection mediaProjection;
    private MediaProjection.Callback mediaProjectionCallback;
    private VirtualDisplayCallback callback;
    private Handler callbackHander;

    private static VirtualDisplayHelper instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static VirtualDisplayHelper getInstance() {
        if (null == instance) {
            synchronized (VirtualDisplayHelper.class) {
                if (null == instance) {
                    instance = new VirtualDisplayHelper();
                }
            }
        }
        return instance;
    }

    private VirtualDisplayHelper() {

    }

    /**
     * Must run before display metrics can be read; it also records the current rotation in
     * degrees.
     */
    public void setContext(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        rotation = getDeviceOrientation();
    }

    public void setMediaProjectionCallback(MediaProjection.Callback callback) {
        this.mediaProjectionCallback = callback;
    }

    public void setVirtualDisplayCallback(VirtualDisplayCallback callback) {
        this.callback = callback;
    }

    public void setCallbackHander(Handler handler) {
        this.callbackHander = handler;
    }

    /**
     * Maps Surface rotation constants to degrees; any unexpected value counts as 0.
     */
    private int getDeviceOrientation() {
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * The display is released before the Surface it renders into, and both fields are nulled so a
     * later call does nothing.
     */
    private void resetVirtualDisplay() {
        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (null != surface) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Returns null until setContext has supplied a WindowManager.
     */
    private DisplayMetrics getRealMetrics() {
        if (null == windowManager) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public void createVirtualDisplay(int width, int height, SurfaceTexture surfaceTexture) {
        LogUtil.i(TAG, "createVirtualDisplay with " + width + "x" + height + ", surface: " + surfaceTexture);
        DisplayMetrics metrics = getRealMetrics();
        // Without metrics the display uses the fixed 400 DPI.
        int densityDpi = metrics != null ? metrics.densityDpi : VIRTUAL_DISPLAY_DPI;
        surface = new Surface(surfaceTexture);
        virtualDisplay =
                mediaProjection.createVirtualDisplay("BRTCScreenCapture",
                        width,
                        height,
                        densityDpi,
                        DISPLAY_FLAGS,
                        surface,
                        null,
                        null);
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        if (null == mediaProjection) {
            LogUtil.w(TAG, "setMediaProjection: mediaProjection is null");
            return;
        }
        this.mediaProjection = mediaProjection;
        // The callback registered here runs on callbackHander, so setMediaProjectionCallback and
        // setCallbackHander must be called first to take effect.
        this.mediaProjection.registerCallback(mediaProjectionCallback, callbackHander);
        if (null != callback) {
            // Notified after the field is set, so the listener can already read it through
            // getMediaProjection.
            callback.onMediaProjectionUpdated();
        }
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public void reset() {
        LogUtil.i(TAG, "resetVirtualDisplay");
        resetVirtualDisplay();
        // The display and surface are torn down first, and only then is the projection
        // unregistered and stopped.
        if (null != mediaProjection) {
            mediaProjection.unregisterCallback(mediaProjectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
