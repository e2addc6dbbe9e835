/*
 * Relays the local user's first frame size to the listener proxy on the RTC task queue.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

class VloudRTC2$10 implements RenderCallback {
    final VloudRTC2 this$0;

    public VloudRTC2$10(VloudRTC2 rtc) {
        this.this$0 = rtc;
    }

    @Override
    public void onFrameSize(int width, int height) {
        this.this$0.postTask(() -> notifyFrameSize(width, height));
    }

    private void notifyFrameSize(int width, int height) {
        // The size is reported twice under roomConfig.userId: once as the big stream by enum and
        // once as int 0.
        this.this$0.listenerProxy.onFirstVideoFrame(this.this$0.roomConfig.userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, width, height);
        this.this$0.listenerProxy.onFirstVideoFrame(this.this$0.roomConfig.userId, 0, width, height);
    }
}
