/*
 * Drives a CameraX camera that renders into a caller-supplied SurfaceTexture, behind the shared
 * camera controller interface. A worker thread calls startCapture, which posts binding to the main
 * thread and blocks on a latch until CameraX either asks this object for a preview surface or the
 * bind fails. stopCapture likewise posts the unbind to the main thread and waits for it. Zoom,
 * exposure, torch, focus and stabilization go through CameraControl or Camera2 interop options,
 * and their futures are only logged on the main thread. A session capture callback keeps ISO and
 * face rectangles current for the getters, and a camera-state observer turns CameraX errors into
 * SDK codes for the event callback.
 */
package com.tencent.liteav.videoproducer.capture.camerax;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.liteav.base.ContextUtils;
import com.tencent.liteav.base.lock.Lock2;
import com.tencent.liteav.base.util.ClampUtils;
import com.tencent.liteav.base.util.CameraErrorHandler;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.liteav.base.util.Rotation;
import com.tencent.liteav.base.util.Size;
import com.tencent.liteav.videoproducer.common.FpsRange;
import com.tencent.liteav.videoproducer.capture.CameraCaptureParams;
import com.tencent.liteav.videoproducer.capture.CameraControllerInterface;
import com.tencent.liteav.videoproducer.capture.CameraEventCallback;
import com.tencent.liteav.videoproducer.capture.CameraUtils;
import com.tencent.liteav.videoproducer.capture.FaceRect;
import com.tencent.liteav.videoproducer.capture.FaceRectHolder;
import com.tencent.liteav.videoproducer.producer.config.StabilizationMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also acts as the Preview's SurfaceProvider, so CameraX calls back into onSurfaceRequested once
 * the use case is bound; that callback is what completes a successful startCapture.
 */
public class CameraXController extends CameraControllerInterface implements Preview.SurfaceProvider {
    private static final String TAG = "CameraXController";
    /**
     * Bounds only the wait for the camera provider future inside bindPreview; the caller's wait on
     * captureLatch has no timeout.
     */
    private static final long BIND_TIMEOUT_MS = 5000;

    private final CameraErrorHandler       errorHandler;
    private final Handler mainHandler;
    private final Executor                 mainExecutor;
    private final Lock2 lock = new Lock2();

    /**
     * Created per startCaptureInternal call and counted down exactly by setBindResult or
     * stopCapture, releasing the thread blocked in startCaptureInternal.
     */
    private CountDownLatch captureLatch;
    /**
     * Written before the latch is counted down, so the released thread reads the final bind
     * outcome.
     */
    private final AtomicBoolean                   bindResult        = new AtomicBoolean(false);
    private ProcessCameraProvider cameraProvider;
    private SimpleLifecycleOwner lifecycleOwner;
    /**
     * Set and cleared only on the main thread in bindPreview and unbindPreview; other methods copy
     * it to a local before use because it can become null at any time.
     */
    private volatile Camera mCamera;
    /**
     * Becomes PREVIEWING only after startCaptureInternal returns true, and IDLE at the end of
     * stopCapture; startCapture refuses to run unless it is IDLE.
     */
    private CameraStatus  cameraStatus = CameraStatus.IDLE;
    private volatile boolean                      frontCamera       = true;
    private volatile SurfaceTexture surfaceTexture;
    private volatile Size                   previewSize;
    private volatile List<Size> supportedPreviewSizes;
    /**
     * Taken from the selected camera in bindPreview and reset to NORMAL on stop; it is also the
     * rotation handed to faceRectHolder.
     */
    private volatile Rotation sensorRotation = Rotation.NORMAL;
    /**
     * Null means no valid correction angle was set, in which case bindPreview and the aspect-ratio
     * check fall back to sensorRotation.
     */
    private volatile Rotation correctionRotation = null;
    /**
     * Passed through unchanged to CameraUtils.findBestPreviewSize; a change only takes effect on
     * the next bind or aspect-ratio check.
     */
    private volatile int                          resolutionStrategy     = 1;
    /**
     * Read once in bindPreview when choosing the AE target FPS range, so toggling it during
     * capture has no effect until the next startCapture.
     */
    private volatile boolean                      dynamicFpsEnabled = false;

    /**
     * Normalized zoom in [0, 1], not a ratio; it survives stopCapture and is reapplied by
     * updateZoomRatio on the next start.
     */
    private float zoomLevel     = 0;
    /**
     * Kept across stopCapture and reapplied by updateExposureCompensation after each successful
     * bind.
     */
    private float exposureNormalization          = 0;
    private float minZoomRatio         = 1;
    private float maxZoomRatio         = 1;
    private boolean torchEnabled       = false;

    private boolean  tapToFocusEnabled      = true;
    /**
     * Probed once per start with a centre AF metering action; false until then and after stop.
     */
    private boolean  focusPositionSupported = false;
    /**
     * Guards against overlapping tap-to-focus requests; cleared in onAutoFocusResult or when
     * starting the request throws.
     */
    private final AtomicBoolean                   autoFocusing            = new AtomicBoolean(false);

    private StabilizationMode stabilizationMode = StabilizationMode.OFF;
    /**
     * Ensures the OIS/EIS capability query runs once per capture; cleared in both
     * startCaptureInternal and stopCapture.
     */
    private boolean  stabilityChecked       = false;
    private boolean  oisSupported           = false;
    private boolean  eisSupported           = false;

    private volatile CameraEventCallback          eventCallback;
    private volatile boolean                      faceDetectionEnabled   = false;
    /**
     * True only when bindPreview actually enabled face statistics; stopCapture uses it to decide
     * whether to switch face detection off again.
     */
    private volatile boolean                      faceDetectionActive    = false;
    private final FaceRectHolder                faceRectHolder         = new FaceRectHolder();
    /**
     * Read once per bind; see the face AE strategy note in bindPreview for how its values select
     * cameras.
     */
    private volatile int                          faceAeMode             = 0;
    /**
     * Sensor active array from the camera characteristics; face bounds are reported in this
     * coordinate space, so face updates are skipped while it is null.
     */
    private volatile Rect sensorActiveArea;
    /**
     * Refreshed on every completed capture result; 0 when the result carries no sensitivity or
     * after stop.
     */
    private volatile int                          currentIso             = 0;
    /**
     * Installed on the Preview through Camera2Interop in bindPreview, so it sees every completed
     * request of the session.
     */
    private final CameraCaptureSession.CaptureCallback             captureCallback        = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(
                CameraCaptureSession session,
                CaptureRequest request,
                CaptureResult result) {
            // Delegates to a static helper that takes the controller explicitly, keeping all
            // result handling in one place.
            onCaptureResult(CameraXController.this, result);
        }
    };

    public CameraXController(CameraErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        mainHandler = new Handler(Looper.getMainLooper());
        // All CameraX listeners and the bind/unbind work are dispatched through this executor, so
        // they run on the main looper.
        mainExecutor = mainHandler::post;
    }

    @Override
    public void setCameraRotationCorrectionValue(int angle) {
        // An angle that Rotation does not accept clears the correction instead of keeping an
        // earlier one.
        this.correctionRotation = Rotation.isValidDegrees(angle) ? Rotation.fromDegrees(angle) : null;
        LiteavLog.i(TAG, "camera rotation correction is " + this.correctionRotation);
    }

    @Override
    public boolean startCapture(CameraCaptureParams captureParams,
                                SurfaceTexture surfaceTexture,
                                CameraEventCallback callback) {
        // The call blocks until the main thread finishes binding, so running it on the main thread
        // would wait on itself.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LiteavLog.e(TAG, "startCapture must not be called on the UI thread");
            return false;
        }
        if (captureParams == null || surfaceTexture == null) {
            LiteavLog.e(TAG, "captureParams or surfaceTexture is null");
            return false;
        }
        // A second start without an intervening stopCapture is rejected, leaving the current
        // camera untouched.
        if (cameraStatus != CameraStatus.IDLE) {
            LiteavLog.e(TAG, "it's capturing, you should Stop first.");
            return false;
        }
        eventCallback = callback;
        // On failure stopCapture tears down anything bindPreview managed to create and resets
        // status to IDLE.
        final boolean success = startCaptureInternal(captureParams, surfaceTexture);
        if (!success) {
            stopCapture();
        } else {
            cameraStatus = CameraStatus.PREVIEWING;
        }
        return success;
    }

    @Override
    public void stopCapture() {
        // Releases a thread that may still be blocked in startCaptureInternal; bindResult is then
        // false, so that start fails.
        if (captureLatch != null) {
            captureLatch.countDown();
        }
        captureLatch = null;
        // Face detection is turned off on the live camera before unbinding, only if bindPreview
        // had switched it on.
        if (faceDetectionActive) {
            faceDetectionActive = false;
            Camera camera = mCamera;
            if (camera != null) {
                try {
                    CaptureRequestOptions options = new CaptureRequestOptions.Builder()
                            .setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                                    CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF)
                            .build();
                    logFutureResult(Camera2CameraControl.from(camera.getCameraControl())
                            .addCaptureRequestOptions(options), "stopFaceDetection", null);
                } catch (Throwable e) {
                    LiteavLog.w(TAG, "stopFaceDetection failed", e);
                }
            }
        }
        // Cleared before the unbind so a late onSurfaceRequested cannot leave a stale success
        // behind.
        bindResult.set(false);
        CountDownLatch latch = new CountDownLatch(1);
        // Unbinding must happen on the main thread; the latch makes stopCapture return only after
        // the camera is released, so the state reset below never races with live callbacks from
        // this binding.
        mainHandler.post(() -> unbindPreview(latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            LiteavLog.e(TAG, "stopCapture interrupted while waiting unbind preview", e);
        }
        // Zoom level, exposure normalization, tap-to-focus, face detection flags and the rotation
        // correction are deliberately not reset here and carry over to the next start.
        this.surfaceTexture = null;
        this.previewSize = null;
        this.supportedPreviewSizes = null;
        this.sensorRotation = Rotation.NORMAL;
        this.torchEnabled = false;
        this.maxZoomRatio = 1;
        this.minZoomRatio = 1;
        this.focusPositionSupported = false;
        this.autoFocusing.set(false);
        this.stabilityChecked = false;
        this.oisSupported = false;
        this.eisSupported = false;
        this.stabilizationMode = StabilizationMode.OFF;
        this.sensorActiveArea = null;
        this.currentIso = 0;
        this.faceRectHolder.reset();
        cameraStatus = CameraStatus.IDLE;
        LiteavLog.i(TAG, "stopCapture success");
    }

    @Override
    public void setZoom(float ratio) {
        // Out-of-range input is clamped rather than rejected, e.g. 1.5 becomes 1 (maximum zoom)
        // and -0.2 becomes 0.
        float newZoomLevel = ClampUtils.clamp(ratio, 0, 1);
        // Skipping unchanged values avoids issuing a redundant zoom request to the camera.
        if (zoomLevel == newZoomLevel) {
            return;
        }
        zoomLevel = newZoomLevel;
        updateZoomRatio();
    }

    @Override
    public void setResolutionStrategy(int strategy) {
        resolutionStrategy = strategy;
    }

    @Override
    public boolean isZoomSupported() {
        // maxZoomRatio stays 1 until startCaptureInternal reads the zoom state, so this reports
        // false before capture starts and after stop.
        return maxZoomRatio > 1;
    }

    @Override
    public int getMaxZoom() {
        // Rounds the ratio to the nearest integer, e.g. a max ratio of 4.5 reports 5 and 1.2
        // reports 1.
        return Math.round(maxZoomRatio);
    }

    @Override
    public void startAutoFocusAtPosition(final int x, final int y) {
        // focusPositionSupported is only true during a capture whose camera passed the
        // centre-point metering check in startCaptureInternal.
        if (!tapToFocusEnabled || !focusPositionSupported) {
            LiteavLog.i(TAG, "startAutoFocusAtPosition ignored, tap to focus is disabled or camera does not support auto focus");
            return;
        }
        final Camera camera = mCamera;
        if (camera == null) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition fail, mCameraStatus:" + cameraStatus);
            return;
        }
        final Size previewSize = this.previewSize;
        if (previewSize == null || previewSize.width <= 0 || previewSize.height <= 0) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition fail, preview size is null");
            return;
        }
        // x and y are pixel positions in the current preview size, so valid values are 0 to
        // width-1 and 0 to height-1; for a 1280x720 preview x=1280 is rejected.
        if (x < 0 || x >= previewSize.width || y < 0 || y >= previewSize.height) {
            LiteavLog.w(TAG, "startAutoFocusAtPosition invalid point (" + x + ", " + y + ")");
            return;
        }
        // Only one focus request may be in flight; the flag is reset in onAutoFocusResult when the
        // future completes.
        if (!autoFocusing.compareAndSet(false, true)) {
            LiteavLog.i(TAG, "startAutoFocusAtPosition ignored, is auto focusing");
            return;
        }
        try {
            // The factory turns the preview pixel into a normalized metering point, e.g. (640,
            // 360) on a 1280x720 preview is the centre.
            MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(previewSize.width, previewSize.height);
            MeteringPoint point = factory.createPoint(x, y);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE).build();
            ListenableFuture<FocusMeteringResult> future = camera.getCameraControl().startFocusAndMetering(action);
            // The listener runs on the main thread and must always reset autoFocusing, even if the
            // future fails or is cancelled.
            future.addListener(() -> onAutoFocusResult(future, x, y), mainExecutor);
        } catch (Exception e) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition failed, point:(" + x + ", " + y + ")", e);
            autoFocusing.set(false);
        }
    }

    @Override
    public boolean isTorchSupported() {
        final Camera camera = mCamera;
        if (camera == null) {
            return false;
        }
        return camera.getCameraInfo().hasFlashUnit();
    }

    @Override
    public void turnOnTorch(boolean enable) {
        // Only a change of the requested state triggers a torch request; if the camera is not yet
        // bound, the state is applied by updateTorch after the next start.
        if (torchEnabled == enable) {
            return;
        }
        LiteavLog.i(TAG, "turnOnTorch:" + enable);
        torchEnabled = enable;
        updateTorch();
    }

    @Override
    public void setExposureCompensation(int value) {
        final Camera camera = mCamera;
        if (camera == null) {
            LiteavLog.e(TAG, "setExposureCompensation fail, mCameraStatus:" + cameraStatus);
            return;
        }
        ExposureState exposureState = camera.getCameraInfo().getExposureState();
        if (!exposureState.isExposureCompensationSupported()) {
            LiteavLog.i(TAG, "camera doesn't support exposure compensation");
            return;
        }
        Range<Integer> range = exposureState.getExposureCompensationRange();
        // The raw index is clamped to the camera's range, e.g. 20 with a range of -12..12 becomes
        // 12.
        value = ClampUtils.clamp(value, range.getLower(), range.getUpper());
        logFutureResult(camera.getCameraControl().setExposureCompensationIndex(value),
                "setExposureCompensation", "exposure: " + value);
    }

    @Override
    public float getExposureCompensationStep() {
        final Camera camera = mCamera;
        if (camera == null) {
            LiteavLog.e(TAG, "getExposureCompensationStep fail, mCameraStatus:" + cameraStatus);
            return 0;
        }
        Rational step = camera.getCameraInfo().getExposureState().getExposureCompensationStep();
        // A NaN step is reported as 0, the same value returned when no camera is bound.
        if (step.isNaN()) {
            LiteavLog.e(TAG, "getExposureCompensationStep fail, step is NaN");
            return 0;
        }
        return step.floatValue();
    }

    @Override
    public void enableCameraDynamicFps(boolean enable) {
        // Only recorded here; bindPreview reads it when picking the FPS range.
        dynamicFpsEnabled = enable;
        LiteavLog.i(TAG, "enableCameraDynamicFps:" + enable);
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture == null) {
            // A request that arrives after stop has cleared the texture is declined and reported
            // as a failed bind.
            surfaceRequest.willNotProvideSurface();
            setBindResult(false);
            return;
        }
        android.util.Size size = surfaceRequest.getResolution();
        // The resolution CameraX actually granted becomes the preview size, which may differ from
        // the target resolution requested in bindPreview.
        previewSize = new Size(size.getWidth(), size.getHeight());
        faceRectHolder.setPreviewSize(size.getWidth(), size.getHeight());
        LiteavLog.i(TAG, "request surface, size:" + size.getWidth() + "x" + size.getHeight());
        // Sizing the texture buffers to the granted resolution keeps the producer's frames at the
        // size CameraX expects.
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        // The listener releases this Surface once CameraX reports it is done with it; the Surface
        // is not kept anywhere else.
        surfaceRequest.provideSurface(surface, mainExecutor, new SurfaceReleaseListener(surface));
        // This is the success signal for startCaptureInternal; bindPreview itself only reports
        // failures.
        setBindResult(true);
    }

    @Override
    public void setCameraStabilizationMode(int stabMode) {
        final StabilizationMode newMode = StabilizationMode.fromValue(stabMode);
        final Camera camera = mCamera;
        // When no camera is bound the request is dropped and stabilizationMode keeps its old
        // value, so the mode must be set after startCapture succeeds.
        if (newMode == stabilizationMode || camera == null) {
            return;
        }
        LiteavLog.i(TAG, "setCameraStabilizationMode:" + newMode);
        // The capability query uses the bound camera's characteristics and runs once per capture;
        // later mode changes reuse the cached flags.
        if (!stabilityChecked) {
            stabilityChecked = true;
            Camera checkCamera = mCamera;
            if (checkCamera == null) {
                LiteavLog.w(TAG, "checkCameraStabilizationAbility failed, status: " + cameraStatus);
                oisSupported = false;
                eisSupported = false;
            } else {
                CameraInfo cameraInfo = checkCamera.getCameraInfo();
                oisSupported = containsEnabledMode(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION));
                eisSupported = containsEnabledMode(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES));
                LiteavLog.i(TAG, "Front camera:" + frontCamera + ",check camera stabilization ability, OIS supported: "
                        + oisSupported + ", EIS supported: " + eisSupported);
            }
        }
        stabilizationMode = newMode;
        Camera currentCamera = mCamera;
        if (currentCamera == null) {
            LiteavLog.i(TAG, "applyStabilizationConfig skipped, camera is not ready");
            return;
        }
        try {
            final StabilizationConfig config;
            // HIGH and AUTO enable whatever the device offers, MEDIUM prefers OIS alone and falls
            // back to EIS, LOW uses EIS only, and OFF or an unknown mode disables both.
            switch (stabilizationMode) {
                case HIGH:
                case AUTO:
                    config = new StabilizationConfig(oisSupported, eisSupported);
                    break;
                case MEDIUM:
                    // With OIS available, MEDIUM turns EIS off even if the device also supports
                    // it.
                    if (oisSupported) {
                        config = new StabilizationConfig(true, false);
                    } else {
                        config = new StabilizationConfig(false, eisSupported);
                    }
                    break;
                case LOW:
                    config = new StabilizationConfig(false, eisSupported);
                    break;
                case OFF:
                default:
                    config = new StabilizationConfig(false, false);
                    break;
            }
            CaptureRequestOptions.Builder builder = new CaptureRequestOptions.Builder();
            builder.setCaptureRequestOption(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                    config.oisEnabled ? CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON :
                            CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    config.eisEnabled ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON :
                            CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            CaptureRequestOptions options = builder.build();
            logFutureResult(Camera2CameraControl.from(currentCamera.getCameraControl()).addCaptureRequestOptions(options),
                    "applyStabilizationConfig", "OIS:" + config.oisEnabled + ", EIS:" + config.eisEnabled);
        } catch (Throwable e) {
            LiteavLog.e(TAG, "applyStabilizationConfig failed", e);
        }
    }

    @Override
    public boolean isCameraFocusPositionInPreviewSupported() {
        return focusPositionSupported;
    }

    @Override
    public void enableTapToFocus(boolean enable) {
        // Disabling tap-to-focus also cancels any focus and metering already running on the bound
        // camera.
        if (tapToFocusEnabled != enable) {
            LiteavLog.i(TAG, "enableTapToFocus:" + enable);
            tapToFocusEnabled = enable;
            final Camera camera = mCamera;
            if (!tapToFocusEnabled && camera != null) {
                logFutureResult(camera.getCameraControl().cancelFocusAndMetering(),
                        "cancelFocusAndMetering", null);
            }
        }
    }

    @Override
    public boolean isCurrentPreviewSizeAspectRatioMatch(int requestWidth, int requestHeight, boolean strictMatch) {
        Size currentSize = previewSize;
        List<Size> sizes = supportedPreviewSizes;
        if (currentSize == null || sizes == null) {
            LiteavLog.w(TAG, "isCurrentPreviewSizeAspectRatioMatch fail, status:" + cameraStatus);
            return false;
        }
        // Uses the same rotation choice as bindPreview so the expected size is computed the same
        // way as when the camera was bound.
        Rotation rotation = this.correctionRotation == null ? sensorRotation : this.correctionRotation;
        Size expectSize = CameraUtils.findBestPreviewSize(
                sizes, rotation, requestWidth, requestHeight, resolutionStrategy);
        // Compares the granted preview size against the size bindPreview would choose now for the
        // requested dimensions; returns false while not capturing.
        return CameraUtils.isAspectRatioMatch(currentSize, expectSize, strictMatch);
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        Camera camera = mCamera;
        if (camera == null) {
            return false;
        }
        // True when the camera reports a maximum face count above zero.
        return supportsFaceDetection(camera.getCameraInfo());
    }

    @Override
    public void enableFaceDetection(boolean enable) {
        // Read by bindPreview for the next bind and by every capture result; turning it off stops
        // face updates immediately but leaves face statistics running until stop.
        faceDetectionEnabled = enable;
        LiteavLog.i(TAG, "enable face detection is: " + faceDetectionEnabled);
    }

    @Override
    public void setFaceAEStrategy(int value) {
        // Applied only at the next bind.
        faceAeMode = value;
        LiteavLog.i(TAG, "set enable camera face ae value is: " + faceAeMode);
    }

    @Override
    public int getCurrentCameraISO() {
        // Value from the most recent capture result, written on the capture callback thread.
        return currentIso;
    }

    @Override
    public int getCameraSystemRotationValue() {
        return sensorRotation.mValue;
    }

    @Override
    public Rotation getCameraSystemRotation() {
        return sensorRotation;
    }

    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public FaceRect getCameraFaceRect() {
        return faceRectHolder.getFaceRect();
    }

    @Override
    public void setExposureCompensationNormalization(float value) {
        this.exposureNormalization = value;
        updateExposureCompensation();
    }

    /**
     * Runs on the calling worker thread and returns only after the main-thread bind has finished
     * or failed.
     */
    private boolean startCaptureInternal(CameraCaptureParams captureParams, SurfaceTexture surfaceTexture) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            LiteavLog.e(TAG, "startCaptureInternal failed, application context is null");
            return false;
        }
        this.surfaceTexture = surfaceTexture;
        // A missing front/back choice in the params defaults to the front camera.
        this.frontCamera = captureParams.frontCamera == null || captureParams.frontCamera;
        this.stabilityChecked = false;
        try {
            bindResult.set(false);
            // Must exist before the provider listener is registered, because setBindResult counts
            // down whichever latch is current when it runs.
            captureLatch = new CountDownLatch(1);
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
            // Binding is posted to the main thread through the provider future's listener.
            future.addListener(() -> bindPreview(future, captureParams), mainExecutor);
            // Waits until onSurfaceRequested reports success, bindPreview or onSurfaceRequested
            // report failure, or stopCapture counts the latch down.
            captureLatch.await();
        } catch (InterruptedException e) {
            LiteavLog.e(TAG, "startCapture interrupted while waiting bind preview", e);
            setBindResult(false);
            return false;
        }
        // A false result covers every failure path above, including the surface request being
        // declined.
        if (!bindResult.get()) {
            return false;
        }

        final Camera camera = mCamera;
        if (camera != null) {
            // The zoom range is read once after binding; if the LiveData has no value yet the
            // range stays 1..1 and zoom is reported as unsupported.
            ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
            if (zoomState == null) {
                LiteavLog.w(TAG, "updateZoomLevelRange fail, zoom state is null");
            } else {
                minZoomRatio = zoomState.getMinZoomRatio();
                maxZoomRatio = zoomState.getMaxZoomRatio();
                LiteavLog.i(TAG, "updateZoomLevelRange, minZoomLevel:" + minZoomRatio + ", maxZoomLevel:" + maxZoomRatio);
            }
        }
        // Reapplies the zoom level, exposure normalization and torch state kept from before this
        // start to the newly bound camera.
        updateZoomRatio();
        updateExposureCompensation();
        updateTorch();

        Camera camera2 = mCamera;
        if (camera2 == null) {
            LiteavLog.w(TAG, "checkFocusMeteringAbility failed, status: " + cameraStatus);
            focusPositionSupported = false;
        } else {
            // A 1x1 factory with point (0.5, 0.5) addresses the centre of the frame, used only as
            // a probe for AF metering support.
            MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(1, 1);
            MeteringPoint point = factory.createPoint(0.5f, 0.5f);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build();
            focusPositionSupported = camera2.getCameraInfo().isFocusMeteringSupported(action);
            if (!focusPositionSupported) {
                LiteavLog.w(TAG, "Current " + (frontCamera ? "front camera" : "back camera") + " is not support focus position in preview.");
            }
        }
        LiteavLog.i(TAG, "startCaptureInternal success, zoomRange: (" + minZoomRatio + "," + maxZoomRatio
                + "), supportFocusMetering: " + focusPositionSupported);
        return true;
    }

    // Runs on the main thread once the camera provider is available.
    private void bindPreview(ListenableFuture<ProcessCameraProvider> future, CameraCaptureParams captureParams) {
        try {
            // The listener only fires once the provider future is done, so this get normally
            // returns at once; the timeout bounds any unexpected wait.
            cameraProvider = future.get(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            SimpleLifecycleOwner owner = new SimpleLifecycleOwner();
            lifecycleOwner = owner;
            ProcessCameraProvider provider = cameraProvider;
            // The thread check follows creation of the owner, so a failure here still leaves
            // lifecycleOwner for unbindPreview to destroy.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LiteavLog.e(TAG, "bindPreview must be called on UI thread");
                setBindResult(false);
                return;
            }
            // Clears any use cases left bound on the shared provider before binding the new
            // Preview.
            provider.unbindAll();
            boolean isFront = frontCamera;
            CameraSelector cameraSelector;
            if (isFront) {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            } else {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            }
            // May return null when no camera matches; the helpers below then fall back to defaults
            // or null.
            CameraInfo cameraInfo = selectCameraInfo(provider, cameraSelector);
            Rotation sensorRot = getSensorRotation(cameraInfo);
            // A valid correction angle overrides the sensor rotation for size selection, while the
            // sensor rotation is still what faces and getters use.
            Rotation cameraRotation = correctionRotation;
            if (cameraRotation == null) {
                cameraRotation = sensorRot;
            }
            List<Size> sizes = getSupportedPreviewSizes(cameraInfo);
            Size expectSize = CameraUtils.findBestPreviewSize(sizes, cameraRotation,
                    captureParams.width, captureParams.height, resolutionStrategy);
            android.util.Size targetResolution;
            // For a 90 or 270 degree rotation width and height are swapped, e.g. an expected
            // 1280x720 becomes a target of 720x1280; at 0 or 180 it stays 1280x720.
            if (cameraRotation != Rotation.ROTATION_90 && cameraRotation != Rotation.ROTATION_270) {
                targetResolution = new android.util.Size(expectSize.width, expectSize.height);
            } else {
                targetResolution = new android.util.Size(expectSize.height, expectSize.width);
            }
            int fps = captureParams.fps;
            Preview.Builder builder = new Preview.Builder()
                    .setTargetRotation(Surface.ROTATION_0)
                    .setTargetResolution(targetResolution);
            Camera2Interop.Extender<Preview> extender = new Camera2Interop.Extender<>(builder);
            // Every completed request of this session is delivered to onCaptureResult through this
            // callback.
            extender.setSessionCaptureCallback(captureCallback);
            // Malformed or missing FPS ranges are filtered out first; if no range is chosen the AE
            // target FPS option is left unset.
            FpsRange fpsRange = CameraUtils.findBestFpsRange(toFpsRanges(getCameraCharacteristic(cameraInfo,
                    CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)), fps, dynamicFpsEnabled);
            if (fpsRange != null) {
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        new Range<>(fpsRange.min, fpsRange.max));
            }
            // Face statistics need both the caller's request and a camera that reports a positive
            // maximum face count.
            boolean faceDetection = faceDetectionEnabled && supportsFaceDetection(cameraInfo);
            // Face AE strategy: 0 disables it, 2 applies to the front camera only, 3 to the back camera only.
            int aeStrategy = faceAeMode;
            boolean faceAe;
            // Any other nonzero strategy value applies to both cameras; e.g. strategy 2 on the
            // back camera makes the second clause false, so face AE stays off.
            if (aeStrategy != 0 && (aeStrategy != 2 || frontCamera) && (aeStrategy != 3 || !frontCamera)) {
                faceAe = containsEnabledMode(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES));
                if (!faceAe) {
                    LiteavLog.w(TAG, "enable face ae, but device not support.");
                }
            } else {
                faceAe = false;
            }
            // faceDetectionActive is set only on this path, so face AE alone does not feed
            // faceRectHolder.
            if (faceDetection) {
                extender.setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                        CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE);
                faceDetectionActive = true;
            }
            // Face AE also needs face statistics, so it turns them on and switches control to
            // face-priority scene mode.
            if (faceAe) {
                extender.setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                        CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE);
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_MODE,
                        CameraMetadata.CONTROL_MODE_USE_SCENE_MODE);
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_SCENE_MODE,
                        CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY);
            }
            LiteavLog.i(TAG, "createPreview, targetResolution:" + targetResolution + ", aeFpsRange:" + fpsRange
                    + ", faceDetection:" + faceDetection + ", faceAE:" + faceAe);
            Preview preview = builder.build();
            // Registering this controller as surface provider is what leads CameraX to call
            // onSurfaceRequested after binding.
            preview.setSurfaceProvider(this);
            // The Preview is bound to this call's own lifecycle owner, not to any Activity, so its
            // lifetime is controlled only by start and destroy here.
            mCamera = provider.bindToLifecycle(owner, cameraSelector, preview);
            // The observer is tied to the same owner, so it stops receiving updates once the owner
            // is destroyed in unbindPreview.
            mCamera.getCameraInfo().getCameraState().observe(owner, new CameraStateObserver());
            // Starting the owner after binding and observing lets CameraX open the camera.
            owner.start();
            // These fields are written after the camera is bound and before onSurfaceRequested can
            // release the waiting thread through the posted surface request.
            faceRectHolder.rotation = sensorRot.mValue;
            faceRectHolder.frontCamera = isFront;
            sensorRotation = sensorRot;
            supportedPreviewSizes = sizes;
            // Needed by onCaptureResult to map face bounds; null disables face updates for this
            // capture.
            sensorActiveArea = getCameraCharacteristic(cameraInfo, CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            LiteavLog.i(TAG, "bindPreview success, front:" + isFront + ", sensorRotation:" + sensorRot
                    + ", cameraRotation:" + cameraRotation + ", expectSize:" + expectSize
                    + ", targetResolution:" + targetResolution);
        } catch (Exception e) {
            LiteavLog.e(TAG, "bindPreview failed.", e);
            setBindResult(false);
        }
    }

    // Runs on the main thread; releases the camera and signals the waiting caller.
    private void unbindPreview(CountDownLatch latch) {
        // Each teardown step has its own try block so a failure in unbindAll still lets the owner
        // be destroyed and the latch be released.
        try {
            ProcessCameraProvider provider = cameraProvider;
            if (provider != null) {
                provider.unbindAll();
            }
        } catch (Exception e) {
            LiteavLog.w(TAG, "unbindAll failed", e);
        } finally {
            // Cleared even when unbindAll throws so a later stop does not reuse the provider.
            cameraProvider = null;
        }
        try {
            SimpleLifecycleOwner owner = lifecycleOwner;
            if (owner != null) {
                owner.destroy();
            }
        } catch (Exception e) {
            LiteavLog.w(TAG, "destroy lifecycleOwner failed", e);
        } finally {
            lifecycleOwner = null;
        }
        // Cleared on the main thread, the same thread that assigned it in bindPreview.
        mCamera = null;
        // Must run on every path; stopCapture blocks on this latch with no timeout.
        latch.countDown();
    }

    private void onAutoFocusResult(ListenableFuture<FocusMeteringResult> future, int x, int y) {
        try {
            // A future that completed with an error or was cancelled is logged here instead of
            // propagating.
            LiteavLog.i(TAG, "startAutoFocusAtPosition result:" + future.get().isFocusSuccessful()
                    + ", point:(" + x + ", " + y + ")");
        } catch (Exception e) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition failed, point:(" + x + ", " + y + ")", e);
        } finally {
            // Resetting in finally allows the next tap-to-focus request regardless of the outcome.
            autoFocusing.set(false);
        }
    }

    /**
     * Maps the normalized zoomLevel to a camera ratio, e.g. range 1..8 and level 0.5 give
     * (8-1)*0.5+1 = 4.5; the clamp keeps float error inside the range.
     */
    private void updateZoomRatio() {
        Camera camera = mCamera;
        if (camera == null) {
            return;
        }
        // Linear interpolation of the normalized zoom level between the min and max zoom ratio.
        float zoomRatio = ClampUtils.clamp(
                (maxZoomRatio - minZoomRatio) * zoomLevel + minZoomRatio,
                minZoomRatio, maxZoomRatio);
        logFutureResult(camera.getCameraControl().setZoomRatio(zoomRatio),
                "setZoom", "zoomRatio: " + zoomRatio);
    }

    private void updateExposureCompensation() {
        Camera camera = mCamera;
        if (camera == null) {
            return;
        }
        ExposureState exposureState = camera.getCameraInfo().getExposureState();
        if (!exposureState.isExposureCompensationSupported()) {
            LiteavLog.i(TAG, "camera doesn't support exposure compensation");
            return;
        }
        Range<Integer> range = exposureState.getExposureCompensationRange();
        // CameraUtils.toExposureIndex converts the normalized value into an index within the
        // camera's reported range.
        int value = CameraUtils.toExposureIndex(
                exposureNormalization, range.getLower(), range.getUpper());
        logFutureResult(camera.getCameraControl().setExposureCompensationIndex(value),
                "setExposureCompensation", "exposure: " + value);
    }

    private void updateTorch() {
        Camera camera = mCamera;
        if (camera == null) {
            LiteavLog.e(TAG, "updateTorch fail, mCameraStatus:" + cameraStatus);
            return;
        }
        // Cameras without a flash unit skip the request; torchEnabled keeps the requested value
        // anyway.
        if (!camera.getCameraInfo().hasFlashUnit()) {
            LiteavLog.w(TAG, "updateTorch fail, current camera no support flash unit.");
            return;
        }
        logFutureResult(camera.getCameraControl().enableTorch(torchEnabled),
                "updateTorch", "enabled: " + torchEnabled);
    }

    // Maps CameraX state error codes to the SDK's camera error codes.
    public static int mapCameraErrorCode(int errorCode) {
        // Error codes fall into five groups; e.g. 6 returns 4, 8 returns 5, and any code not
        // listed returns 0.
        switch (errorCode) {
            case 1:
            case 2:
                return 1;
            case 3:
            case 6:
                return 4;
            case 5:
            case 7:
                return 2;
            case 8:
                return 5;
            default:
                return 0;
        }
    }

    private static CameraInfo selectCameraInfo(ProcessCameraProvider provider,
                                               CameraSelector cameraSelector) {
        try {
            // Takes the first camera the selector accepts; returns null when none matches or
            // querying fails.
            List<CameraInfo> list = cameraSelector.filter(provider.getAvailableCameraInfos());
            if (!list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            LiteavLog.e(TAG, "selectCameraInfo failed", e);
        }
        LiteavLog.w(TAG, "selectCameraInfo fail, no camera matches the selector");
        return null;
    }

    private static Rotation getSensorRotation(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            LiteavLog.w(TAG, "getSensorRotation fail, cameraInfo is null");
            return Rotation.NORMAL;
        }
        try {
            // Any failure, like a null cameraInfo, falls back to NORMAL instead of failing the
            // bind.
            return Rotation.fromDegrees(cameraInfo.getSensorRotationDegrees());
        } catch (Exception e) {
            LiteavLog.e(TAG, "getSensorRotation failed", e);
            return Rotation.NORMAL;
        }
    }

    private static List<Size> getSupportedPreviewSizes(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            LiteavLog.e(TAG, "getSupportedPreviewSizes fail, cameraInfo is null");
            return null;
        }
        try {
            StreamConfigurationMap map = getCameraCharacteristic(cameraInfo,
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                LiteavLog.e(TAG, "getSupportedPreviewSizes fail, StreamConfigurationMap is null");
                return null;
            }
            // Sizes are those the camera can output to a SurfaceTexture, the target used by this
            // controller.
            android.util.Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
            if (sizes == null) {
                LiteavLog.e(TAG, "getSupportedPreviewSizes fail, output sizes is null");
                return null;
            }
            List<Size> previewSizes = new ArrayList<>(sizes.length);
            for (android.util.Size size : sizes) {
                previewSizes.add(new Size(size.getWidth(), size.getHeight()));
            }
            return previewSizes;
        } catch (Exception e) {
            LiteavLog.e(TAG, "getSupportedPreviewSizes failed", e);
            return null;
        }
    }

    private static boolean supportsFaceDetection(CameraInfo cameraInfo) {
        Integer maxFaceCount = getCameraCharacteristic(cameraInfo,
                CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        return maxFaceCount != null && maxFaceCount > 0;
    }

    private static FpsRange[] toFpsRanges(Range<Integer>[] ranges) {
        // Null or empty input yields an empty array rather than null.
        if (ranges == null || ranges.length == 0) {
            return new FpsRange[0];
        }
        List<FpsRange> fpsRanges = new ArrayList<>(ranges.length);
        for (Range<Integer> range : ranges) {
            // Null bounds and ranges whose lower bound exceeds the upper are dropped.
            if (range != null && range.getLower() != null && range.getUpper() != null
                    && range.getLower() <= range.getUpper()) {
                fpsRanges.add(new FpsRange(range.getLower(), range.getUpper()));
            }
        }
        return fpsRanges.toArray(new FpsRange[0]);
    }

    private static <T> T getCameraCharacteristic(CameraInfo cameraInfo, CameraCharacteristics.Key<T> key) {
        if (cameraInfo == null) {
            LiteavLog.w(TAG, "getCameraCharacteristic fail, cameraInfo is null, key:" + key);
            return null;
        }
        try {
            // Any Throwable from the Camera2 interop lookup becomes null, so every caller must
            // treat null as unavailable.
            return Camera2CameraInfo.from(cameraInfo).getCameraCharacteristic(key);
        } catch (Throwable e) {
            LiteavLog.e(TAG, "getCameraCharacteristic failed, key:" + key, e);
            return null;
        }
    }

    private static boolean containsEnabledMode(int[] modes) {
        if (modes == null) {
            return false;
        }
        for (int mode : modes) {
            if (mode == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                return true;
            }
        }
        return false;
    }

    private void setBindResult(boolean success) {
        // The latch is read before the flag is set so the same latch that the waiter holds is the
        // one counted down.
        CountDownLatch latch = captureLatch;
        // The flag is set before countDown so the released thread in startCaptureInternal sees
        // this result.
        bindResult.set(success);
        if (latch != null) {
            latch.countDown();
        }
    }

    private void logFutureResult(ListenableFuture<?> future, String operation, String message) {
        // Completion is handled on the main thread; results are only logged and never change
        // controller state.
        future.addListener(() -> onFutureDone(message, future, operation), mainExecutor);
    }

    private void onFutureDone(String message, ListenableFuture<?> future, String operation) {
        // A null message is logged as an empty detail.
        String detail = message == null ? "" : message;
        try {
            // Cancellation is logged at info level, while execution and other failures are logged
            // as errors.
            future.get();
        } catch (CancellationException e) {
            LiteavLog.i(TAG, operation + " cancelled, " + detail);
        } catch (ExecutionException e) {
            LiteavLog.e(TAG, operation + " failed, " + detail, e);
        } catch (Exception e) {
            LiteavLog.e(TAG, operation + " failed, " + detail, e);
        }
    }

    private static void onCaptureResult(CameraXController controller, CaptureResult result) {
        // A missing sensitivity value resets the ISO to 0 instead of keeping the previous reading.
        Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
        controller.currentIso = iso != null ? iso : 0;
        // Both flags must be set: the caller's request and a bind that actually enabled face
        // statistics.
        if (controller.faceDetectionEnabled && controller.faceDetectionActive) {
            Rect activeArea = controller.sensorActiveArea;
            if (activeArea != null) {
                Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
                // Empty results leave faceRectHolder unchanged, so the last detected faces stay
                // reported until faces appear again or capture stops.
                if (faces != null && faces.length != 0) {
                    ArrayList<Rect> faceRects = new ArrayList<>(faces.length);
                    for (Face face : faces) {
                        faceRects.add(face.getBounds());
                    }
                    // Without a crop region in the result the full active area is used as the
                    // crop.
                    Rect cropRegion = result.get(CaptureResult.SCALER_CROP_REGION);
                    controller.faceRectHolder.updateFaces(faceRects, activeArea,
                            cropRegion == null ? activeArea : cropRegion);
                }
            }
        }
    }

    /**
     * Registered per bind in bindPreview and only reacts to states that carry an error; other
     * state changes are just logged.
     */
    public class CameraStateObserver implements Observer<CameraState> {
        private CameraStateObserver() {
        }

        @Override
        public void onChanged(CameraState cameraState) {
            // A null state from the LiveData is ignored.
            if (cameraState == null) {
                return;
            }
            CameraState.StateError stateError = cameraState.getError();
            if (stateError == null) {
                LiteavLog.i(TAG, "camera state changed, type:" + cameraState.getType());
                return;
            }
            LiteavLog.e(TAG, "camera state changed, type:%s, errorCode:%d, errorType:%s, cause:%s",
                    cameraState.getType(), stateError.getCode(), stateError.getType(), stateError.getCause());
            // The CameraX error code is mapped before posting, and the callback runs on the error
            // handler's thread rather than the main thread.
            int code = mapCameraErrorCode(stateError.getCode());
            // The status is checked only when the posted task runs, not at the time of the error.
            errorHandler.post(() -> notifyCameraError(code));
        }

        private void notifyCameraError(int errorCode) {
            // Errors that occur during startCapture, before status becomes PREVIEWING, or after
            // stop, are dropped.
            if (cameraStatus != CameraStatus.PREVIEWING) {
                LiteavLog.w(TAG, "camera occur error, but camera is not previewing.");
                return;
            }
            CameraEventCallback callback = eventCallback;
            if (callback == null) {
                LiteavLog.w(TAG, "notify camera error ignored, callback is null, error:" + errorCode);
                return;
            }
            callback.onCameraError(CameraXController.this, errorCode);
        }
    }

    /**
     * Handed to provideSurface in onSurfaceRequested and run on the main thread when CameraX
     * finishes with the Surface.
     */
    public class SurfaceReleaseListener implements Consumer<SurfaceRequest.Result> {
        private final Surface mSurface;

        public SurfaceReleaseListener(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void accept(SurfaceRequest.Result result) {
            // The Surface is released whatever result CameraX reports.
            mSurface.release();
        }
    }

    /**
     * One instance is created per bind in bindPreview, so each capture gets a fresh lifecycle that
     * unbindPreview ends.
     */
    public static class SimpleLifecycleOwner implements LifecycleOwner {

        private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        public SimpleLifecycleOwner() {
            mRegistry.d("setCurrentState");
            mRegistry.f(Lifecycle.State.CREATED);
        }

        /**
         * Called by bindPreview after bindToLifecycle and the camera-state observer are attached.
         */
        public void start() {
            mRegistry.g(Lifecycle.State.STARTED);
        }

        public void destroy() {
            mRegistry.g(Lifecycle.State.DESTROYED);
        }

        /**
         * This registry is the lifecycle that bindToLifecycle and the camera-state observer are
         * tied to.
         */
        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }
    }
}
