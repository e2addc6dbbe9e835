/*
 * Defers one of two VloudRTC2 actions: type 0 handles leaving the room, and any other value runs
 * the timer statistics step on the held instance.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Executes a void action against the outer {@link VloudRTC2} instance. */
public final class VloudRtcTask implements Runnable {
    public final VloudRTC2 outer;
    public final int type;

    public VloudRtcTask(VloudRTC2 outer, int type) {
        this.type = type;
        this.outer = outer;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                VloudRTC2.handleLeaveRoom(outer);
                break;
            default:
                VloudRTC2.runTimerStatistics(outer);
                break;
        }
    }
}
