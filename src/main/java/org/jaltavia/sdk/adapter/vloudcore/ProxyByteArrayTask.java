/*
 * Defers a (userId, byte[]) message callback on a BRTCListenerProxy and chooses between two
 * dispatchers by type.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Executes listener proxy dispatch methods that carry a (userId, byte[] payload). */
public final class ProxyByteArrayTask implements Runnable {
    public final BRTCListenerProxy target;
    public final String userId;
    public final byte[] payload;
    public final int type;

    public ProxyByteArrayTask(BRTCListenerProxy target, String userId, byte[] payload, int type) {
        this.type = type;
        this.target = target;
        this.userId = userId;
        // The array reference is stored as given, so changes the caller makes to it before run are
        // seen by the dispatcher.
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                BRTCListenerProxy.invokeRecvAIMsg(target, userId, payload);
                break;
            // Any type other than 0 routes here.
            default:
                BRTCListenerProxy.invokeRecvSEIMsg(target, userId, payload);
                break;
        }
    }
}
