package com.baijiayun;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WebRTC fork's EglRenderer (closed SDK; GL is a renderer here). It "draws" each
 * frame by keeping its colour and size and counting it, tells its events about the first frame and
 * each new resolution, and gives frame listeners a bitmap of the frame (how snapshots are taken).
 */
public class EglRenderer {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public enum EglRenderState {
        IDLE,
        RENDERING,
        PAUSED,
        STOPPED,
        RELEASED
    }

    private static final class ListenerEntry {
        final FrameListener listener;
        final float scale;

        ListenerEntry(FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }

    protected final String name;
    private final List<ListenerEntry> frameListeners = new ArrayList<>();
    private RendererCommon.RendererEvents events;
    private EglRenderState state = EglRenderState.IDLE;
    private boolean hasSurface;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private int lastColor;
    private long renderedFrames;
    private boolean mirror;
    private boolean mirrorVertically;
    private int rotation;
    private float fpsReduction = Float.POSITIVE_INFINITY;
    private float layoutAspectRatio;
    private String resourceName = "";
    private String creatorName = "";
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;

    public EglRenderer(String name) {
        this.name = name;
    }

    /**
     * The shared context, config and drawer are ignored: no render thread or GL context is made,
     * unlike WebRTC's EglRenderer.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        this.events = events;
        state = EglRenderState.RENDERING;
        firstFrameRendered = false;
        frameWidth = 0;
        frameHeight = 0;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void createEglSurface(Surface surface) {
        hasSurface = true;
    }

    public void releaseEglSurface(Runnable completion) {
        hasSurface = false;
        completion.run();
    }

    /**
     * Frames are handled at once on the caller's thread and even without a surface, whereas
     * WebRTC's EglRenderer renders on its own thread and drops frames while it has no surface.
     */
    public synchronized void onFrame(VideoFrame frame) {
        if (state != EglRenderState.RENDERING) {
            return;
        }
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            if (events != null) {
                events.onFirstFrameRendered(w, h);
            }
        }
        if (frame.getWidth() != frameWidth || frame.getHeight() != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = frame.getWidth();
            frameHeight = frame.getHeight();
            frameRotation = frame.getRotation();
            if (events != null) {
                events.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
            }
        }
        lastColor = frame.getColor();
        renderedFrames++;
        List<ListenerEntry> listeners = new ArrayList<>(frameListeners);
        // Listeners stay and get every frame as a one-colour bitmap; in WebRTC's EglRenderer a
        // listener is removed after it gets one frame.
        for (ListenerEntry entry : listeners) {
            int bw = Math.max(1, Math.round(w * entry.scale));
            int bh = Math.max(1, Math.round(h * entry.scale));
            Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(lastColor);
            entry.listener.onFrame(bitmap);
        }
    }

    public synchronized void addFrameListener(FrameListener listener, float scale) {
        frameListeners.add(new ListenerEntry(listener, scale));
    }

    public synchronized void addFrameListener(FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        addFrameListener(listener, scale);
    }

    public synchronized void removeFrameListener(FrameListener listener) {
        frameListeners.removeIf(e -> e.listener == listener);
    }

    public void clearImage() {
        lastColor = 0;
    }

    public void disableFpsReduction() {
        fpsReduction = Float.POSITIVE_INFINITY;
    }

    public void setFpsReduction(float fps) {
        // The rate is only stored and no frame is dropped for it, unlike WebRTC.
        fpsReduction = fps;
    }

    public void pauseVideo() {
        state = EglRenderState.PAUSED;
    }

    public void stopRender() {
        state = EglRenderState.STOPPED;
    }

    public void release() {
        state = EglRenderState.RELEASED;
        frameListeners.clear();
        events = null;
    }

    public EglRenderState getRenderState() {
        return state;
    }

    public void setLayoutAspectRatio(float ratio) {
        layoutAspectRatio = ratio;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setMirrorVertically(boolean mirrorVertically) {
        this.mirrorVertically = mirrorVertically;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    /** The colour of the last frame drawn. */
    public int getLastColor() {
        return lastColor;
    }

    public long getRenderedFrames() {
        return renderedFrames;
    }
}
