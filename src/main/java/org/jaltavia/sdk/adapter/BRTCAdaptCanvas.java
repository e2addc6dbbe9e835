package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.baijiayun.SurfaceViewRenderer;

import org.jaltavia.sdk.BRTCVideoView;

/**
 * The video view an app places (inside a BRTCVideoCanvas). The engine's canvas puts its renderer
 * view in here (BRTCVloudCanvas.setAdaptCanvas) and is remembered as this view's canvas.
 */
public class BRTCAdaptCanvas extends BRTCVideoView {
    private final BRTCVideoCanvas container;
    private BRTCVideoView canvas;
    private boolean scaleEnabled;
    private boolean zOrderMediaOverlay;
    private SurfaceViewRenderer.IClickListener clickListener;

    public BRTCAdaptCanvas(Context context, BRTCVideoCanvas container) {
        super(context);
        this.container = container;
        container.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BRTCVideoCanvas getContainer() {
        return container;
    }

    public BRTCVideoView getCanvas() {
        return canvas;
    }

    /** The canvas drawing here now; null when none does. */
    public void setCanvas(BRTCVideoView canvas) {
        this.canvas = canvas;
        if (canvas != null) {
            applyZOrderMediaOverlay();
            applyClickListener();
        }
    }

    /** Whether a pinch may scale the video. */
    public void enableScale(boolean enable) {
        scaleEnabled = enable;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setClickListener(SurfaceViewRenderer.IClickListener listener) {
        clickListener = listener;
        applyClickListener();
    }

    public void setZOrderMediaOverlay(boolean isOnTop) {
        zOrderMediaOverlay = isOnTop;
        applyZOrderMediaOverlay();
    }

    @Override
    public void stopRender() {
        if (canvas != null) {
            canvas.stopRender();
        }
    }

    private void applyZOrderMediaOverlay() {
        if (canvas != null && canvas.getView() instanceof SurfaceView) {
            ((SurfaceView) canvas.getView()).setZOrderMediaOverlay(zOrderMediaOverlay);
        }
    }

    private void applyClickListener() {
        if (canvas == null) {
            return;
        }
        if (canvas.getView() instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) canvas.getView()).setClickListener(clickListener);
        } else {
            canvas.setOnClickListener(clickListener == null ? null : clickListener::onClick);
        }
    }

    /** The first frame shown here: the layout is made again for its size. */
    public void onFirstRendered(com.baijiayun.SurfaceTextureHelper.BRTCVideoFrameDesc desc) {
        requestLayout();
    }
}
