/*
 * Forwards a dialog button click to either a PBRoomActivity$1 confirm handler or PBRoomActivity's
 * exit-dialog handler. The target is held as Object and cast per branch, because the two handlers
 * take different owner types.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.DialogInterface;

public final class PBRoomDialogListener implements DialogInterface.OnClickListener {

    public final int error;
    public final Object target;

    public PBRoomDialogListener(int i, Object obj) {
        this.error = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Selector 0 requires a PBRoomActivity$1 target and any other value a PBRoomActivity; a
        // mismatch throws ClassCastException.
        switch (this.error) {
            case 0:
                PBRoomActivity$1.onConfirmClick((PBRoomActivity$1) this.target, dialogInterface, i);
                return;
            default:
                PBRoomActivity.onExitDialogClick((PBRoomActivity) this.target, dialogInterface, i);
                return;
        }
    }
}
