/*
 * Holds the Choreographer, the DisplayManager and two volatile timing fields, and leaves start and
 * stop to subclasses. Display additions and removals are ignored, so subclasses can react only to
 * display changes.
 */
package app.dispatch;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/** Tracks vsync times and the display refresh interval. */
public abstract class VideoFrameReleaseHelper implements DisplayManager.DisplayListener {

    public final Choreographer choreographer;
    public final DisplayManager displayManager;

    /**
     * Volatile, so a write made on the callback thread is seen by reads on other threads without
     * locking.
     */
    public volatile long lastFrameTimeNanos;
    public volatile long frameIntervalNanos;

    public VideoFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // Both fields start at the unset value until a vsync is sampled or the refresh rate is
        // read.
        lastFrameTimeNanos = -9223372036854775807L;
        frameIntervalNanos = -9223372036854775807L;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Final and empty, so subclasses cannot react to displays being added or removed.
     */
    @Override
    public final void onDisplayAdded(int displayId) {}

    @Override
    public final void onDisplayRemoved(int displayId) {}
}
