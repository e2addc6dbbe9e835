package org.jaltavia.webrtc.sdk.bean;

/**
 * Stand-in for the native core's log levels (BRTC native core, closed).
 */
public enum BRTCCoreLogLevel {
    VERBOSE,
    INFO,
    WARNING,
    ERROR,
    NONE
}
