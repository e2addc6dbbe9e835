/*
 * Reports the size of the first video frame this sink receives, once, and then lets go of its
 * view. onFrame reads the rotated width and height of the first frame only and hands them to the
 * main thread. There, notifyFrameSize logs the view's on-screen rect, warns if that rect is empty,
 * and calls the RenderCallback. Both ICallback constructors funnel into the RenderCallback one,
 * which holds the view only weakly.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Rect;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.utils.HandlerManager;

public class FirstRenderListener implements VideoSink {
    private static final String TAG = "FirstRenderListener";
    private final RenderCallback callback;
    private WeakReference<BRTCAdaptCanvas> canvas;
    /**
     * Set on the first frame and never cleared, so every later frame is dropped, even if the
     * main-thread report has not run yet.
     */
    private boolean isCalled;

    /** Told the first frame's size and the app view it shows in (null when none). */
    public interface ICallback {
        void onFirstRendered(com.baijiayun.SurfaceTextureHelper.BRTCVideoFrameDesc desc, BRTCAdaptCanvas canvas);
    }

    public FirstRenderListener(ICallback callback, BRTCAdaptCanvas canvas) {
        this(callback, canvas == null ? null : new WeakReference<>(canvas));
    }

    private FirstRenderListener(ICallback callback, WeakReference<BRTCAdaptCanvas> view) {
        // The adapter lambda resolves the weak view only when the callback fires, so ICallback may
        // receive null if the view has been collected by then.
        this((RenderCallback) (width, height) -> callback.onFirstRendered(new com.baijiayun.SurfaceTextureHelper.BRTCVideoFrameDesc(width, height),
                view == null ? null : view.get()), view == null ? null : view.get());
    }

    public FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas canvas) {
        this.callback = callback;
        if (canvas != null) {
            this.canvas = new WeakReference<>(canvas);
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Only the first frame is reported
        if (!isCalled) {
            isCalled = true;
            int rotatedWidth = videoFrame.getRotatedWidth();
            int rotatedHeight = videoFrame.getRotatedHeight();
            HandlerManager.instance().runTaskOnMainThread(() -> notifyFrameSize(rotatedWidth, rotatedHeight));
        }
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    private void notifyFrameSize(int width, int height) {
        if (canvas != null && canvas.get() != null) {
            BRTCVloudCanvas vloudCanvas = (BRTCVloudCanvas) canvas.get().getCanvas();
            if (vloudCanvas != null) {
                Rect rect = new Rect();
                vloudCanvas.getView().getGlobalVisibleRect(rect);
                LogUtil.i(TAG, vloudCanvas.getAttachedName() + " first frame decoded, surface view(" + vloudCanvas.getView().hashCode() + ") visible rect: " + rect);
                if (rect.isEmpty() || rect.width() == 0 || rect.height() == 0) {
                    LogUtil.w(TAG, "!!! Video frame may be looks black since visible rect is empty");
                }
            }
        }
        this.callback.onFrameSize(width, height);
        // The reference is dropped after the single report, so a listener that keeps receiving
        // frames no longer points at any view.
        canvas = null;
    }
}
