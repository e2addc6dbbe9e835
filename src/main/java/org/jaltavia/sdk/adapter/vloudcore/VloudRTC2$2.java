/*
 * Handles camera capturer events for an RTC instance: it reports readiness, facing changes and
 * failures, and restarts capture after faults. Errors, disconnects, freezes and start errors each
 * report a platform error at once and schedule a restart 2 seconds later. The shared
 * cameraExceptionRecoveryRetryCount limits restarts to ten between first frames. After that, a
 * -1326 error is reported instead.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.CameraSession;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper;

class VloudRTC2$2 implements BRTCCameraCaptureWrapper.CameraCapturerEventListener {
    final VloudRTC2 this$0;

    public VloudRTC2$2(VloudRTC2 rtc) {
        this.this$0 = rtc;
    }

    @Override
    public void onCameraOpening(String cameraName) {
        LogUtil.i("BRTC-Impl", "camera: " + cameraName + " is opening");
    }

    @Override
    public void onCameraOpened(String cameraName) {
        LogUtil.i("BRTC-Impl", "camera: " + cameraName + " is opened");
        this.this$0.listenerProxy.onCameraDidReady();
        this.this$0.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "摄像头成功开启");
    }

    @Override
    public void onFirstFrameAvailable(String cameraName) {
        LogUtil.i("BRTC-Impl", "The first frame captured from camera device");
        // A captured frame shows that capture works again, so the restart budget is refilled.
        this.this$0.cameraExceptionRecoveryRetryCount = 0;
    }

    @Override
    public void onCameraError(String cameraName, CameraSession.FailureType failureType, String errorDescription) {
        LogUtil.e("BRTC-Impl", "Camera(" + cameraName + ") occur error: " + failureType + ", " + errorDescription);
        recoveryCamera();
        this.this$0.reportPlatformError(-1303, "[" + failureType + "]" + errorDescription);
    }

    @Override
    public void onCameraDisconnected(String cameraName) {
        LogUtil.w("BRTC-Impl", "Camera disconnected");
        recoveryCamera();
        this.this$0.reportPlatformError(-1325, "Camera disconnected");
    }

    @Override
    public void onCameraClosed(String cameraName) {
        LogUtil.i("BRTC-Impl", "Camera closed");
    }

    @Override
    public void onCameraFreezed(String cameraName, String description) {
        LogUtil.w("BRTC-Impl", "Camera frozen:" + description);
        recoveryCamera();
        this.this$0.reportPlatformError(-1324, description);
    }

    @Override
    public void onCameraStartError(String cameraName, CameraSession.FailureType failureType, String errorDescription) {
        LogUtil.e("BRTC-Impl", "Camera(" + cameraName + ") start error: " + failureType + ", " + errorDescription);
        recoveryCamera();
        this.this$0.reportPlatformError(-1301, "[" + failureType + "]" + errorDescription);
    }

    @Override
    public void onCameraSwitchDone(String cameraName, boolean isFrontFacing) {
        this.this$0.isFrontFacing = isFrontFacing;
        // Updates the RTC's own facing flag and tells the view manager about the local user's new
        // facing.
        this.this$0.videoViewManager.cameraFacingChanged(this.this$0.roomConfig.userId, isFrontFacing);
    }

    @Override
    public void onCameraSwitchError(String cameraName, String errorDescription) {
        LogUtil.e("BRTC-Impl", "Camera switch error: " + errorDescription);
        // Unlike the other failures, a switch error does not schedule a restart.
        this.this$0.reportPlatformError(-1316, errorDescription);
    }

    private void recoveryCamera() {
        // Each failure schedules its own retry. Several faults in quick succession therefore queue
        // several restarts, and each one uses up one count.
        this.this$0.postDelayedTask(() -> retryRecovery(), 2000L);
    }

    private void retryRecovery() {
        // Example: after ten restarts with no first frame, the count is 10, so the next retry
        // reports -1326 and does not restart.
        if (this.this$0.cameraExceptionRecoveryRetryCount < 10) {
            VloudRTC2 rtc = this.this$0;
            rtc.cameraExceptionRecoveryRetryCount = rtc.cameraExceptionRecoveryRetryCount + 1;
            resetPreview();
            return;
        }
        this.this$0.reportPlatformError(-1326, "Camera exception recovery max retries");
    }

    private void resetPreview() {
        this.this$0.addLogToDebugPanel(BRTCDef.BRTCLogLevel.BRTCLogLevelWarn, "重启摄像头采集");
        // With no capturer wrapper nothing restarts, yet the count has already been raised.
        if (this.this$0.cameraCapturerWrapper != null) {
            this.this$0.cameraCapturerWrapper.stopCapture();
            // Restarts capture with the current send config's resolution and frame rate.
            this.this$0.cameraCapturerWrapper.startCapture(this.this$0.cameraSendVideoConfig.resolution.width, this.this$0.cameraSendVideoConfig.resolution.height, this.this$0.cameraSendVideoConfig.frameRate);
        }
    }
}
