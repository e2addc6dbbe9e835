package org.jaltavia.sdk;

/**
 * A video frame held as a GL texture.
 */
public class BRTCTexture {
    public int textureId;
    public Object eglContext;
}
