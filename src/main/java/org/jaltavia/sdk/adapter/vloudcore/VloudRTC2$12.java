/*
 * Relays a remote stream's first frame size to the listener proxy on the RTC task queue, tagged
 * with the captured uid and stream type.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

/**
 * Same as VloudRTC2$11. Both the enum form and the int form get the captured
 * uid.
 */
class VloudRTC2$12 implements RenderCallback {
    final VloudRTC2 this$0;
    final int val$streamType;
    final String val$uid;

    public VloudRTC2$12(VloudRTC2 rtc, int streamType, String uid) {
        this.this$0 = rtc;
        this.val$streamType = streamType;
        this.val$uid = uid;
    }

    @Override
    public void onFrameSize(int width, int height) {
        int streamType = this.val$streamType;
        String uid = this.val$uid;
        this.this$0.postTask(() -> notifyFirstVideoFrame(streamType, width, height, uid));
    }

    private void notifyFirstVideoFrame(int streamType, int width, int height, String uid) {
        // The enum form is derived with fromInt from the same int, so both calls describe one
        // stream.
        this.this$0.listenerProxy.onFirstVideoFrame(uid, BRTCDef.BRTCVideoStreamType.fromInt(streamType), width, height);
        this.this$0.listenerProxy.onFirstVideoFrame(uid, streamType, width, height);
    }
}
