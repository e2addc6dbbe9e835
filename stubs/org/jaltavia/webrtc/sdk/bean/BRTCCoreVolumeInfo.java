package org.jaltavia.webrtc.sdk.bean;

/**
 * Stand-in for the native core's volume bean (BRTC native core, closed): one user's voice volume.
 */
public class BRTCCoreVolumeInfo {
    private final String userId;
    private final int volume;

    public BRTCCoreVolumeInfo(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }

    public String getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }
}
