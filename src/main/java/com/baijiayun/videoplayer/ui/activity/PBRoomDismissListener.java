/*
 * A dialog click listener with no state, which hands the dialog and the button index to a static
 * PBRoomActivity$1 handler, so one instance can serve any dialog.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.DialogInterface;

public final class PBRoomDismissListener implements DialogInterface.OnClickListener {

    public PBRoomDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PBRoomActivity$1.onDismissClick(dialogInterface, i);
    }
}
