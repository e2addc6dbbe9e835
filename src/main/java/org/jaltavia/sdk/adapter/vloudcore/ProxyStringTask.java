/*
 * Passes one String unchanged to one of six BRTCListenerProxy dispatchers, chosen by the mode
 * fixed at construction.
 */
package org.jaltavia.sdk.adapter.vloudcore;

/** Dispatches single-string callbacks on the listener proxy. */
public final class ProxyStringTask implements Runnable {
    public final BRTCListenerProxy owner;
    public final String value;
    public final int mode;

    public ProxyStringTask(BRTCListenerProxy owner, String value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Mode 0 reports a removed mix stream and 1 a remote user entering; 2 and 4 give the
        // transcode start and stop notices, and 3 the first audio frame; every other value, such
        // as 5, reports the room sync.
        switch (mode) {
            case 0:
                BRTCListenerProxy.invokeMixStreamRemoved(owner, value);
                break;
            case 1:
                BRTCListenerProxy.invokeRemoteUserEnterRoom(owner, value);
                break;
            case 2:
                BRTCListenerProxy.invokeStartTranscode(owner, value);
                break;
            case 3:
                BRTCListenerProxy.invokeFirstAudioFrame(owner, value);
                break;
            case 4:
                BRTCListenerProxy.invokeStopTranscode(owner, value);
                break;
            default:
                BRTCListenerProxy.invokeRoomSynced(owner, value);
                break;
        }
    }
}
