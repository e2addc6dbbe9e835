package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.TextureViewRenderer;

/**
 * Stand-in for the native core's texture renderer view (BRTC native core, closed): the project's
 * TextureViewRenderer.
 */
public class BRTCTextureViewRenderer extends TextureViewRenderer {
    public BRTCTextureViewRenderer(Context context) {
        super(context);
    }
}
