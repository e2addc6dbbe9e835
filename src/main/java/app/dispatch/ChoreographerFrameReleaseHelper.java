/*
 * Keeps the inherited lastFrameTimeNanos and frameIntervalNanos up to date by pairing a
 * Choreographer frame callback with a display listener. start registers both and measures the
 * refresh interval of the default display. doFrame records each sampled vsync time and schedules
 * the next sample. onDisplayChanged measures the interval again when the default display changes.
 * stop removes both registrations and resets the two fields to the unset value.
 */
package app.dispatch;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import util.PlayerLog;
import util.Util;

public final class ChoreographerFrameReleaseHelper extends VideoFrameReleaseHelper
    implements Choreographer.FrameCallback {

    @Override
    public final void start() {
        // The listener must be registered before the interval is read, so that a refresh-rate
        // change that happens right after the read still reaches onDisplayChanged.
        displayManager.registerDisplayListener(this, Util.createHandler(null));
        choreographer.postFrameCallback(this);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        long refreshIntervalNanos;
        if (display != null) {
            // The interval is nanoseconds per second divided by frames per second, truncated by
            // the cast. For example, 60 Hz gives 1E09 / 60, which is 16666666 ns.
            refreshIntervalNanos = (long) (1E09 / display.getRefreshRate());
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Falls back to the same unset value the constructor uses, so readers treat the
            // interval as unknown.
            refreshIntervalNanos = -9223372036854775807L;
        }
        frameIntervalNanos = refreshIntervalNanos;
    }

    @Override
    public final void stop() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        // Both fields are reset, so a later start begins with no stale vsync time.
        lastFrameTimeNanos = -9223372036854775807L;
        frameIntervalNanos = -9223372036854775807L;
    }

    @Override
    public final void doFrame(long vsyncTimeNanos) {
        // Records the vsync time, then posts itself again with a 500 ms delay, so the time is
        // sampled about twice a second rather than on every frame.
        lastFrameTimeNanos = vsyncTimeNanos;
        choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Events for other displays are ignored, and only the default display's refresh interval
        // is kept.
        if (displayId == Display.DEFAULT_DISPLAY) {
            choreographer.postFrameCallback(this);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            long refreshIntervalNanos;
            if (display != null) {
                refreshIntervalNanos = (long) (1E09 / display.getRefreshRate());
            } else {
                PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                refreshIntervalNanos = -9223372036854775807L;
            }
            frameIntervalNanos = refreshIntervalNanos;
        }
    }

    public ChoreographerFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
