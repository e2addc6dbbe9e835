/*
 * Packs many one-method callbacks into one class. Each instance holds a target and an int kind,
 * and each interface method forwards its argument to a static handler, passing the target along.
 * accept switches on kind to choose among handlers on several fragments, a dialog, an activity,
 * its listener and a view model. apply ignores kind, and test picks between two handlers on the
 * activity. The kind is fixed at construction, so a caller must pass the number that matches the
 * handler it wants.
 */
package com.baijiayun.live.ui.preview;

import com.baijiayun.live.ui.speakpanel.SingleSpeakFragment;
import com.baijiayun.livebase.widgets.dialog.RecordWarningDialog;
import com.baijiayun.liveuibase.ascamera.AsCameraActivity;
import com.baijiayun.liveuibase.ascamera.AsCameraActivity$roomStatusListener$1;
import com.baijiayun.liveuibase.devicetesting.DeviceTestingViewModel;
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment;

import rm.f_2;
import rm.n_2;
import rm.o_2;

import zn.l_2;

public final class PreviewActionAdapter implements f_2, o_2, n_2 {

    /**
     * Selects the handler. It is set once in the constructor and never changed.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to every handler.
     */
    public final l_2 target;

    public PreviewActionAdapter(l_2 callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public void accept(Object obj) {
        // Numbers 15, 20 and 24 have no case here and fall to default, as do values below 0 or
        // above 28. For example, kind 15 routes accept to GraphicLiveFragment.dispatchAction.
        switch (this.kind) {
            case 0:
                VideoPreviewFragment.consumePermissionResult(this.target, obj);
                return;
            case 1:
                VideoPreviewFragment.consumeStartClass(this.target, obj);
                return;
            case 2:
                VideoPreviewFragment.consumeBeautyClick(this.target, obj);
                return;
            case 3:
                VideoPreviewFragment.consumeCameraSettingClick(this.target, obj);
                return;
            case 4:
                VideoPreviewFragment.consumeActiveUsers(this.target, obj);
                return;
            case 5:
                SingleSpeakFragment.forwardSpeakEvent(this.target, obj);
                return;
            case 6:
                RecordWarningDialog.accept(this.target, obj);
                return;
            case 7:
                AsCameraActivity.forwardEvent(this.target, obj);
                return;
            case 8:
                AsCameraActivity.relayEvent(this.target, obj);
                return;
            case 9:
                AsCameraActivity.deliverEvent(this.target, obj);
                return;
            case 10:
                AsCameraActivity.dispatchEvent(this.target, obj);
                return;
            case 11:
                AsCameraActivity.handleEvent(this.target, obj);
                return;
            case 12:
                AsCameraActivity.notifyEvent(this.target, obj);
                return;
            case 13:
                AsCameraActivity.passEvent(this.target, obj);
                return;
            case 14:
                AsCameraActivity.routeEvent(this.target, obj);
                return;
            case 16:
                AsCameraActivity.emitEvent(this.target, obj);
                return;
            case 17:
                AsCameraActivity.postEvent(this.target, obj);
                return;
            case 18:
                AsCameraActivity.pushEvent(this.target, obj);
                return;
            case 19:
                AsCameraActivity.sendEvent(this.target, obj);
                return;
            case 21:
                AsCameraActivity.propagateEvent(this.target, obj);
                return;
            case 22:
                AsCameraActivity$roomStatusListener$1.relayRoomStatus(this.target, obj);
                return;
            case 23:
                DeviceTestingViewModel.forwardResult(this.target, obj);
                return;
            case 25:
                DeviceTestingViewModel.relayResult(this.target, obj);
                return;
            case 26:
                GraphicLiveFragment.relayAction(this.target, obj);
                return;
            case 27:
                GraphicLiveFragment.forwardAction(this.target, obj);
                return;
            case 28:
                GraphicLiveFragment.deliverAction(this.target, obj);
                return;
            default:
                GraphicLiveFragment.dispatchAction(this.target, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Always maps through the same handler regardless of kind and returns whatever that
        // handler yields.
        return DeviceTestingViewModel.mapResult(this.target, obj);
    }

    @Override
    public boolean test(Object obj) {
        // Only kind 15 uses testEvent. Every other kind, including those that accept handles, goes
        // to filterEvent.
        switch (this.kind) {
            case 15:
                return AsCameraActivity.testEvent(this.target, obj);
            default:
                return AsCameraActivity.filterEvent(this.target, obj);
        }
    }
}
