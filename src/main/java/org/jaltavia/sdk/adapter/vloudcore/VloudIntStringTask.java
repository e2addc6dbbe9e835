/*
 * Defers an (int, userId) callback on a CoreEventListener; the constructor's argument order, not a
 * mode argument, chooses the dispatcher.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches int+string callbacks of the core event listener. */
public final class VloudIntStringTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final int number;
    public final String userId;
    public final int mode;

    /**
     * The (int, String) order sets mode 0, which gives dispatchSwitchRole.
     */
    public VloudIntStringTask(VloudRTC2.CoreEventListener owner, int number, String userId) {
        this.mode = 0;
        this.owner = owner;
        this.number = number;
        this.userId = userId;
    }

    /**
     * The (String, int) order sets mode 1, which gives dispatchRemoteUserLeaveRoom; as in
     * ProxyIntStringTask, each argument order leads to the same kind of callback, though the mode
     * numbers are swapped.
     */
    public VloudIntStringTask(VloudRTC2.CoreEventListener owner, String userId, int number) {
        this.mode = 1;
        this.owner = owner;
        this.userId = userId;
        this.number = number;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchSwitchRole(owner, number, userId);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchRemoteUserLeaveRoom(owner, number, userId);
                break;
        }
    }
}
