package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's network QoS setting (BRTC native core, closed). */
public class BRTCCoreNetworkQosParam {
    public enum BRTCCoreVideoQosPreference {
        SMOOTH,
        CLEAR
    }

    public final BRTCCoreVideoQosPreference preference;
    public final BRTCCoreVideoStreamType streamType;

    public BRTCCoreNetworkQosParam(BRTCCoreVideoQosPreference preference, BRTCCoreVideoStreamType streamType) {
        this.preference = preference;
        this.streamType = streamType;
    }
}
