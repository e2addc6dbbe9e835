package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Bitmap;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreDeviceMetrics;

import android.view.SurfaceView;

import com.baijiayun.BaseRenderer;
import com.baijiayun.RendererCommon;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInnerDefine;
import org.jaltavia.webrtc.sdk.BRTCCoreService;

/**
 * Draws one stream (a user's big or sub video) into every view showing it. Each app view gets an
 * engine canvas (BRTCVloudCanvas) whose renderer view sits in the app view; an app SurfaceView that
 * is a renderer is drawn into directly. The core hands the stream's frames to this renderer's sink
 * (getNativeSinkPointer) while it renders.
 */
public class BRTCVideoRenderer implements VideoSink {
    private static final String TAG = "BRTCVideoRenderer";

    private final VideoRenderParams params;
    private final long nativeSink;
    private final Map<BRTCVideoView, BRTCVloudCanvas> canvases = new ConcurrentHashMap<>();
    private BaseRenderer surfaceRenderer;
    private boolean sinkForSurfaceView = true;
    private volatile boolean rendering;
    private volatile VideoSink firstRenderListener;
    private volatile BRTCCoreDeviceMetrics.FrameCounter renderStatsListener;
    private volatile VideoFrame lastFrame;

    public BRTCVideoRenderer(VideoRenderParams params) {
        this.params = params;
        this.nativeSink = BRTCCoreService.registerVideoSink(this);
        BRTCVideoView view = params.outParentView == null ? null : params.outParentView.get();
        if (view != null) {
            addVideoView(view);
        }
        SurfaceView surfaceView = params.outSurfaceView == null ? null : params.outSurfaceView.get();
        if (surfaceView != null) {
            updateSurfaceView(surfaceView);
        }
    }

    /** Shows the stream in one more view; returns how many views show it. */
    public int addVideoView(BRTCVideoView view) {
        if (view == null || canvases.containsKey(view)) {
            return canvases.size();
        }
        BRTCVloudCanvas canvas = new BRTCVloudCanvas(view.getContext(), params.enableTextureView);
        canvas.setAttachedName(params.name);
        canvas.init();
        canvas.setAdaptCanvas(view);
        if (view instanceof BRTCAdaptCanvas) {
            ((BRTCAdaptCanvas) view).setCanvas(canvas);
        }
        applyParams(canvas);
        canvases.put(view, canvas);
        return canvases.size();
    }

    /** Stops showing the stream in the view; returns how many views still show it. */
    public int removeVideoView(BRTCVideoView view) {
        BRTCVloudCanvas canvas = view == null ? null : canvases.remove(view);
        if (canvas != null) {
            canvas.clearAllViews();
        }
        return canvases.size();
    }

    /** Draws into this surface view too, when it is a renderer view. */
    public void updateSurfaceView(SurfaceView surfaceView) {
        if (surfaceView instanceof BaseRenderer) {
            surfaceRenderer = (BaseRenderer) surfaceView;
            surfaceRenderer.init(null, params.name);
        } else {
            LogUtil.w(TAG, params.name + ": the surface view cannot render");
            surfaceRenderer = null;
        }
    }

    public void enableSinkForSurfaceView(boolean enable) {
        sinkForSurfaceView = enable;
    }

    public void cameraFacingChanged(boolean isFrontFacing) {
        params.isFrontFacing = isFrontFacing;
        for (BRTCVloudCanvas canvas : canvases.values()) {
            applyMirror(canvas);
        }
    }

    public void setBrtcRenderParams(boolean isFrontFacing, BRTCDef.BRTCRenderParams renderParams) {
        params.isFrontFacing = isFrontFacing;
        if (renderParams != null) {
            params.brtcRenderParams.cloneFrom(renderParams);
        }
        for (BRTCVloudCanvas canvas : canvases.values()) {
            applyParams(canvas);
        }
    }

    public void setOverrideMirrorMode(BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE mode) {
        params.overrideMirrorMode = mode;
        for (BRTCVloudCanvas canvas : canvases.values()) {
            applyMirror(canvas);
        }
    }

    private void applyParams(BRTCVloudCanvas canvas) {
        canvas.setRenderMode(params.brtcRenderParams.fillMode);
        canvas.setRenderRotation(params.brtcRenderParams.rotation);
        applyMirror(canvas);
    }

    private void applyMirror(BRTCVloudCanvas canvas) {
        boolean[] mirror = params.getMirrorConfig();
        canvas.setMirror(mirror[0], mirror[1]);
    }

    public long getNativeSinkPointer() {
        return nativeSink;
    }

    /** Told the first frame drawn (a FirstRenderListener). */
    public void setFirstRenderListener(VideoSink listener) {
        firstRenderListener = listener;
    }

    /** Counts each frame drawn. */
    public void setRenderStatsListener(BRTCCoreDeviceMetrics.FrameCounter listener) {
        renderStatsListener = listener;
    }

    /** Shows the stream in this view instead of the views showing it now. */
    public void updateVideoView(BRTCVideoView view) {
        for (BRTCVideoView shown : new java.util.ArrayList<>(canvases.keySet())) {
            if (shown != view) {
                removeVideoView(shown);
            }
        }
        addVideoView(view);
    }

    /** Gives the callback, on the main thread, a picture of the last frame drawn (null before any). */
    public void snapShot(BRTCListener.BRTCSnapShotListener callback) {
        VideoFrame frame = lastFrame;
        HandlerManager.instance().runTaskOnMainThread(() -> {
            Bitmap bitmap = null;
            if (frame != null) {
                bitmap = Bitmap.createBitmap(frame.getRotatedWidth(), frame.getRotatedHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(frame.getColor());
            }
            callback.onSnapshotComplete(bitmap);
        });
    }

    public void startRender() {
        rendering = true;
    }

    public void stopRender() {
        rendering = false;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!rendering) {
            return;
        }
        lastFrame = frame;
        BRTCCoreDeviceMetrics.FrameCounter stats = renderStatsListener;
        if (stats != null) {
            stats.onFrame();
        }
        VideoSink first = firstRenderListener;
        if (first != null) {
            first.onFrame(frame);
        }
        for (BRTCVloudCanvas canvas : canvases.values()) {
            if (canvas.getView() instanceof BaseRenderer) {
                ((BaseRenderer) canvas.getView()).onFrame(frame);
            }
        }
        BaseRenderer surface = surfaceRenderer;
        if (surface != null && sinkForSurfaceView) {
            surface.onFrame(frame);
        }
    }

    /** Stops drawing, takes the canvases out of their views and gives up the sink. */
    public void dispose() {
        rendering = false;
        for (BRTCVloudCanvas canvas : canvases.values()) {
            canvas.clearAllViews();
        }
        canvases.clear();
        surfaceRenderer = null;
        BRTCCoreService.unregisterVideoSink(nativeSink);
    }
}
