/*
 * Defers a (userId, int, int, int) notice on a CoreEventListener and passes the three ints, in
 * stored order, to one of two dispatchers.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches (userId, int, int, int) callbacks of the core event listener. */
public final class VloudStringIntsTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final String userId;
    public final int first;
    public final int second;
    public final int third;
    public final int mode;

    public VloudStringIntsTask(VloudRTC2.CoreEventListener owner, String userId, int first, int second, int third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Mode 0 reports a missed custom command message and every other value a decoded first
        // video frame, whereas in ProxyIntTriplesTask mode 0 is the video size change.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchMissCustomCmdMsg(owner, userId, first, second, third);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchFirstVideoFrameDecoded(owner, userId, first, second, third);
                break;
        }
    }
}
