package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's SurfaceEglRenderer (closed SDK): the EglRenderer of a view's
 * surface.
 */
public class SurfaceEglRenderer extends EglRenderer {
    public SurfaceEglRenderer(String name) {
        super(name);
    }
}
