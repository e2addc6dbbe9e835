package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's GlRectDrawer (closed SDK): the drawer that fills the surface with
 * the frame.
 */
public class GlRectDrawer implements RendererCommon.GlDrawer {
}
