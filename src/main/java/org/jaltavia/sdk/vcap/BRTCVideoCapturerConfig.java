package org.jaltavia.sdk.vcap;

/**
 * How a capturer is set up: the preferred camera, the camera enumerator and whether it captures to
 * a texture, and a rotation that overrides the device's (-1: none).
 */
public class BRTCVideoCapturerConfig {
    public String preferredCameraId = "";
    public String cameraEnumType;
    public boolean cameraToTexture = true;
    public int overrideRotation = -1;
    public BRTCCameraCaptureWrapper.CameraFacing cameraFacing = BRTCCameraCaptureWrapper.CameraFacing.FRONT;
}
