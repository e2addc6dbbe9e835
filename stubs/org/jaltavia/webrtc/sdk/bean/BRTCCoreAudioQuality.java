package org.jaltavia.webrtc.sdk.bean;

/** Stand-in for the native core's audio qualities (BRTC native core, closed), in BRTCDef's order. */
public enum BRTCCoreAudioQuality {
    DEFAULT,
    SPEECH,
    MUSIC
}
