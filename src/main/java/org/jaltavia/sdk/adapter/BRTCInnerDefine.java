package org.jaltavia.sdk.adapter;

/**
 * The engine's inner settings: how the local video is mirrored on screen.
 */
public class BRTCInnerDefine {

    /** NONE follows the render params; the others mirror as named, the last only the front camera. */
    public enum BRTC_VIDEO_MIRROR_MODE {
        NONE,
        HORIZONTAL,
        VERTICAL,
        HORIZONTAL_VERTICAL,
        FRONT_HORIZONTAL_REAR_NONE
    }
}
