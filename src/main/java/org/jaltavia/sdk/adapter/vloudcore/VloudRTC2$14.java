/*
 * Turns screen-capture events into RTC reports. A start is only logged, and certain errors become
 * error -1308. A stop is forwarded on the RTC task queue as the reason's value.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.vcap.BRTCScreenCaptureWrapper;

class VloudRTC2$14 implements BRTCScreenCaptureWrapper.ScreenCapturerEventListener {
    final VloudRTC2 this$0;

    public VloudRTC2$14(VloudRTC2 rtc) {
        this.this$0 = rtc;
    }

    @Override
    public void onScreenCaptureStarted() {
        LogUtil.i("BRTC-Impl", "#onScreenCaptureStarted");
    }

    @Override
    public void onScreenCaptureError(BRTCScreenCaptureWrapper.ScreenShareErrorCode screenShareErrorCode, String description) {
        LogUtil.i("BRTC-Impl", "#onScreenCaptureStarted, code=" + screenShareErrorCode + ", description: " + description);
        // The five listed codes report -1308 with the description and the flag true; any other
        // code is only logged.
        switch (screenShareErrorCode) {
            case INVALID_MEDIA_PROJECTION_REQUEST_CODE:
            case MEDIA_PROJECTION_PERMISSION_DENIED:
            case INVALID_STATE:
            case ALREADY_START:
            case NOT_READY:
                this.this$0.reportError(-1308, description, true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScreenCaptureStoped(BRTCScreenCaptureWrapper.ScreenStopReason reason) {
        // Posted to the RTC task queue, so both the log line and the listener call run there.
        this.this$0.postTask(() -> notifyScreenStopped(reason));
    }

    private void notifyScreenStopped(BRTCScreenCaptureWrapper.ScreenStopReason reason) {
        LogUtil.i("BRTC-Impl", "#onScreenCaptureStoped: " + reason);
        this.this$0.listenerProxy.onScreenCaptureStoped(reason.value);
    }
}
