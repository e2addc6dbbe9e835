/*
 * Defers a single-userId notice on a CoreEventListener; the only int is the mode, which picks the
 * first audio frame dispatcher for 0 and the remote user enter room dispatcher for any other
 * value.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches single-string callbacks of the core event listener. */
public final class VloudStringIntTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final String userId;
    public final int mode;

    public VloudStringIntTask(VloudRTC2.CoreEventListener owner, String userId, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchFirstAudioFrame(owner, userId);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchRemoteUserEnterRoom(owner, userId);
                break;
        }
    }
}
