package org.jaltavia.sdk.adapter.vloudcore;

/** Told when the screen capturer starts and stops (member: the capturer's id). */
public interface ScreenCaptureEventListener {
    void onScreenCaptureStarted(String member);

    void onScreenCaptureStopped(String member);
}
