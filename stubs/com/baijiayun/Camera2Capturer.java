package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's camera capturer (closed SDK; a camera is a device): the device
 * has a back camera "0" and a front camera "1"; frames are blue from the back and green from the
 * front camera.
 */
public class Camera2Capturer extends VideoCapturer {
    public static final int BACK_COLOR = 0xFF1565C0;
    public static final int FRONT_COLOR = 0xFF2E7D32;
    private volatile String cameraName;

    public Camera2Capturer(String cameraName) {
        this.cameraName = cameraName;
    }

    public static String[] getDeviceNames() {
        return new String[] {"0", "1"};
    }

    public static boolean isFrontFacing(String name) {
        return "1".equals(name);
    }

    public String getCameraName() {
        return cameraName;
    }

    public void switchCamera(String name) {
        cameraName = name;
    }

    @Override
    protected int frameColor() {
        return isFrontFacing(cameraName) ? FRONT_COLOR : BACK_COLOR;
    }
}
