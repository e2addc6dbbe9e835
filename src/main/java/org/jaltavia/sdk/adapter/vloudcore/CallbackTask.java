/*
 * Runnable that carries an owner, a payload and a count, and on run hands them to one of two
 * volume dispatch methods chosen by kind: kind 0 goes to VloudRTC2.AnonymousClass1 with a
 * BRTCCoreVolumeInfo array, and any other kind goes to BRTCListenerProxy with an ArrayList.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.util.ArrayList;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final int count;

    public CallbackTask(Object owner, Object data, int count, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.count = count;
    }

    @Override
    public final void run() {

        // The casts are only checked here, so an owner or data of the wrong type fails with
        // ClassCastException when run executes, not at construction.
        switch (kind) {
            case 0:
                VloudRTC2.AnonymousClass1.dispatchUserVoiceVolume((VloudRTC2.AnonymousClass1) owner,
                        (BRTCCoreVolumeInfo[]) data, count);
                break;
            default:
                BRTCListenerProxy.invokeUserVoiceVolume((BRTCListenerProxy) owner, (ArrayList) data, count);
                break;
        }

    }
}
