/*
 * Carries one int to a BRTCListenerProxy dispatcher chosen by mode, so the call can run later on
 * whatever executes the Runnable.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Executes integer-argument dispatch methods on the listener proxy. */
public final class ProxyIntTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final int number;
    public final int mode;

    public ProxyIntTask(BRTCListenerProxy owner, int number, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void run() {
        // Mode 0 goes to the mix stream index change, 1 to invokeExitBliveRoom and 2 to the screen
        // capture stop; any other value, such as 3, goes to invokeSendFirstLocalVideoFrame.
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeMixStreamIndexChanged(owner, number);
                break;
            case 1:
                BRTCListenerProxy.invokeExitBliveRoom(owner, number);
                break;
            case 2:
                BRTCListenerProxy.invokeScreenCaptureStopped(owner, number);
                break;
            default:
                BRTCListenerProxy.invokeSendFirstLocalVideoFrame(owner, number);
                break;
        }
    }
}
