package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's encoder rotations (BRTC native core, closed), in BRTCDef's order. */
public enum BRTCCoreVideoRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
