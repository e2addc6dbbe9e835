package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The view that shows this device's camera: it opens the front or back camera, shows its preview
 * on its surface and releases the camera when it leaves the window. A device without such a camera
 * shows nothing.
 */
public class LPCameraView extends SurfaceView {

    private Camera camera;

    public LPCameraView(Context context) {
        super(context);
    }

    public LPCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the preview of the front (true) or back camera; a camera already open is closed first. */
    public void startPreview(boolean front) {
        release();
        int id = cameraId(front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        if (id < 0) {
            return;
        }
        camera = Camera.open(id);
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            release();
            return;
        }
        camera.startPreview();
    }

    /** The camera showing now; null when none is open. */
    public Camera getCamera() {
        return camera;
    }

    private static int cameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
