/*
 * Holds one stream's state: the user and stream ids, plus three flag pairs for video and audio
 * that record whether the track exists, whether it is muted and whether it is available. Plain
 * getters and setters read and write the fields, and only the mute pair is guarded by the instance
 * lock.
 */
package org.jaltavia.sdk.adapter.txcore;

public class BRTCStream {
    private String userId;
    private String streamId;

    private boolean hasVideo  = true;
    private boolean hasAudio = true;

    /**
     * Streams start muted until a caller clears these flags through the setters. These two flags
     * are the only state read and written under the instance lock.
     */
    private boolean isMuteVideo = true;
    private boolean isMuteAudio = true;

    /**
     * Availability starts false and stays false until a caller sets it.
     */
    private boolean isVideoAvailable = false;
    private boolean isAudioAvailable = false;

    public BRTCStream(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public synchronized boolean isMuteAudio() {
        return isMuteAudio;
    }

    public synchronized boolean isMuteVideo() {
        return isMuteVideo;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        isAudioAvailable = audioAvailable;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public synchronized void setMuteAudio(boolean muteAudio) {
        isMuteAudio = muteAudio;
    }

    public synchronized void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    @Override
    public String toString() {
        // The audio part prints (hasAudio, isMuteAudio) and the video part prints (hasVideo,
        // isMuteVideo); the availability flags are not included.
        return "BRTCStream(" + userId + "), audio=(" + hasAudio + "," +  isMuteAudio + "), video_mute=(" + hasVideo + ", " + isMuteVideo+ "), streamId=" + streamId;
    }
}
