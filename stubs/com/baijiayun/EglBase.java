package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's EglBase (closed SDK; GL is a renderer here): a shared context
 * handle and the plain config.
 */
public interface EglBase {
    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3038};

    /** A context renderers can share. */
    interface Context {
    }
}
