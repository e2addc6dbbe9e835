/*
 * Defers one of three lifecycle steps by action code: 0 releases a BRTCVideoRenderer, 1
 * initializes one, and any other value treats op as a CameraRecoveryCallback and runs its camera
 * recovery.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Executes renderer lifecycle actions (release, initialize, camera recovery). */
public final class RendererTask implements Runnable {
    public final Object op;
    public final int action;

    public RendererTask(int action, Object op) {
        this.action = action;
        this.op = op;
    }

    @Override
    public void run() {
        // An op whose type does not suit the action makes the cast throw when the task runs.
        switch (action) {
            case 0:
                BRTCVideoRenderer.releaseRenderer((BRTCVideoRenderer) op);
                break;
            case 1:
                BRTCVideoRenderer.initializeRenderer((BRTCVideoRenderer) op);
                break;
            default:
                VloudRTC2.CameraRecoveryCallback.runRecoveryCamera((VloudRTC2.CameraRecoveryCallback) op);
                break;
        }
    }
}
