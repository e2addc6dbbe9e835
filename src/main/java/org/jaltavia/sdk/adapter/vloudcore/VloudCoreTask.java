/*
 * Defers one of six no-argument notifications on a VloudRTC2.CoreEventListener, chosen by the mode
 * fixed at construction.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches no-argument callbacks of the core event listener. */
public final class VloudCoreTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final int mode;

    public VloudCoreTask(VloudRTC2.CoreEventListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Mode 0 goes to the room sync, 1 to the screen capture start, 2 to the first local audio
        // frame, and 3 and 4 to the reconnect attempt and the connection loss; any value outside 0
        // to 4 reports connection recovery.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchSyncRoom(owner);
                break;
            case 1:
                VloudRTC2.CoreEventListener.dispatchScreenCaptureStarted(owner);
                break;
            case 2:
                VloudRTC2.CoreEventListener.dispatchSendFirstLocalAudioFrame(owner);
                break;
            case 3:
                VloudRTC2.CoreEventListener.dispatchTryToReconnect(owner);
                break;
            case 4:
                VloudRTC2.CoreEventListener.dispatchConnectionLost(owner);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchConnectionRecovery(owner);
                break;
        }
    }
}
