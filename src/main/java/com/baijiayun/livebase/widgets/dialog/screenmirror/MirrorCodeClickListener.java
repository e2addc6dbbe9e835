/*
 * Forwards clicks from the mirror-code dialog to its static handlers, keyed by classId. The dialog
 * wires 0 to its cancel button, which only dismisses, and 1 to its confirm button, which submits
 * the typed code; any non-zero value reaches the confirm path.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.view.View;

public final class MirrorCodeClickListener implements View.OnClickListener {
    public final int classId;
    public final ScreenMirrorCodeDialog dialog;

    public MirrorCodeClickListener(ScreenMirrorCodeDialog screenMirrorCodeDialog, int classId) {
        this.classId = classId;
        this.dialog = screenMirrorCodeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ScreenMirrorCodeDialog.onCancelClick(this.dialog, view);
                return;
            default:
                ScreenMirrorCodeDialog.onConfirmClick(this.dialog, view);
                return;
        }
    }
}
