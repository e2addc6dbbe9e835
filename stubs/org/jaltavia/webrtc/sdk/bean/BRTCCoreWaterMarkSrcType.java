package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's watermark pixel formats (BRTC native core, closed). */
public enum BRTCCoreWaterMarkSrcType {
    WATER_MARK_SRC_TYPE_RGBA32
}
