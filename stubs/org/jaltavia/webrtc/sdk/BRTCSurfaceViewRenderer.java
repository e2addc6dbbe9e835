package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.SurfaceViewRenderer;

/**
 * Stand-in for the native core's surface renderer view (BRTC native core, closed): the WebRTC
 * fork's SurfaceViewRenderer.
 */
public class BRTCSurfaceViewRenderer extends SurfaceViewRenderer {
    public BRTCSurfaceViewRenderer(Context context) {
        super(context);
    }
}
