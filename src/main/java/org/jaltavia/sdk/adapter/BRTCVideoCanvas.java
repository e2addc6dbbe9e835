/*
 * Video view that wraps a BRTCAdaptCanvas: every constructor calls init, which creates the adapter
 * with this layout as its parent. The public methods pass scaling, click, Z-order, canvas and
 * render-stop calls on to the adapter, and each checks it for null first.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.SurfaceViewRenderer;

import org.jaltavia.sdk.BRTCVideoView;

/**
 * 本地或远端视频对象
 */
public class BRTCVideoCanvas extends FrameLayout {
    private static final String TAG = "BRTCVideoCanvas";
    /**
     * Created in init from each constructor, and never replaced by the shown code.
     */
    private BRTCAdaptCanvas adaptCanvas;

    public BRTCVideoCanvas(Context context) {
        super(context);
        init();
    }

    public BRTCVideoCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BRTCVideoCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Passes this FrameLayout so the adapter can place its rendering view inside it.
        adaptCanvas = new BRTCAdaptCanvas(getContext(), this);
    }

    /**
     * 设置 view 启用缩放功能。
     *
     * @param enable true：启用缩放；false：禁用缩放。
     */
    public void enableScale(boolean enable) {
        if (adaptCanvas != null) {
            adaptCanvas.enableScale(enable);
        }
    }

    /**
     * 获取内部渲染的实际的view
     */
    public BRTCAdaptCanvas getAdaptCanvas() {
        return adaptCanvas;
    }

    /**
     * Returns null instead of throwing when the adapter has not been created.
     */
    public BRTCVideoView getCanvas() {
        if (adaptCanvas != null) {
            return adaptCanvas.getCanvas();
        }
        return null;
    }

    public void setCanvas(BRTCVideoView canvas) {
        if (adaptCanvas != null) {
            adaptCanvas.setCanvas(canvas);
        }
    }

    public void setClickListener(SurfaceViewRenderer.IClickListener listener) {
        if (adaptCanvas != null) {
            adaptCanvas.setClickListener(listener);
        }
    }

    /**
     * 启用或者禁用媒体覆盖的Z顺序。
     * 如果 setZOrderMediaOverlay 开启为 true，那么该SurfaceView会被放置在另一个SurfaceView上面，
     * 同时确保WindowManager能检测到该SurfaceView的重叠关系，以确保该SurfaceView可以正确渲染。
     *
     * @param isOnTop true：被置于绘图表面的顶部；false相反
     */
    public void setZOrderMediaOverlay(boolean isOnTop) {
        if (adaptCanvas != null) {
            adaptCanvas.setZOrderMediaOverlay(isOnTop);
        }
    }

    /**
     * 停止渲染画面
     */
    public void stopRender() {
        // Only forwards the call; the adapter itself stops the render.
        if (adaptCanvas != null) {
            adaptCanvas.stopRender();
        }
    }
}
