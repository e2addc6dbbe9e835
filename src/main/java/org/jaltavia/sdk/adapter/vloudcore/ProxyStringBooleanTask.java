/*
 * Defers a (userId, flag) availability or fallback callback on a BRTCListenerProxy and picks the
 * dispatcher by mode.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches callbacks that carry a (userId, boolean flag) payload. */
public final class ProxyStringBooleanTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final String userId;
    public final boolean flag;
    public final int mode;

    public ProxyStringBooleanTask(BRTCListenerProxy owner, String userId, boolean flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Modes 0 and 1 report audio and video availability and 2 the remote video fallback; 3 and
        // every other value report sub stream availability, so mode 7 with flag true still emits
        // that notice.
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeUserAudioAvailable(owner, userId, flag);
                break;
            case 1:
                BRTCListenerProxy.invokeUserVideoAvailable(owner, userId, flag);
                break;
            case 2:
                BRTCListenerProxy.invokeRemoteVideoFallback(owner, userId, flag);
                break;
            case 3:
            default:
                BRTCListenerProxy.invokeUserSubStreamAvailable(owner, userId, flag);
                break;
        }
    }
}
