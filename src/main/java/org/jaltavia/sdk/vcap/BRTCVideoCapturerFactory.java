package org.jaltavia.sdk.vcap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the camera and screen capturers and destroys every one it made. A camera needs the camera
 * permission; without it the error callback is told and no capturer is made.
 */
public class BRTCVideoCapturerFactory {

    public enum VideoCaptureType {
        CAMERA,
        SCREEN
    }

    public interface ErrorCallback {
        void onError(String err);
    }

    private final Context context;
    private final List<BRTCVideoCapturerWrapper> capturers = new ArrayList<>();

    public BRTCVideoCapturerFactory(Context context) {
        this.context = context;
    }

    public BRTCVideoCapturerWrapper createVideoCapturer(VideoCaptureType type, ErrorCallback errorCallback) {
        return createVideoCapturer(type, new BRTCVideoCapturerConfig(), errorCallback);
    }

    public synchronized BRTCVideoCapturerWrapper createVideoCapturer(VideoCaptureType type, BRTCVideoCapturerConfig config,
                                                                     ErrorCallback errorCallback) {
        BRTCVideoCapturerWrapper capturer;
        if (type == VideoCaptureType.CAMERA) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                errorCallback.onError("No camera permission");
                return null;
            }
            capturer = new BRTCCameraCaptureWrapper(context);
        } else {
            capturer = new BRTCScreenCaptureWrapper(context);
        }
        capturer.init(config);
        capturers.add(capturer);
        return capturer;
    }

    /** Stops and destroys every capturer made here. */
    public synchronized void destroy() {
        for (BRTCVideoCapturerWrapper capturer : capturers) {
            capturer.stopCapture();
            capturer.destroy();
        }
        capturers.clear();
    }
}
