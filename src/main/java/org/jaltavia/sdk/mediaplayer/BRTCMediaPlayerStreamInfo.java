/*
 * Immutable description of a played stream, passed to BRTCMediaPlayerListener.onStreamInfo: two
 * presence flags plus video size and audio format, all set once in the constructor and read
 * through getters. toString prints every field for logging.
 */
package org.jaltavia.sdk.mediaplayer;

public class BRTCMediaPlayerStreamInfo {
    private final boolean hasVideo;
    private final boolean hasAudio;
    /**
     * Dimensions and audio format are stored as passed; nothing here ties them to hasVideo or
     * hasAudio, so a stream without video may still carry nonzero sizes.
     */
    private final int videoWidth;
    private final int videoHeight;
    private final int audioSampleRate;
    private final int audioChannels;

    public BRTCMediaPlayerStreamInfo(boolean hasVideo, boolean hasAudio, int videoWidth, int videoHeight, int audioSampleRate, int audioChannels) {
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.audioSampleRate = audioSampleRate;
        this.audioChannels = audioChannels;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Getter names keep the is-plus-field pattern, giving isHasAudio and isHasVideo rather than
     * hasAudio.
     */
    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    @Override
    public String toString() {
        return "BRTCMediaPlayerStreamInfo{" +
                "hasVideo=" + hasVideo +
                ", hasAudio=" + hasAudio +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", audioSampleRate=" + audioSampleRate +
                ", audioChannels=" + audioChannels +
                '}';
    }
}
