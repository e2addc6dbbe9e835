package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * A view that shows one user's video. The SDK's canvases extend it: they put their renderer view
 * (a surface or a texture view) in overrideView and draw the frames there.
 */
public abstract class BRTCVideoView extends FrameLayout {
    protected final WeakReference<Context> mContext;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The renderer view inside this one; null until the canvas is set up. */
    protected View overrideView;
    /** The name of the stream drawn here, for the logs. */
    protected String attachedName = "";
    protected boolean useTextureView;
    protected boolean enableVideoColored;
    protected BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
    protected BRTCDef.BRTCVideoRotation renderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

    public BRTCVideoView(Context context) {
        this(context, false);
    }

    public BRTCVideoView(Context context, boolean useTextureView) {
        super(context);
        this.mContext = new WeakReference<>(context);
        this.useTextureView = useTextureView;
    }

    /** The renderer view, or this view when there is none yet. */
    public View getView() {
        return overrideView != null ? overrideView : this;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public String getAttachedName() {
        return attachedName;
    }

    public void setAttachedName(String attachedName) {
        this.attachedName = attachedName;
    }

    /** Stops drawing frames; a view with no renderer has nothing to stop. */
    public void stopRender() {
        if (overrideView instanceof com.baijiayun.BaseRenderer) {
            ((com.baijiayun.BaseRenderer) overrideView).stopRender();
        }
    }
}
