package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's noise-suppression modes (BRTC native core, closed). */
public enum BRTCCoreAudioAINsMode {
    BRTCNSModeDefault,
    BRTCNSModeNormal,
    BRTCNSModeHigh
}
