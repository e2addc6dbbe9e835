package com.hpplay.sdk.source.bean;

/**
 * Stand-in for the cast SDK's audio frame description (closed SDK), as the mirror dialog fills it:
 * {@code a} the source, {@code b} the sample rate, {@code c} the channel layout, {@code d} the bytes
 * per sample, {@code e} the offset and {@code f} the length of the data.
 */
public final class AudioFrameBean {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
}
