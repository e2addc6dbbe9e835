/*
 * Drives a ScreenCapturerAndroid whose frames go to the proxy observer. A frame listener on the
 * default processor gates each frame on an enabled flag: pause clears the flag and resume or a new
 * start sets it again. start creates and initializes the capturer on first use, and stop first
 * removes any floating view the caller asked to show over other apps. The events listener hears
 * start and stop under this capturer's unique id.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.adapter.vloudcore.ScreenCaptureEventListener;

/**
 * The screen capturer: captures the screen at the requested size and rate; paused, it sends no
 * frames. While it captures it may show a floating view over other apps, taken away when it stops.
 */
public class BRTCScreenCaptureWrapper extends BRTCVideoCapturerWrapper {
    private static final String TAG = "ScreenCaptureWrapper";
    /**
     * The shared counter gives the ids Screen_1, Screen_2, and so on.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    private ScreenCapturerAndroid capturer;
    private ScreenCaptureEventListener eventListener;
    /**
     * Read for every frame by the processor listener; volatile, so pause and resume on other
     * threads are seen at once.
     */
    private volatile boolean enabled = true;
    private View floatingView;

    public BRTCScreenCaptureWrapper(Context context) {
        super(context, false);
        defaultVideoProcessor.setCaptureFrameListener(new org.jaltavia.webrtc.sdk.video.ICaptureFrameListener() {
            @Override
            public void onCapturerStarted(boolean started) {
            }

            @Override
            public void onCapturerStopped() {
            }

            // While paused, null is returned in place of the frame; otherwise the frame goes on
            // unchanged.
            @Override
            public com.baijiayun.VideoFrame onProcessVideoFrame(com.baijiayun.VideoFrame videoFrame) {
                return enabled ? videoFrame : null;
            }
        });
    }

    @Override
    public void createUniqueId() {
        capturerUniqueId = "Screen_" + ids.incrementAndGet();
    }

    public void setScreenCapturerEventListener(ScreenCaptureEventListener listener) {
        eventListener = listener;
    }

    @Override
    public synchronized void startCapture(int requestedWidth, int requestedHeight, int requestedFramerate) {
        // Built and initialized on the first start and reused after that; it reports straight to
        // proxyCaptureObserver.
        if (capturer == null) {
            capturer = new ScreenCapturerAndroid();
            capturer.initialize(surfaceTextureHelper, context, proxyCaptureObserver);
        }
        // Each start clears any earlier pause.
        enabled = true;
        capturer.startCapture(requestedWidth, requestedHeight, requestedFramerate);
        if (eventListener != null) {
            eventListener.onScreenCaptureStarted(capturerUniqueId);
        }
    }

    @Override
    public synchronized void stopCapture() {
        // The floating view is removed first, even when nothing is capturing.
        hideFloatingWindow();
        if (capturer != null && capturer.isCapturing()) {
            capturer.stopCapture();
            if (eventListener != null) {
                eventListener.onScreenCaptureStopped(capturerUniqueId);
            }
        }
    }

    public void pauseCapture() {
        enabled = false;
    }

    public void resumeCapture() {
        enabled = true;
    }

    /** Whether frames are sent (not paused). */
    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the view over other apps while sharing; null shows none. */
    public void showFloatingWindow(View view) {
        // Any earlier view is removed first, so only one floating view is tracked at a time.
        hideFloatingWindow();
        if (view == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // If the window manager throws, the error is logged and floatingView stays unset, so
        // hiding later does not try to remove a view that was never added.
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            floatingView = view;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "Cannot show the floating view: " + e.getMessage());
        }
    }

    private void hideFloatingWindow() {
        if (floatingView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(floatingView);
            floatingView = null;
        }
    }
}
