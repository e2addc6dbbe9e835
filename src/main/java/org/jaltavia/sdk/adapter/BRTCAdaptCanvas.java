package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.baijiayun.SurfaceViewRenderer;

import org.jaltavia.sdk.BRTCVideoView;

/**
 * The video view an app places (inside a BRTCVideoCanvas): it holds the engine's canvas, the view
 * the engine draws a stream into, filling itself with it.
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

    /** Shows this canvas in place of the one before; null leaves the view empty. */
    public void setCanvas(BRTCVideoView canvas) {
        if (this.canvas == canvas) {
            return;
        }
        if (this.canvas != null) {
            removeView(this.canvas);
        }
        this.canvas = canvas;
        if (canvas != null) {
            if (canvas.getParent() instanceof ViewGroup) {
                ((ViewGroup) canvas.getParent()).removeView(canvas);
            }
            addView(canvas, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
}
