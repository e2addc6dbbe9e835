/*
 * Turns an (owner, extra) pair and a mode number into one deferred call: run switches on the mode,
 * casts owner and extra to the types that branch needs, and calls a static dispatcher on
 * VloudRTC2, one of its nested listener types, BRTCListenerProxy, BRTCVideoRenderer or
 * BRTCVloudCanvas. The fields are final and set only in the constructor, so the references cannot
 * change after construction. The caller must pair each mode with matching owner and extra types,
 * because nothing checks them before the casts.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.vcap.BRTCScreenCaptureWrapper;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreCollectionQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;

/** Dispatches single-argument actions whose owner and argument types depend on the mode. */
public final class MixedArgsTask implements Runnable {
    public final Object owner;
    public final Object extra;
    public final int mode;

    public MixedArgsTask(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Modes 0 to 3 target VloudRTC2 listener types, 4 to 9 a BRTCListenerProxy, and 10 to 13 a
        // renderer or canvas; for example, mode 5 with a BRTCRoleType extra reaches
        // invokeBliveSwitchRole.
        switch (mode) {
            case 0:
                VloudRTC2.CoreEventListener.dispatchNetworkQuality((VloudRTC2.CoreEventListener) owner, (BRTCCoreCollectionQuality[]) extra);
                break;
            case 1:
                VloudRTC2.CoreEventListener.dispatchSendFirstLocalVideoFrame((VloudRTC2.CoreEventListener) owner, (BRTCCoreVideoStreamType) extra);
                break;
            case 2:
                VloudRTC2.CoreEventListener.dispatchStatistics((VloudRTC2.CoreEventListener) owner, (BRTCCoreStatistics) extra);
                break;
            case 3:
                VloudRTC2.ScreenCaptureListener.dispatchScreenStopped((VloudRTC2.ScreenCaptureListener) owner, (BRTCScreenCaptureWrapper.ScreenStopReason) extra);
                break;
            case 4:
                BRTCListenerProxy.invokeSendFirstLocalVideoFrameTyped((BRTCListenerProxy) owner, (BRTCDef.BRTCVideoStreamType) extra);
                break;
            case 5:
                BRTCListenerProxy.invokeBliveSwitchRole((BRTCListenerProxy) owner, (BRTCDef.BRTCRoleType) extra);
                break;
            case 6:
                BRTCListenerProxy.invokeExitRoomWithReason((BRTCListenerProxy) owner, (BRTCDef.BRTC_EXIT_ROOM_REASON) extra);
                break;
            case 7:
                BRTCListenerProxy.invokeStatistics((BRTCListenerProxy) owner, (BRTCStatistics) extra);
                break;
            case 8:
                // The raw ArrayList cast checks only the container, not the type of its elements.
                BRTCListenerProxy.invokeNetworkQuality((BRTCListenerProxy) owner, (ArrayList) extra);
                break;
            case 9:
                BRTCListenerProxy.invokeAudioRouteChange((BRTCListenerProxy) owner, (BRTCDef.BRTCAudioRoute) extra);
                break;
            case 10:
                BRTCVideoRenderer.addView((BRTCVideoRenderer) owner, (BRTCVideoView) extra);
                break;
            case 11:
                // Unlike mode 10, the owner here is a canvas, even though the static method
                // belongs to BRTCVideoRenderer.
                BRTCVideoRenderer.addCanvasView((BRTCVloudCanvas) owner, (BRTCVideoView) extra);
                break;
            case 12:
                BRTCVloudCanvas.runSetRenderMode((BRTCVloudCanvas) owner, (BRTCDef.BRTCVideoFillMode) extra);
                break;
            case 13:
                BRTCVloudCanvas.runSetRenderRotation((BRTCVloudCanvas) owner, (BRTCDef.BRTCVideoRotation) extra);
                break;
            // Any mode outside 0 to 13 lands here and needs a VloudRTC2 owner and a String extra.
            default:
                VloudRTC2.applySwitchMultipleCamera((VloudRTC2) owner, (String) extra);
                break;
        }
    }
}
