package com.baijiayun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Stand-in for the WebRTC fork's SurfaceViewRenderer (closed SDK; GL is a renderer here): a
 * surface view that draws the frames it gets through a stand-in EglRenderer; a tap goes to its
 * click listener.
 */
public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback, BaseRenderer {

    /** Told when the renderer view is tapped. */
    public interface IClickListener {
        void onClick(View view);
    }

    protected final SurfaceEglRenderer eglRenderer;
    private String resourceName = "";
    private boolean isPreview = true;

    public SurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new SurfaceEglRenderer("SurfaceViewRenderer");
        getHolder().addCallback(this);
    }

    /** A snapshot of the view shows the last frame's colour, as the surface would. */
    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getLastColor() != 0) {
            canvas.drawColor(getLastColor());
        }
    }

    public void setClickListener(IClickListener listener) {
        setOnClickListener(listener == null ? null : listener::onClick);
    }

    @Override
    public void init(RendererCommon.RendererEvents rendererEvents, String creatorName) {
        eglRenderer.setCreatorName(creatorName);
        eglRenderer.init(null, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Frames only reach the renderer; unlike WebRTC's SurfaceViewRenderer, the view tracks no
        // frame size and asks for no new layout on a resolution change.
        eglRenderer.onFrame(frame);
    }

    @Override
    public void release() {
        eglRenderer.release();
    }

    @Override
    public void clearImage() {
        eglRenderer.clearImage();
    }

    @Override
    public void stopRender() {
        eglRenderer.stopRender();
    }

    @Override
    public EglRenderer.EglRenderState getRenderState() {
        return eglRenderer.getRenderState();
    }

    @Override
    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String name) {
        resourceName = name;
        eglRenderer.setResourceName(name);
    }

    @Override
    public boolean isPreview() {
        return isPreview;
    }

    @Override
    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    @Override
    public void setMirrorVertically(boolean mirrorVertically) {
        eglRenderer.setMirrorVertically(mirrorVertically);
    }

    @Override
    public void setRotation(int rotation) {
        eglRenderer.setRotation(rotation);
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        // Only the renderer keeps the type; with no onMeasure override the view's size ignores it,
        // unlike WebRTC's, which measures through a VideoLayoutMeasure.
        eglRenderer.setScalingType(scalingType);
    }

    /** The colour of the last frame drawn. */
    public int getLastColor() {
        return eglRenderer.getLastColor();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        eglRenderer.createEglSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        eglRenderer.releaseEglSurface(() -> { });
    }
}
