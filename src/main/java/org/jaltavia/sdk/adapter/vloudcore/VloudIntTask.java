/*
 * Defers one of five single-int notifications on a CoreEventListener and passes value unchanged to
 * the dispatcher that the mode selects.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches single-int callbacks of the core event listener. */
public final class VloudIntTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final int value;
    public final int mode;

    public VloudIntTask(VloudRTC2.CoreEventListener owner, int value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Modes 0 and 3 and the default cover screen capture pause, resume and stop, while 1 and 2
        // cover entering and exiting the room; any mode outside 0 to 3, such as 9, reports a
        // screen capture stop.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchScreenCapturePaused(owner, value);
                break;
            case 1:
                VloudRTC2.CoreEventListener.dispatchEnterRoom(owner, value);
                break;
            case 2:
                VloudRTC2.CoreEventListener.dispatchExitRoom(owner, value);
                break;
            case 3:
                VloudRTC2.CoreEventListener.dispatchScreenCaptureResumed(owner, value);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchScreenCaptureStopped(owner, value);
                break;
        }
    }
}
