package org.jaltavia.sdk.adapter;

import org.jaltavia.sdk.BRTCDef;

/**
 * How a canvas renders its stream: its renderer's set-up, mirror, fill mode, rotation and Z order,
 * and the debug background colour.
 */
public interface BRTCRenderConfig {

    void init();

    void videoColoredEnableUpdate();

    void setMirror(boolean isMirror, boolean isMirrorVertically);

    void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode);

    void setRenderRotation(BRTCDef.BRTCVideoRotation rotation);

    void setZOrderMediaOverlay(boolean isOnTop);
}
