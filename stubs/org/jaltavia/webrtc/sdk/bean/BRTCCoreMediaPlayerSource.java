package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's media-player source (BRTC native core, closed). */
public class BRTCCoreMediaPlayerSource {
    public int id;
    public String path;
    public int loopCount;
    public boolean publish;
    public long startTimeMs;
    public boolean autoPlay;
    public int videoEncodeWidth;
    public int videoEncodeHeight;
    public int videoEncodeFps;
    public int videoEncodeBitrate;

    public static class Builder {
        private final BRTCCoreMediaPlayerSource s = new BRTCCoreMediaPlayerSource();

        public Builder setId(int v) { s.id = v; return this; }

        public Builder setPath(String v) { s.path = v; return this; }

        public Builder setLoopCount(int v) { s.loopCount = v; return this; }

        public Builder setPublish(boolean v) { s.publish = v; return this; }

        public Builder setStartTimeMs(long v) { s.startTimeMs = v; return this; }

        public Builder setAutoPlay(boolean v) { s.autoPlay = v; return this; }

        public Builder setVideoEncodeWidth(int v) { s.videoEncodeWidth = v; return this; }

        public Builder setVideoEncodeHeight(int v) { s.videoEncodeHeight = v; return this; }

        public Builder setVideoEncodeFps(int v) { s.videoEncodeFps = v; return this; }

        public Builder setVideoEncodeBitrate(int v) { s.videoEncodeBitrate = v; return this; }

        public BRTCCoreMediaPlayerSource build() { return s; }
    }
}
