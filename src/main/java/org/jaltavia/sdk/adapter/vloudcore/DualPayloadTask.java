/*
 * Holds a listener, two Serializable payloads and a mode, then on run casts them to the types the
 * chosen static dispatcher expects and calls it.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.io.Serializable;

/** Dispatches a callback that carries two serializable payloads. */
public final class DualPayloadTask implements Runnable {
    public final Object listener;
    public final Serializable payloadA;
    public final Serializable payloadB;
    public final int mode;

    public DualPayloadTask(Object listener, Serializable payloadA, Serializable payloadB, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Mode 0 needs a CoreEventListener and two String arrays; a non-null argument of
                // another type makes its cast throw ClassCastException.
                VloudRTC2.CoreEventListener.dispatchQueryUser((VloudRTC2.CoreEventListener) listener, (String[]) payloadA, (String[]) payloadB);
                break;
            case 1:
            // Mode 1 and every other value share this branch, which needs a BRTCListenerProxy and
            // two Strings.
            default:
                BRTCListenerProxy.invokeMixedNotification((BRTCListenerProxy) listener, (String) payloadA, (String) payloadB);
                break;
        }
    }
}
