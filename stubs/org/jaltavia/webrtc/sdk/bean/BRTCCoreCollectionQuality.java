package org.jaltavia.webrtc.sdk.bean;

/**
 * Stand-in for the native core's network-quality bean (BRTC native core, closed): one user's
 * quality level.
 */
public class BRTCCoreCollectionQuality {
    private final String userId;
    private final int qualityLevel;

    public BRTCCoreCollectionQuality(String userId, int qualityLevel) {
        this.userId = userId;
        this.qualityLevel = qualityLevel;
    }

    public String getUserId() {
        return userId;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }
}
