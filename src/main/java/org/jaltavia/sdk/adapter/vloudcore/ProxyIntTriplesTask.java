/*
 * Defers a callback that takes a user id and three ints on a BRTCListenerProxy; the ints are
 * passed on in the order first, second, third and are not read or checked here.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches callbacks that carry (userId, int, int, int) on the listener proxy. */
public final class ProxyIntTriplesTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final String userId;
    public final int first;
    public final int second;
    public final int third;
    public final int mode;

    public ProxyIntTriplesTask(BRTCListenerProxy owner, String userId, int first, int second, int third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Mode 0 targets the video size change and 1 the missed custom command message; mode 2 and
        // every other value share the first video frame branch, so an unknown mode still emits
        // that callback.
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeUserVideoSizeChanged(owner, userId, first, second, third);
                break;
            case 1:
                BRTCListenerProxy.invokeMissCustomCmdMsg(owner, userId, first, second, third);
                break;
            case 2:
            default:
                BRTCListenerProxy.invokeFirstVideoFrame(owner, userId, first, second, third);
                break;
        }
    }
}
