/*
 * Immutable holder for four playback rates, set once in the constructor and read through getters,
 * as passed to BRTCMediaPlayerListener.onPlayerMediaStats; toString lists them in field order.
 */
package org.jaltavia.sdk.mediaplayer;

public class BRTCMediaPlayerStatistics {
    private final int frameRate;
    private final int videoBitrate;
    private final int audioBitrate;
    /**
     * Stored as given and not computed from videoBitrate and audioBitrate, so the three values
     * need not add up.
     */
    private final int totalBitrate;

    public BRTCMediaPlayerStatistics(int frameRate, int videoBitrate, int audioBitrate, int totalBitrate) {
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.totalBitrate = totalBitrate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getTotalBitrate() {
        return totalBitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    @Override
    public String toString() {
        return "BRTCMediaPlayerStatistics{" +
                "frameRate=" + frameRate +
                ", videoBitrate=" + videoBitrate +
                ", audioBitrate=" + audioBitrate +
                ", totalBitrate=" + totalBitrate +
                '}';
    }
}
