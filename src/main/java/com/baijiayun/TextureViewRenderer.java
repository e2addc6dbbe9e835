/*
 * Shows video frames in a TextureView by handing each frame to a SurfaceEglRenderer, which draws
 * onto a Surface wrapped around this view's SurfaceTexture. Frames enter through onFrame and go
 * straight to the EGL renderer. Resolution changes come back through the RendererEvents callbacks,
 * are turned into a rotated frame size on the main thread, and trigger a new measure and, when the
 * hardware scaler is enabled, a matrix transform on the texture. The EGL surface is created in
 * onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed. init and most sizing
 * methods insist on the main thread.
 */
package com.baijiayun;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.baijiayun.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import org.jaltavia.webrtc.sdk.BRTCCoreService;

public class TextureViewRenderer extends TextureView implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents, BaseRenderer  {
    private static final String TAG = "TextureViewRenderer";
    /**
     * Both constructors register this view as its own SurfaceTextureListener, so the texture
     * lifecycle callbacks below are what create and release the EGL surface.
     */
    public TextureViewRenderer(Context context) {
        super(context);
        super.setSurfaceTextureListener(this);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setSurfaceTextureListener(this);
    }

    /**
     * Most public calls are forwarded to this one renderer, and init and setResourceName pass the
     * creator and resource names on to it.
     */
    private final SurfaceEglRenderer eglRenderer = new SurfaceEglRenderer("");;
    private RendererCommon.RendererEvents rendererEvents;
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
    /**
     * Frame size after rotation is applied. Zero means no resolution has been reported yet, which
     * turns off the fixed-size transform and is passed to VideoLayoutMeasure as it is.
     */
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    /**
     * Set by setEnableHardwareScaler. When it is false, updateSurfaceSize only zeroes the cached
     * surface size and leaves the transform alone.
     */
    private boolean enableFixedSize;
    /**
     * Last size applied through adjustAdpectRatio. It is zeroed so that the next updateSurfaceSize
     * sees a change and applies the transform again.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    // 资源唯一标志识别, 包括：本地、远端ID资源
    private String resourceName = "";
    private boolean isPreview = true;
    private String creatorName;

    /**
     * Fits a width-by-height picture inside the view and centres it. Example: a 1000x1000 view
     * with 400x300 gives aspectRatio 0.75; 1000 > 300 picks the full-width branch, so the result
     * is 1000x750 with yoff 125 and scale (1, 0.75).
     */
    private void adjustAdpectRatio(int width, int height) {
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();

        double aspectRatio = (double) height / width;
        int newWidth, newHeight;

        if (viewHeight > (int) (width * aspectRatio)) {
            newWidth = viewWidth;
            newHeight = (int) (viewWidth * aspectRatio);
        } else {
            newWidth = (int) (viewHeight / aspectRatio);
            newHeight = viewHeight;
        }
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;
        Matrix txform = new Matrix();
        getTransform(txform);
        // setScale overwrites whatever getTransform read, so the final matrix is just this scale
        // followed by the centring offset.
        txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
        txform.postTranslate(xoff, yoff);
        setTransform(txform);
    }

    private String getViewName() {
        return "(" + creatorName + " | " + resourceName + ") ";
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        this.eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        this.eglRenderer.addFrameListener(listener, scale);
    }

    @Override
    public void clearImage() {
        this.eglRenderer.clearImage();
    }

    public void disableFpsReduction() {
        this.eglRenderer.disableFpsReduction();
    }

    @Override
    public EglRenderer.EglRenderState getRenderState() {
        return this.eglRenderer.getRenderState();
    }

    @Override
    public String getResourceName() {
        return resourceName;
    }

    /**
     * Uses the plain EGL config, a new GlRectDrawer and an empty creator name.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), "");
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer, final String creatorName) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        // Resetting the rotated size makes measuring and the surface transform wait for the next
        // resolution callback.
        this.rotatedFrameWidth = 0;
        this.rotatedFrameHeight = 0;
        this.creatorName = creatorName;
        this.eglRenderer.setCreatorName(creatorName);
        this.eglRenderer.init(sharedContext, this, configAttributes, drawer);
    }

    @Override
    public void init(RendererCommon.RendererEvents rendererEvents, String creatorName) {
        // Takes the shared EGL context from BRTCCoreService instead of one supplied by the caller.
        init(BRTCCoreService.getEglBaseContext(), rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), creatorName);
    }

    @Override
    public boolean isPreview() {
        return this.isPreview;
    }

    @Override
    public void onFirstFrameRendered(int width, int height) {
        RendererCommon.RendererEvents rendererEvents = this.rendererEvents;
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered(width, height);
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        this.eglRenderer.onFrame(frame);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        RendererCommon.RendererEvents rendererEvents = this.rendererEvents;
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }

        // Width and height swap for any rotation other than 0 or 180. Example: 640x480 at rotation
        // 90 becomes 480x640.
        final int rotatedWidth = rotation != 0 && rotation != 180 ? videoHeight : videoWidth;
        final int rotatedHeight =  rotation != 0 && rotation != 180 ? videoWidth : videoHeight;
        // updateSurfaceSize and requestLayout need the main thread, and this callback may arrive
        // on another thread, so the update is posted there when needed.
        postOrRun(() -> setRotatedFrameSize(rotatedWidth, rotatedHeight));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Gives the renderer the new view shape (for example, a 1280x720 layout gives about 1.78)
        // and then recomputes the surface transform for the new bounds.
        final float layoutAspectRatio = (float) (right - left) / (bottom - top);
        this.eglRenderer.setLayoutAspectRatio(layoutAspectRatio);
        this.updateSurfaceSize();
        final Rect visibleRect = new Rect();
        this.getGlobalVisibleRect(visibleRect);
        // Logs only when part of the view is clipped off screen.
        if (visibleRect.width() < this.getWidth() || visibleRect.height() < this.getHeight()) {
            Log.v("TextureViewRenderer", this.getViewName() + " visible rect is " + visibleRect
                    + ", it's not visible completely on the screen");
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        // The measured size depends on the rotated frame size and the scaling type set in
        // videoLayoutMeasure.
        final Point size = this.videoLayoutMeasure.measure(widthSpec, heightSpec, this.rotatedFrameWidth, this.rotatedFrameHeight);
        this.setMeasuredDimension(size.x, size.y);
        this.logD("onMeasure(). New size: " + size.x + "x" + size.y);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        // Wraps the new texture in a Surface for the renderer, then zeroes the cached size so
        // updateSurfaceSize applies the transform to this texture.
        this.eglRenderer.createEglSurface(new Surface(texture));
        this.surfaceWidth = this.surfaceHeight = 0;
        this.updateSurfaceSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        ThreadUtils.checkIsOnMainThread();
        // Blocks the main thread until the renderer signals that the EGL surface is released, so
        // nothing is drawn to the texture afterwards. Returning true lets TextureView release the
        // SurfaceTexture itself.
        CountDownLatch completionLatch = new CountDownLatch(1);
        this.eglRenderer.releaseEglSurface(new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils.awaitUninterruptibly(completionLatch);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        String visibilityStr;
        if (visibility == View.INVISIBLE) {
            visibilityStr = "Invisible";
        } else if (visibility == View.GONE) {
            visibilityStr = "Gone";
        } else if (visibility == View.VISIBLE) {
            visibilityStr = "Visible";
        } else {
            visibilityStr = "Unknown visibility: " + visibility;
        }

        Log.v("TextureViewRenderer", "onWindowVisibilityChanged: " + visibilityStr);
    }

    public void pauseVideo() {
        this.eglRenderer.pauseVideo();
    }

    @Override
    public void release() {
        // The listener is dropped first so no events reach it during or after release.
        this.rendererEvents = null;
        this.eglRenderer.release();
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        this.eglRenderer.removeFrameListener(listener);
    }

    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        this.enableFixedSize = enabled;
        this.updateSurfaceSize();
    }

    public void setFpsReduction(float fps) {
        this.eglRenderer.setFpsReduction(fps);
    }

    @Override
    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public void setMirror(boolean mirror) {
        this.eglRenderer.setMirror(mirror);
    }

    @Override
    public void setMirrorVertically(boolean mirrorVertically) {
        eglRenderer.setMirrorVertically(mirrorVertically);
    }

    public void setResourceName(String name) {
        resourceName = name;
        this.eglRenderer.setResourceName(name);
    }

    @Override
    public void setRotation(int rotation) {
        this.eglRenderer.setRotation(rotation);
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingType);
        this.eglRenderer.setScalingType(scalingType);
        this.requestLayout();
    }

    /**
     * Only the measuring side gets the two orientation-dependent types; the EGL renderer keeps the
     * single type it was last given.
     */
    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        this.requestLayout();
    }

    @Override
    public void stopRender() {
        if (null != this.eglRenderer) {
            this.eglRenderer.stopRender();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        final Rect currentRect = holder.getSurfaceFrame();
        // A surface frame smaller than the reported size means part of the surface is covered, and
        // only that case is logged as a warning.
        if (currentRect.width() < width || currentRect.height() < height) {
            LogUtil.w("TextureViewRenderer", this.getViewName() + "surfaceChanged, surfaceFrame covered by other view. (" + currentRect.width() + ", " + currentRect.height() + ") vs. (" + width + ", " + height + ")");
        } else {
            LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceChanged, width: " + width + " height: " + height + ", holder: " + holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();
        LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceCreated: " + this + " holder: " + holder);
        // Zeroing the cached size forces updateSurfaceSize to apply the transform again.
        this.surfaceWidth = this.surfaceHeight = 0;
        this.updateSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.d("TextureViewRenderer", this.getViewName() + "surfaceDestroyed: " + this + ", holder: " + holder);
    }

    private void logD(String message) {
        LogUtil.d("TextureViewRenderer", this.getViewName() + message);
    }

    /**
     * Runs at once on the main thread; from any other thread the work is queued through View.post.
     */
    private void postOrRun(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    private void setRotatedFrameSize(int frameWidth, int frameHeight) {
        this.rotatedFrameWidth = frameWidth;
        this.rotatedFrameHeight = frameHeight;
        // The surface transform is updated before requestLayout, so the layout pass already sees
        // the new size.
        this.updateSurfaceSize();
        this.requestLayout();
    }

    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        // Works only with the scaler enabled and both the frame and view sizes known; otherwise
        // the else branch clears the cache.
        if (this.enableFixedSize && this.rotatedFrameWidth != 0 && this.rotatedFrameHeight != 0 && this.getWidth() != 0 && this.getHeight() != 0) {
            float layoutAspectRatio = (float) this.getWidth() / (float) this.getHeight();
            float frameAspectRatio = (float) this.rotatedFrameWidth / (float) this.rotatedFrameHeight;
            int drawnFrameWidth;
            int drawnFrameHeight;
            // Crops the frame to the view's shape. Example: a 400x400 view (ratio 1.0) and a
            // 640x480 frame (1.33) take the first branch, giving 480x480, which the clamp below
            // lowers to 400x400.
            if (frameAspectRatio > layoutAspectRatio) {
                drawnFrameWidth = (int) ((float) this.rotatedFrameHeight * layoutAspectRatio);
                drawnFrameHeight = this.rotatedFrameHeight;
            } else {
                drawnFrameWidth = this.rotatedFrameWidth;
                drawnFrameHeight = (int) ((float) this.rotatedFrameWidth / layoutAspectRatio);
            }
            // The requested size never exceeds the view's own pixel size.
            drawnFrameWidth = Math.min(this.getWidth(), drawnFrameWidth);
            drawnFrameHeight = Math.min(this.getHeight(), drawnFrameHeight);
            this.logD("updateSurfaceSize. Layout size: " + this.getWidth() + "x" + this.getHeight() + ", frame size: " + this.rotatedFrameWidth + "x" + this.rotatedFrameHeight + ", requested surface size: " + drawnFrameWidth + "x" + drawnFrameHeight + ", old surface size: " + this.surfaceWidth + "x" + this.surfaceHeight);
            // The transform is only reapplied when the size actually changes.
            if (drawnFrameWidth != this.surfaceWidth || drawnFrameHeight != this.surfaceHeight) {
                this.surfaceWidth = drawnFrameWidth;
                this.surfaceHeight = drawnFrameHeight;
                adjustAdpectRatio(drawnFrameWidth, drawnFrameHeight);
            }

        } else {
            // Clearing the cache means that re-enabling the scaler, or the first frame size
            // arriving, always counts as a change.
            this.surfaceHeight = this.surfaceWidth = 0;
        }
    }
}
