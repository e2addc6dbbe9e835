package org.jaltavia.webrtc.sdk.bean;

/**
 * Stand-in for the native core's snapshot of one received stream (BRTC native core, closed):
 * the user, its video size, frame rate and bit rates, loss and jitter-buffer delay.
 */
public class BRTCCoreRemoteStatistics {
    public final String userId;
    public final int finalLoss;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int videoBitrate;
    public final int audioSampleRate;
    public final int audioBitrate;
    public final int jitterBufferDelay;
    public final BRTCCoreVideoStreamType streamType;

    public BRTCCoreRemoteStatistics(String userId, int finalLoss, int width, int height, int frameRate, int videoBitrate,
                                    int audioSampleRate, int audioBitrate, int jitterBufferDelay,
                                    BRTCCoreVideoStreamType streamType) {
        this.userId = userId;
        this.finalLoss = finalLoss;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.jitterBufferDelay = jitterBufferDelay;
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        return "{userId=" + userId + ", " + width + "x" + height + "@" + frameRate + ", videoBitrate=" + videoBitrate
                + ", audioBitrate=" + audioBitrate + ", finalLoss=" + finalLoss + ", jitterBufferDelay="
                + jitterBufferDelay + ", streamType=" + streamType + "}";
    }
}
