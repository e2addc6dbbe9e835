/*
 * Hosts a video renderer view, SurfaceView- or TextureView-based, inside a FrameLayout taken from
 * an adapt canvas, and applies mirror, fill mode, rotation and z-order to it. init creates or
 * reuses the renderer and hooks an attach-state listener, so the renderer is initialised on window
 * attach and released on detach, with eglContextCreated keeping the two strictly alternating.
 * Public setters post their work to mainHandler, and fill mode and rotation are dropped until
 * setAdaptCanvas has supplied a container. clearAllViews undoes setAdaptCanvas: it empties the
 * container, unhooks the listener and breaks the link with the adapt canvas.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.BaseRenderer;
import com.baijiayun.RendererCommon;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCRenderConfig;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.jaltavia.webrtc.sdk.BRTCTextureViewRenderer;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

public class BRTCVloudCanvas extends BRTCVideoView implements BRTCRenderConfig {

    /**
     * Inset in pixels applied to all four sides of the renderer by setViewContainer, only when
     * enableVideoColored is set.
     */
    private static final int MARGIN = 10;
    private FrameLayout           viewContainer;

    /**
     * True from a renderer init until its release, so repeated attach or detach events do not init
     * or release twice.
     */
    private boolean               eglContextCreated;
    private boolean               isMain;
    /**
     * Last z-order that took effect; it starts false and is re-applied whenever the renderer moves
     * to a new container.
     */
    private boolean               isZorderOnTop;
    private static final String   TAG        = "BRTCVloudCanvas";

    /**
     * Held weakly so this canvas does not keep the adapt canvas alive; doClearAllViews clears it
     * and also tells the adapt canvas to drop its canvas.
     */
    private WeakReference<BRTCAdaptCanvas> adaptCanvas;

    /**
     * Built once and kept so that doClearAllViews can remove the same instance that init
     * registered.
     */
    private View.OnAttachStateChangeListener attachStateChangeListener;

    /**
     * Fired after the renderer has been initialised on attach, or released on detach.
     */
    public interface ViewRendererStateCallback {
        void onViewAttachedToWindow();
        void onViewDetachedFromWindow();
    }

    public BRTCVloudCanvas(Context context) {
        super(context);
    }

    public BRTCVloudCanvas(Context context, boolean isTextureView) {
        super(context, isTextureView);
    }

    private ViewRendererStateCallback stateCallback;

    /**
     * Returns without doing anything on null; the registered events only log and report the first
     * frame and resolution changes, tagged with attachedName.
     */
    private void initBRTCViewRenderer(BaseRenderer baseViewRenderer) {
        if (baseViewRenderer == null) {
            return;
        }
        LogUtil.i(TAG, "init BRTCViewRenderer(isTextureView?"
            + useTextureView + ", " + baseViewRenderer.hashCode() + ") for " + attachedName);
        baseViewRenderer.init(new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered(int width, int height) {
                BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                    "onFirstFrameRendered("
                        + baseViewRenderer.hashCode() + ") for " + attachedName);
            }
            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                    new StringBuilder().append("onFrameResolutionChanged(")
                        .append(baseViewRenderer.hashCode()).append(")(")
                        .append(videoWidth).append("x").append(videoHeight).append(",").append(rotation)
                        .append(") for ")
                        .append(attachedName).toString());
            }
        }, attachedName);

    }

    /**
     * Runs the init through mainHandler and sets the flag only after that call returns, so a
     * second attach without a detach in between does nothing.
     */
    private void initializeRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ") initializeRenderView: " + eglContextCreated + ""
                + " view: " + overrideView.hashCode());
        if (!eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> doInitializeRenderView());
            eglContextCreated = true;
        }
    }

    /**
     * The views are removed before the listener is unhooked, so a renderer that is still on a
     * window gets its detach callback and is released first.
     */
    private void doClearAllViews() {
        if (viewContainer != null) {
            viewContainer.removeAllViews();
            overrideView.removeOnAttachStateChangeListener(attachStateChangeListener);
            LogUtil.i(TAG, "clearAllViews of FrameLayout(" + viewContainer.hashCode() + ") for "
                + attachedName);
        }
        if (adaptCanvas != null && adaptCanvas.get() != null) {
            adaptCanvas.get().setCanvas(null);
        }
        adaptCanvas = null;
        viewContainer = null;
    }

    private void doInitializeRenderView() {
        initBRTCViewRenderer((BaseRenderer) overrideView);
    }

    private void doReleaseRenderView() {
        releaseBRTCViewRenderer((BaseRenderer) overrideView);
    }

    private void applyMirror(boolean isMirror, boolean isMirrorVertically) {
        ((BaseRenderer) overrideView).setMirror(isMirror);
        ((BaseRenderer) overrideView).setMirrorVertically(isMirrorVertically);
        overrideView.requestLayout();
    }

    /**
     * A request made while no container exists, or for a TextureView renderer, is only logged and
     * is not stored in isZorderOnTop, so it is lost.
     */
    private void applyZOrderMediaOverlay(boolean isOnTop) {
        if (viewContainer == null || !(overrideView instanceof BRTCSurfaceViewRenderer)) {
            Log.w(TAG, "This method only available when overrideView is SurfaceView");
            return;
        }
        if (isOnTop != isZorderOnTop) {
            BRTCSurfaceViewRenderer baseViewRenderer = (BRTCSurfaceViewRenderer) overrideView;
            baseViewRenderer.setZOrderMediaOverlay(isOnTop);
            // The surface is removed and added again because the flag only takes effect on attach;
            // this also fires detach then attach, which releases and re-inits the renderer.
            viewContainer.removeAllViews();
            viewContainer.addView(baseViewRenderer, baseViewRenderer.getLayoutParams());
            LogUtil.i(TAG, "BRTCSurfaceViewRenderer (" + overrideView.hashCode()
                + ") for " + attachedName + " re-add to FrameLayout " + viewContainer.hashCode()
                + " since z-order media overlay changed to " + isOnTop);
        }
        isZorderOnTop = isOnTop;
    }

    /**
     * Fill maps to SCALE_ASPECT_FILL; Fit and any other value fall back to SCALE_ASPECT_FIT.
     */
    private void applyRenderMode(BRTCDef.BRTCVideoFillMode mode) {
        switch (mode) {
            case BRTCVideoFillMode_Fill:
                ((BaseRenderer) overrideView).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case BRTCVideoFillMode_Fit:
            default:
                ((BaseRenderer) overrideView).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
        }
        overrideView.requestLayout();
    }

    /**
     * Each enum value maps to a rotation in degrees: 90, 180 or 270, and 0 for BRTCVideoRotation_0
     * or any other value.
     */
    private void applyRenderRotation(BRTCDef.BRTCVideoRotation rotation) {
        switch (rotation) {
            case BRTCVideoRotation_90:
                ((BaseRenderer) overrideView).setRotation(90);
                break;
            case BRTCVideoRotation_180:
                ((BaseRenderer) overrideView).setRotation(180);
                break;
            case BRTCVideoRotation_270:
                ((BaseRenderer) overrideView).setRotation(270);
                break;
            case BRTCVideoRotation_0:
            default:
                ((BaseRenderer) overrideView).setRotation(0);
                break;
        }
        overrideView.requestLayout();
    }

    private void releaseBRTCViewRenderer(BaseRenderer baseViewRenderer) {
        if (baseViewRenderer != null) {
            LogUtil.i(TAG, "release BRTCViewRenderer(" + baseViewRenderer.hashCode()
                + ") for " + attachedName);
            baseViewRenderer.release();
        }
    }

    /**
     * Mirror of initializeRenderView: it releases only while the flag is set, then clears it so
     * the next attach inits again.
     */
    private void releaseRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ") releaseRenderView: " + eglContextCreated + ""
                + " view: " + overrideView.hashCode());
        if (eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> doReleaseRenderView());
            eglContextCreated = false;
        }
    }

    /**
     * Anything other than a FrameLayout is ignored and the previous container stays. The container
     * is recorded even when there is no renderer yet.
     */
    private void setViewContainer(View videoViewContainer) {
        if (videoViewContainer instanceof FrameLayout) {
            viewContainer = (FrameLayout) videoViewContainer;
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            if (enableVideoColored) {
                contentLayoutParams.bottomMargin = MARGIN;
                contentLayoutParams.topMargin = MARGIN;
                contentLayoutParams.leftMargin = MARGIN;
                contentLayoutParams.rightMargin = MARGIN;
            }
            if (overrideView != null) {
                // A view can have only one parent, and adding it while it still has one throws, so
                // it is first taken out of the old container.
                ViewGroup parent = (ViewGroup) overrideView.getParent();
                if (parent != null) {
                    LogUtil.d(TAG, "Remove BRTCViewRenderer(" + overrideView.hashCode()
                        + ") from FrameLayout(" + parent.hashCode() + ") for " + attachedName);
                    parent.removeView(overrideView);
                }
                // Re-applies the last requested z-order to the surface before it joins its new
                // container, as a SurfaceView takes it only when attached.
                if (overrideView instanceof BRTCSurfaceViewRenderer) {
                    ((BRTCSurfaceViewRenderer)overrideView).setZOrderMediaOverlay(isZorderOnTop);
                }
                viewContainer.addView(overrideView, contentLayoutParams);
                LogUtil.i(TAG, "setViewContainer(FrameLayout: "
                    + viewContainer.hashCode() + ") for BRTCViewRenderer("
                    + overrideView.hashCode() + ") of " + attachedName);
            }
        }
    }

    /**
     * Posted rather than run directly; if mainHandler is null, nothing happens.
     */
    public void clearAllViews() {
        if (mainHandler != null) {
            mainHandler.post(() -> doClearAllViews());
        }
    }

    /**
     * A preset renderer is kept as it is; otherwise one is created whose type follows
     * useTextureView. The listener is created only on the first call.
     */
    @Override
    public void init() {
        LogUtil.d(TAG, "init() " + attachStateChangeListener);
        if (overrideView == null) {
            if (useTextureView) {
                overrideView = new BRTCTextureViewRenderer(mContext.get());
            } else {
                overrideView = new BRTCSurfaceViewRenderer(mContext.get());
            }
        } else {
            LogUtil.i(TAG, "Use preset BRTCViewRenderer(isTextureView?"
                + useTextureView + ", " + overrideView.hashCode() + ") for " + attachedName);
        }
        if (null == attachStateChangeListener) {
            attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    LogUtil.d(TAG, "onViewAttachedToWindow(" + attachedName
                        + "), viewContainer: " + viewContainer);
                    if (null != attachedName && null != viewContainer) {
                        LogUtil.i(TAG, "BRTCViewRenderer(isTextureView?"
                            + useTextureView + ", " + overrideView.hashCode() + ") for "
                            + attachedName + " [+] to FrameLayout " + viewContainer.hashCode());
                    }
                    // The renderer is initialised before the callback runs, so the callback sees a
                    // ready renderer.
                    initializeRenderView();
                    if (stateCallback != null) {
                        stateCallback.onViewAttachedToWindow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    LogUtil.d(TAG, "onViewDetachedFromWindow(" + attachedName
                        + "), viewContainer: " + viewContainer);
                    if (null != attachedName && null != viewContainer) {
                        LogUtil.i(TAG, "BRTCViewRenderer(isTextureView?"
                            + useTextureView + ", " + overrideView.hashCode() + ") for "
                            + attachedName + " [-] from FrameLayout " + viewContainer.hashCode());
                    }
                    // Released before the callback runs, the reverse of the attach order.
                    releaseRenderView();
                    if (stateCallback != null) {
                        stateCallback.onViewDetachedFromWindow();
                    }
                }
            };
        }
        overrideView.addOnAttachStateChangeListener(attachStateChangeListener);
        setRenderMode(renderMode);
        // The rotation is reapplied only if a container is already set; otherwise
        // setRenderRotation's guard drops it.
        setRenderRotation(renderRotation);
    }


    @Override
    public void videoColoredEnableUpdate() {

    }

    public boolean isMain() {
        return isMain;
    }

    /**
     * Only a BRTCAdaptCanvas is accepted; its view becomes the host container, and any other type
     * is ignored.
     */
    public void setAdaptCanvas(BRTCVideoView brtcVideoView) {
        if (brtcVideoView instanceof BRTCAdaptCanvas) {
            this.adaptCanvas = new WeakReference<>((BRTCAdaptCanvas) brtcVideoView);
            setViewContainer(brtcVideoView.getView());
        }
    }

    public void setIsPreview(boolean isPreview) {
        if (overrideView instanceof BaseRenderer) {
            ((BaseRenderer) overrideView).setIsPreview(isPreview);
        }
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    /**
     * Unlike mode and rotation, this is posted without checking for a container.
     */
    @Override
    public void setMirror(boolean isMirror, boolean isMirrorVertically) {
        if (!(overrideView instanceof BaseRenderer)) {
            return;
        }
        mainHandler.post(() -> applyMirror(isMirror, isMirrorVertically));
    }

    /**
     * A mode equal to the stored one returns early. The mode is stored only once a container
     * exists and the renderer is a BaseRenderer, so a call made before that is forgotten.
     */
    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        if (this.renderMode == renderMode) {
            return;
        }
        if (viewContainer == null || !(overrideView instanceof BaseRenderer)) {
            return;
        }
        this.renderMode = renderMode;
        mainHandler.post(() -> applyRenderMode(renderMode));
    }

    /**
     * The rotation is not stored here, only posted, and it is dropped while there is no container.
     */
    @Override
    public void setRenderRotation(BRTCDef.BRTCVideoRotation rotation) {
        if (viewContainer == null || !(overrideView instanceof BaseRenderer)) {
            return;
        }
        mainHandler.post(() -> applyRenderRotation(rotation));
    }

    /**
     * Always posted; the container and renderer type checks happen later, in
     * applyZOrderMediaOverlay.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isOnTop) {
        mainHandler.post(() -> applyZOrderMediaOverlay(isOnTop));
    }

    public void setViewRendererStateCallback(ViewRendererStateCallback callback) {
        this.stateCallback = callback;
    }
}
