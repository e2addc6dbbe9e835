/*
 * Defers an (int, String) callback on a BRTCListenerProxy; which constructor is used, not an
 * explicit argument, picks the dispatcher.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches two-argument callbacks that carry an int then a string context. */
public final class ProxyIntStringTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final String value;
    public final int number;
    public final int mode;

    /**
     * The (int, String) argument order sets mode 1, which leads to invokeSwitchRole.
     */
    public ProxyIntStringTask(BRTCListenerProxy owner, int number, String value) {
        this.mode = 1;
        this.owner = owner;
        this.number = number;
        this.value = value;
    }

    /**
     * The (String, int) argument order sets mode 0, which leads to invokeRemoteUserLeaveRoom; both
     * dispatchers still receive number before value.
     */
    public ProxyIntStringTask(BRTCListenerProxy owner, String value, int number) {
        this.mode = 0;
        this.owner = owner;
        this.value = value;
        this.number = number;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeRemoteUserLeaveRoom(owner, number, value);
                break;
            case 1:
            default:
                BRTCListenerProxy.invokeSwitchRole(owner, number, value);
                break;
        }
    }
}
