/*
 * Wraps a BRTCListenerProxy and one boolean so that a proxy notification can run later on whatever
 * executes the Runnable.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches boolean-value callbacks on the listener proxy. */
public final class ProxyBooleanTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final boolean value;
    public final int mode;

    public ProxyBooleanTask(BRTCListenerProxy owner, boolean value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Mode 0 goes to the audio-record-silenced notice and 1 to the local video fallback; any
        // other mode, such as 2, goes to the user list page notice.
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeAudioRecordSilencedNotify(owner, value);
                break;
            case 1:
                BRTCListenerProxy.invokeLocalVideoFallback(owner, value);
                break;
            default:
                BRTCListenerProxy.invokeUserListPageNotify(owner, value);
                break;
        }
    }
}
