/*
 * Turns a numeric type into one of thirteen argument-free notifications on a BRTCListenerProxy:
 * run switches on the type fixed at construction and calls the matching static invoke method with
 * the proxy alone.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Handles callbacks that have no arguments. */
public final class ProxyNoArgTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final int type;

    public ProxyNoArgTask(BRTCListenerProxy owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Codes 0 to 11 each map to one case below, and any other value, including a negative one,
        // calls invokeCameraDidReady, so a mistyped code still produces a camera-ready notice
        // instead of doing nothing.
        switch (type) {
            case 0:
                BRTCListenerProxy.invokeBliveConnectionRecovery(owner);
                break;
            case 1:
                BRTCListenerProxy.invokeBliveConflictLogin(owner);
                break;
            case 2:
                // Connection events form two groups here: 11 for lost, 5 for retrying and 2 for
                // recovered on the plain connection, and 4, 8 and 0 for the same three on the
                // Blive connection.
                BRTCListenerProxy.invokeConnectionRecovery(owner);
                break;
            case 3:
                BRTCListenerProxy.invokeScreenCapturePaused(owner);
                break;
            case 4:
                BRTCListenerProxy.invokeBliveConnectionLost(owner);
                break;
            case 5:
                BRTCListenerProxy.invokeTryToReconnect(owner);
                break;
            case 6:
                BRTCListenerProxy.invokeScreenCaptureResumed(owner);
                break;
            case 7:
                BRTCListenerProxy.invokeMicDidReady(owner);
                break;
            case 8:
                BRTCListenerProxy.invokeBliveTryToReconnect(owner);
                break;
            case 9:
                BRTCListenerProxy.invokeScreenCaptureStarted(owner);
                break;
            case 10:
                BRTCListenerProxy.invokeSendFirstLocalAudioFrame(owner);
                break;
            case 11:
                BRTCListenerProxy.invokeConnectionLost(owner);
                break;
            default:
                BRTCListenerProxy.invokeCameraDidReady(owner);
                break;
        }
    }
}
