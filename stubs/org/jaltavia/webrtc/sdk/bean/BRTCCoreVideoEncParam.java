package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's video encoder settings (BRTC native core, closed). */
public class BRTCCoreVideoEncParam {
    public enum BRTCCoreCodecType {
        H264,
        VP8;

        public static BRTCCoreCodecType fromIndex(int index) {
            return index >= 0 && index < values().length ? values()[index] : H264;
        }
    }

    public enum BRTCCoreOrientationMode {
        AUTO,
        FIXED_LANDSCAPE,
        FIXED_PORTRAIT
    }

    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public int videoFps;
    public BRTCCoreCodecType codecType = BRTCCoreCodecType.H264;
    public BRTCCoreOrientationMode orientationMode = BRTCCoreOrientationMode.AUTO;

    public static class Builder {
        private final BRTCCoreVideoEncParam param = new BRTCCoreVideoEncParam();

        public Builder videoWidth(int v) { param.videoWidth = v; return this; }

        public Builder videoHeight(int v) { param.videoHeight = v; return this; }

        public Builder videoBitrate(int v) { param.videoBitrate = v; return this; }

        public Builder videoFps(int v) { param.videoFps = v; return this; }

        public Builder codecType(BRTCCoreCodecType v) { param.codecType = v; return this; }

        public Builder orientationMode(BRTCCoreOrientationMode v) { param.orientationMode = v; return this; }

        public BRTCCoreVideoEncParam build() { return param; }
    }
}
