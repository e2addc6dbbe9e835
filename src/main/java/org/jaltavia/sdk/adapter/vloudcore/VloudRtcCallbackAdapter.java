/*
 * Implements the orientation and audio route callback interfaces by forwarding each event
 * unchanged, together with the held instance, to a static VloudRTC2 handler.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;

import org.jaltavia.sdk.BRTCDef;

/**
 * Forwards orientation and audio route callbacks to the outer
 * {@link VloudRTC2} handlers.
 */
public final class VloudRtcCallbackAdapter implements OrientationListener, JavaAudioDeviceModule.AudioRouteStateCallback {

    /**
     * Set once in the constructor; every callback passes it as the handler's first argument.
     */
    public final VloudRTC2 outer;

    public VloudRtcCallbackAdapter(VloudRTC2 outer) {
        this.outer = outer;
    }

    @Override
    public void onOrientationUpdated(BRTCDef.BRTCVideoRotation orientation) {
        // The rotation is passed on without any filtering of repeated values here.
        VloudRTC2.handleRotationChange(outer, orientation);
    }

    @Override
    public void onAudioRouteChanged(AudioRoutingController.AudioRoute route) {
        VloudRTC2.handleAudioRouteChange(outer, route);
    }
}
