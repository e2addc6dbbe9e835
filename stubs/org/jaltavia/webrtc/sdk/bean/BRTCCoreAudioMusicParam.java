package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's music (audio effect) to play (BRTC native core, closed). */
public class BRTCCoreAudioMusicParam {
    public int musicId;
    public String musicSourcePath;
    public int loopCount;
    public boolean publish;
    public boolean isShortFile;
    public long startTimeInMs;
    public long endTimeInMs;

    public static class Builder {
        private final BRTCCoreAudioMusicParam p = new BRTCCoreAudioMusicParam();

        public Builder musicId(int v) { p.musicId = v; return this; }

        public Builder musicSourcePath(String v) { p.musicSourcePath = v; return this; }

        public Builder loopCount(int v) { p.loopCount = v; return this; }

        public Builder publish(boolean v) { p.publish = v; return this; }

        public Builder isShortFile(boolean v) { p.isShortFile = v; return this; }

        public Builder startTimeInMs(long v) { p.startTimeInMs = v; return this; }

        public Builder endTimeInMs(long v) { p.endTimeInMs = v; return this; }

        public BRTCCoreAudioMusicParam build() { return p; }
    }
}
