package org.jaltavia.sdk.model.output;

import java.util.ArrayList;

/**
 * One statistics report: the app's CPU, the round trip, the loss up and down, the bytes sent and
 * received, and each local and remote stream's figures.
 */
public class BRTCStatistics {
    public int appCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
    public long sendBytes;
    public long receiveBytes;
    public final ArrayList<BRTCLocalStatistics> localArray = new ArrayList<>();
    public final ArrayList<BRTCRemoteStatistics> remoteArray = new ArrayList<>();
    /** The main local stream, and the share of the device's storage nearly full and in use. */
    public LocalStatistics localStatistics;
    public float uswNearFullPer;
    public float uswWholePer;

    /** A local stream's figures as the engine fills them from the core. */
    public static class LocalStatistics extends BRTCLocalStatistics {
    }

    /** A remote stream's figures as the engine fills them from the core. */
    public static class RemoteStatistics extends BRTCRemoteStatistics {
    }

    /** What the renderer and the device measure of a stream's video. */
    public static class VideoStatistic {
        public float renderFps;
        public float appCpuPercent;
        public float sysFreeRamPercent;

        @Override
        public String toString() {
            return "{renderFps=" + renderFps + ", appCpuPercent=" + appCpuPercent + ", sysFreeRamPercent=" + sysFreeRamPercent + "}";
        }
    }

    /** One stream this device sends. */
    public static class BRTCLocalStatistics {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int streamType;
        public final VideoStatistic videoStatistic = new VideoStatistic();

        @Override
        public String toString() {
            return "{" + width + "x" + height + "@" + frameRate + ", videoBitrate=" + videoBitrate + ", audioSampleRate="
                    + audioSampleRate + ", audioBitrate=" + audioBitrate + ", streamType=" + streamType + ", video=" + videoStatistic + "}";
        }
    }

    /** One stream this device receives from another user. */
    public static class BRTCRemoteStatistics {
        public String userId;
        public int finalLoss;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int jitterBufferDelay;
        public int streamType;
        public final VideoStatistic videoStatistic = new VideoStatistic();

        @Override
        public String toString() {
            return "{userId=" + userId + ", " + width + "x" + height + "@" + frameRate + ", videoBitrate=" + videoBitrate
                    + ", audioBitrate=" + audioBitrate + ", finalLoss=" + finalLoss + ", jitterBufferDelay=" + jitterBufferDelay
                    + ", streamType=" + streamType + ", video=" + videoStatistic + "}";
        }
    }

    @Override
    public String toString() {
        return "BRTCStatistics{appCpu=" + appCpu + ", rtt=" + rtt + ", upLoss=" + upLoss + ", downLoss=" + downLoss
                + ", sendBytes=" + sendBytes + ", receiveBytes=" + receiveBytes + ", localArray=" + localArray
                + ", remoteArray=" + remoteArray + "}";
    }
}
