package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

/**
 * Remote first frame. Both the enum overload and the int overload carry
 * the captured userId. Both use the same stream type.
 */
class VloudRTC2$11 implements RenderCallback {
    final VloudRTC2 this$0;
    final int val$streamType;
    final String val$userId;

    public VloudRTC2$11(VloudRTC2 rtc, int streamType, String userId) {
        this.this$0 = rtc;
        this.val$streamType = streamType;
        this.val$userId = userId;
    }

    @Override
    public void onFrameSize(int width, int height) {
        int streamType = this.val$streamType;
        String userId = this.val$userId;
        this.this$0.postTask(() -> notifyFirstVideoFrame(streamType, width, height, userId));
    }

    private void notifyFirstVideoFrame(int streamType, int width, int height, String userId) {
        this.this$0.listenerProxy.onFirstVideoFrame(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType), width, height);
        this.this$0.listenerProxy.onFirstVideoFrame(userId, streamType, width, height);
    }
}
