/*
 * Defers a (userId, available) notice on a CoreEventListener and chooses the dispatcher by mode.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches (userId, flag) callbacks of the core event listener. */
public final class VloudStringBooleanTask implements Runnable {
    public final VloudRTC2.CoreEventListener owner;
    public final String userId;
    /**
     * Passed as the boolean to every branch, including the remote video fallback.
     */
    public final boolean available;
    public final int mode;

    public VloudStringBooleanTask(VloudRTC2.CoreEventListener owner, String userId, boolean available, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
        this.available = available;
    }

    @Override
    public void run() {
        // The mode order differs from ProxyStringBooleanTask: here 0 is sub stream, 1 video and 2
        // audio, and any other value is the remote video fallback, so the two task types cannot
        // share mode numbers.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchUserSubStreamAvailable(owner, userId, available);
                break;
            case 1:
                VloudRTC2.CoreEventListener.dispatchUserVideoAvailable(owner, userId, available);
                break;
            case 2:
                VloudRTC2.CoreEventListener.dispatchUserAudioAvailable(owner, userId, available);
                break;
            default:
                VloudRTC2.CoreEventListener.dispatchRemoteVideoFallback(owner, userId, available);
                break;
        }
    }
}
