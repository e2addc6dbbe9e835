package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's renderer-view interface (closed SDK): what the SDK's canvases call
 * on a surface or texture renderer view.
 */
public interface BaseRenderer extends VideoSink {

    void init(RendererCommon.RendererEvents rendererEvents, String creatorName);

    void release();

    void clearImage();

    void stopRender();

    EglRenderer.EglRenderState getRenderState();

    String getResourceName();

    boolean isPreview();

    void setIsPreview(boolean isPreview);

    void setMirror(boolean mirror);

    void setMirrorVertically(boolean mirrorVertically);

    void setRotation(int rotation);

    void setScalingType(RendererCommon.ScalingType scalingType);
}
