/*
 * Routes button clicks from the screen-mirror dialog to its static handlers by classId: 0
 * refreshes, 1 opens the code connection, 2 closes, and any other value starts a QR scan. The
 * dialog and the clicked view go to each handler unchanged.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.view.View;

public final class ScreenMirrorDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final ScreenMirrorDialog dialog;

    public ScreenMirrorDialogClickListener(ScreenMirrorDialog screenMirrorDialog, int classId) {
        this.classId = classId;
        this.dialog = screenMirrorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ScreenMirrorDialog.onRefreshClick(this.dialog, view);
                return;
            case 1:
                ScreenMirrorDialog.onCodeConnectClick(this.dialog, view);
                return;
            case 2:
                ScreenMirrorDialog.onCloseClick(this.dialog, view);
                return;
            default:
                ScreenMirrorDialog.launchQrScan(this.dialog, view);
                return;
        }
    }
}
