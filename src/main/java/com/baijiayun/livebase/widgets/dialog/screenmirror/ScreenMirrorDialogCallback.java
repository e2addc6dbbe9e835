/*
 * Adapts several listener interfaces onto static handlers of the screen-mirror dialog, so one
 * object can act as the browse-state callback, device-info listener, device-row click listener and
 * code-entry listener. Only onDeviceInfo looks at classId: 1 posts the selection, and any other
 * value handles the result code directly. The other three callbacks ignore classId and forward the
 * device list with its result code, the clicked device with its row position, or the typed code.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import callback.StateCallback;
import zenleren.DeviceInfoListener;

public final class ScreenMirrorDialogCallback implements ScreenMirrorCodeDialog.OnMirrorCodeClickListener, StateCallback, DeviceInfoListener, ScreenMirrorAdapter.ItemClickListener {
    public final int classId;
    public final ScreenMirrorDialog dialog;

    public ScreenMirrorDialogCallback(ScreenMirrorDialog screenMirrorDialog, int classId) {
        this.classId = classId;
        this.dialog = screenMirrorDialog;
    }

    @Override // callback.StateCallback
    public final void onDeviceList(int resultCode, List list) {
        ScreenMirrorDialog.onBrowseResult(this.dialog, resultCode, list);
    }

    @Override // zenleren.DeviceInfoListener
    public final void onDeviceInfo(int resultCode, LelinkServiceInfo lelinkServiceInfo) {
        switch (this.classId) {
            case 1:
                ScreenMirrorDialog.postDeviceSelected(resultCode, this.dialog, lelinkServiceInfo);
                return;
            default:
                ScreenMirrorDialog.onDeviceResultCode(resultCode, this.dialog, lelinkServiceInfo);
                return;
        }
    }

    @Override // com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorAdapter.ItemClickListener
    public final void onItemClick(LelinkServiceInfo lelinkServiceInfo, int position) {
        ScreenMirrorDialog.onScanDeviceSelected(position, this.dialog, lelinkServiceInfo);
    }

    @Override // com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorCodeDialog.OnMirrorCodeClickListener
    public final void onMirrorCodeClick(String code) {
        ScreenMirrorDialog.onCodeReceived(this.dialog, code);
    }
}
