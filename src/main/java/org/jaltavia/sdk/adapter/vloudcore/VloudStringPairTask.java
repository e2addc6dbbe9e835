/*
 * Defers a two-string message notice on a CoreEventListener and passes first and second in that
 * order.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches two-string callbacks of the core event listener. */
public final class VloudStringPairTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final String first;
    public final String second;
    public final int mode;

    public VloudStringPairTask(VloudRTC2.CoreEventListener owner, String first, String second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Mode 0 goes to dispatchRecvAiMsg and any other value to dispatchRecvSeiMsg, which
        // matches the numbering in ProxyByteArrayTask, though here the payload is a String rather
        // than a byte array.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchRecvAiMsg(owner, first, second);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchRecvSeiMsg(owner, first, second);
                break;
        }
    }
}
