/*
 * Defers an (owner, boolean) call: mode 0 sends the flag to the local video fallback dispatcher of
 * a CoreEventListener, and every other mode casts the owner to BRTCVloudCanvas and passes the flag
 * to runSetZOrderMediaOverlay.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches (object, boolean) callbacks to the core event listener or a canvas. */
public final class ObjectBooleanTask implements Runnable {
    public final Object owner;
    public final boolean flag;
    public final int mode;

    public ObjectBooleanTask(Object owner, boolean flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchLocalVideoFallback((VloudRTC2.CoreEventListener) owner, flag);
                break;
            default:
                BRTCVloudCanvas.runSetZOrderMediaOverlay((BRTCVloudCanvas) owner, flag);
                break;
        }
    }
}
