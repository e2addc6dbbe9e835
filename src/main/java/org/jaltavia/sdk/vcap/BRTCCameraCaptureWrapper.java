/*
 * Drives a Camera2Capturer for the video pipeline. startCapture chooses a camera: a preferred id
 * that exists, else the first whose facing matches, else the first listed. It creates and
 * initializes the capturer once and on later starts switches it instead, with the listener told of
 * opening and opened around the start. Captured frames go through an internal observer that marks
 * the first frame and counts frames for the rate the stats provider reports. It rebuilds each
 * frame with the override rotation or the current rotation before passing it to the proxy
 * observer.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;
import android.os.SystemClock;

import com.baijiayun.Camera2Capturer;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CapturerObserver;
import com.baijiayun.VideoFrame;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.adapter.vloudcore.BRTCInnerVideoFrameListener;
import org.jaltavia.webrtc.sdk.BRTCCoreDeviceMetrics;

/**
 * The camera capturer: picks the preferred camera, or the one facing as asked, captures at the
 * requested size and rate (frames turned by the capture rotation) and tells its events listener
 * about the camera opening, its first frame, switches and closing.
 */
public class BRTCCameraCaptureWrapper extends BRTCVideoCapturerWrapper {
    /**
     * Static and atomic, so ids stay distinct across instances: Camera_1, Camera_2, and so on.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    public enum CameraFacing {
        FRONT,
        BACK
    }

    public interface CameraCapturerEventListener {
        void onCameraOpening(String cameraName);

        void onCameraOpened(String cameraName);

        void onFirstFrameAvailable(String cameraName);

        void onCameraClosed(String cameraName);

        void onCameraDisconnected(String cameraName);

        void onCameraError(String cameraName, com.baijiayun.CameraSession.FailureType errorType, String errorDescription);

        void onCameraStartError(String cameraName, com.baijiayun.CameraSession.FailureType errorType, String errorDescription);

        void onCameraFreezed(String cameraName, String errorDescription);

        void onCameraSwitchDone(String cameraName, boolean isFrontCamera);

        void onCameraSwitchError(String cameraName, String errorDescription);
    }

    private Camera2Capturer capturer;
    private CameraCapturerEventListener eventListener;
    private CameraFacing cameraFacing = CameraFacing.FRONT;
    private String preferredCameraId = "";
    private String cameraEnumType;
    private boolean cameraToTexture = true;
    /**
     * -1 means no override; any value of 0 or more replaces the rotation in outgoing frames.
     */
    private int overrideRotation = -1;
    /**
     * Read on every captured frame; volatile, so a value set on another thread is seen there.
     */
    private volatile int rotation;
    private int width;
    private int height;
    private int framerate;
    private boolean autoFocus = true;
    private boolean torch;
    /**
     * Cleared by each startCapture, so the first-frame event fires once per start.
     */
    private volatile boolean firstFrame;
    private long firstFrameMs;
    private long frames;
    /**
     * Average frames per second since the first frame, frames * 1000 / elapsed ms; e.g. 300 frames
     * over 10000 ms gives 30. Gives 0 before any frame or when no time has passed.
     */
    private final BRTCCoreDeviceMetrics.StatsProvider capturerStats = () -> {
        long ms = SystemClock.elapsedRealtime() - firstFrameMs;
        return frames == 0 || ms <= 0 ? 0f : frames * 1000f / ms;
    };

    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            proxyCaptureObserver.onCapturerStarted(success);
        }

        @Override
        public void onCapturerStopped() {
            proxyCaptureObserver.onCapturerStopped();
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            // Only the first frame after a start reports onFirstFrameAvailable and sets the time
            // the rate counts from.
            if (!firstFrame) {
                firstFrame = true;
                firstFrameMs = SystemClock.elapsedRealtime();
                if (eventListener != null) {
                    eventListener.onFirstFrameAvailable(capturer.getCameraName());
                }
            }
            frames++;
            // A non-negative override wins; e.g. override -1 with rotation 90 gives 90, and
            // override 0 gives 0.
            int turn = overrideRotation >= 0 ? overrideRotation : rotation;
            // The new frame keeps the size, colour and timestamp and carries only the chosen
            // rotation.
            proxyCaptureObserver.onFrameCaptured(
                    new VideoFrame(frame.getWidth(), frame.getHeight(), turn, frame.getColor(), frame.getTimestampNs()));
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean callBeforeMirror) {
            // The mirror flag is not read; both overloads take the same path.
            onFrameCaptured(frame);
        }
    };

    public BRTCCameraCaptureWrapper(Context context) {
        super(context, false);
    }

    @Override
    public void createUniqueId() {
        capturerUniqueId = "Camera_" + ids.incrementAndGet();
    }

    @Override
    public void init(BRTCVideoCapturerConfig config) {
        cameraFacing = config.cameraFacing;
        preferredCameraId = config.preferredCameraId;
        cameraEnumType = config.cameraEnumType;
        cameraToTexture = config.cameraToTexture;
        overrideRotation = config.overrideRotation;
    }

    private String selectCamera() {
        // The preferred id counts only when it is non-empty and in the current device list.
        if (!preferredCameraId.isEmpty() && Arrays.asList(Camera2Capturer.getDeviceNames()).contains(preferredCameraId)) {
            return preferredCameraId;
        }
        for (String name : Camera2Capturer.getDeviceNames()) {
            // Takes the first camera whose front-facing flag matches the wanted facing.
            if (Camera2Capturer.isFrontFacing(name) == (cameraFacing == CameraFacing.FRONT)) {
                return name;
            }
        }
        return Camera2Capturer.getDeviceNames()[0];
    }

    @Override
    public synchronized void startCapture(int requestedWidth, int requestedHeight, int requestedFramerate) {
        // Size and rate are stored so that resetCameraCapture can restart with them.
        width = requestedWidth;
        height = requestedHeight;
        framerate = requestedFramerate;
        String name = selectCamera();
        // The capturer is built and initialized only once; later starts reuse it and only switch
        // to the newly chosen camera.
        if (capturer == null) {
            capturer = new Camera2Capturer(name);
            capturer.initialize(surfaceTextureHelper, context, observer);
        } else {
            capturer.switchCamera(name);
        }
        if (eventListener != null) {
            eventListener.onCameraOpening(name);
        }
        // Reset before starting, so the first-frame event and the rate count from this start.
        firstFrame = false;
        frames = 0;
        capturer.startCapture(width, height, framerate);
        if (eventListener != null) {
            eventListener.onCameraOpened(name);
        }
    }

    @Override
    public synchronized void stopCapture() {
        // Unless the capturer exists and is capturing, nothing stops and no closed event is sent.
        if (capturer != null && capturer.isCapturing()) {
            capturer.stopCapture();
            if (eventListener != null) {
                eventListener.onCameraClosed(capturer.getCameraName());
            }
        }
    }

    /** Stops and starts again at the same size, with the camera chosen now. */
    public synchronized void resetCameraCapture() {
        // Only a running capture restarts; the restart chooses the camera again from the current
        // preferred id and facing. Java monitors are reentrant, so the nested synchronized calls
        // do not block.
        if (capturer != null && capturer.isCapturing()) {
            stopCapture();
            startCapture(width, height, framerate);
        }
    }

    public void setCameraCapturerEventListener(CameraCapturerEventListener listener) {
        eventListener = listener;
    }

    public void setCaptureFrameListener(BRTCInnerVideoFrameListener listener) {
        defaultVideoProcessor.setCaptureFrameListener(listener);
    }

    /** Returns whether the setting changed. */
    public boolean setCameraEnumerator(String enumType, boolean toTexture) {
        // Reports a change when either the type or the texture flag differs; enumType must not be
        // null, as equals is called on it.
        boolean changed = !enumType.equals(cameraEnumType) || toTexture != cameraToTexture;
        cameraEnumType = enumType;
        cameraToTexture = toTexture;
        return changed;
    }

    /** Returns whether the setting changed. */
    public boolean setPreferredCameraId(String cameraId) {
        // A later start uses the new id only if it names an existing camera.
        boolean changed = !preferredCameraId.equals(cameraId);
        preferredCameraId = cameraId;
        return changed;
    }

    /** Returns whether the setting changed. */
    public boolean setCameraFacing(CameraFacing facing) {
        boolean changed = cameraFacing != facing;
        cameraFacing = facing;
        return changed;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    /** Turns the other way: the front camera after the back one, and the reverse. */
    public void switchCamera() {
        // Picks the first camera whose facing differs from the current setting; with none, nothing
        // happens and no event is sent.
        for (String name : Camera2Capturer.getDeviceNames()) {
            if (Camera2Capturer.isFrontFacing(name) != (cameraFacing == CameraFacing.FRONT)) {
                switchCameraWithId(name);
                return;
            }
        }
    }

    public synchronized void switchCameraWithId(String cameraId) {
        // An unknown id only produces onCameraSwitchError, and the facing stays as it was.
        if (!Arrays.asList(Camera2Capturer.getDeviceNames()).contains(cameraId)) {
            if (eventListener != null) {
                eventListener.onCameraSwitchError(cameraId, "No camera " + cameraId);
            }
            return;
        }
        // Facing follows the chosen camera even with no capturer yet, so a later start without a
        // valid preferred id picks this facing.
        cameraFacing = Camera2Capturer.isFrontFacing(cameraId) ? CameraFacing.FRONT : CameraFacing.BACK;
        if (capturer != null) {
            capturer.switchCamera(cameraId);
        }
        if (eventListener != null) {
            // Reported once capturer.switchCamera returns, or straight away when there is no
            // capturer.
            eventListener.onCameraSwitchDone(cameraId, cameraFacing == CameraFacing.FRONT);
        }
    }

    /** The camera capturing now, or "" when none is. */
    public String getCurrentSelectCameraName() {
        // Empty when no capturer exists or it is stopped.
        return capturer != null && capturer.isCapturing() ? capturer.getCameraName() : "";
    }

    public String[] getCameraNames() {
        return Camera2Capturer.getDeviceNames();
    }

    public List<CameraEnumerationAndroid.CaptureFormat> getCameraSupportFormats(String cameraId) {
        // The same fixed five sizes, whatever cameraId is given.
        return Arrays.asList(new CameraEnumerationAndroid.CaptureFormat(1280, 720),
                new CameraEnumerationAndroid.CaptureFormat(960, 540), new CameraEnumerationAndroid.CaptureFormat(640, 480),
                new CameraEnumerationAndroid.CaptureFormat(640, 360), new CameraEnumerationAndroid.CaptureFormat(320, 240));
    }

    /** The turn the frames are captured with, unless an override rotation is set. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOverrideRotation(int overrideRotation) {
        this.overrideRotation = overrideRotation;
    }

    public BRTCCoreDeviceMetrics.StatsProvider getCapturerStatsListener() {
        return capturerStats;
    }

    public int enableCameraAutoFocus(boolean enabled) {
        autoFocus = enabled;
        return 0;
    }

    public boolean isCameraAutoFocusEnable() {
        return autoFocus;
    }

    public int setFocusPosition(int x, int y) {
        return 0;
    }

    /** Only the back camera has a torch. */
    public boolean isCameraTorchSupported() {
        // Decided from the facing setting, not from the device.
        return cameraFacing == CameraFacing.BACK;
    }

    public boolean enableTorch(boolean enabled) {
        // The torch is on only when supported and asked for; the return value gives support, not
        // the new state.
        torch = isCameraTorchSupported() && enabled;
        return isCameraTorchSupported();
    }

    public boolean isCameraZoomSupported() {
        return true;
    }

    public Float getCameraZoomMaxRatio() {
        return 4.0f;
    }

    public void setZoom(float zoomRatio) {
    }
}
