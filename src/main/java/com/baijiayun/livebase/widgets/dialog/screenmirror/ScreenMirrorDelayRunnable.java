/*
 * Holds a result code and a device for the screen-mirror dialog so the result can be handled later
 * as a Runnable. classId 0 hands them to the scan-result handler and any other value to the
 * pin-result handler. The constructor takes classId last, after the dialog, code and device.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public final class ScreenMirrorDelayRunnable implements Runnable {
    public final int classId;
    public final LelinkServiceInfo info;
    public final ScreenMirrorDialog dialog;
    public final int code;

    public ScreenMirrorDelayRunnable(ScreenMirrorDialog screenMirrorDialog, int code, LelinkServiceInfo lelinkServiceInfo, int classId) {
        this.classId = classId;
        this.dialog = screenMirrorDialog;
        this.code = code;
        this.info = lelinkServiceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                ScreenMirrorDialog.onScanResult(this.code, this.dialog, this.info);
                return;
            default:
                ScreenMirrorDialog.onPinResult(this.code, this.dialog, this.info);
                return;
        }
    }
}
