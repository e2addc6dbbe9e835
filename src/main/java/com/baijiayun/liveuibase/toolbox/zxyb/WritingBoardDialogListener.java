/*
 * Dispatches a dialog button press to one of three static WritingBoardWrapper handlers, chosen by
 * the mode fixed at construction, and passes the dialog and the pressed button index through
 * unchanged.
 */
package com.baijiayun.liveuibase.toolbox.zxyb;

import android.content.DialogInterface;

public final class WritingBoardDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final WritingBoardWrapper wrapper;

    public WritingBoardDialogListener(WritingBoardWrapper writingBoardWrapper, int i) {
        this.mode = i;
        this.wrapper = writingBoardWrapper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                WritingBoardWrapper.onReconnectClick(this.wrapper, dialogInterface, i);
                return;
            case 1:
                WritingBoardWrapper.onDisconnectConfirm(this.wrapper, dialogInterface, i);
                return;
            // Any mode other than 0 (reconnect) or 1 (disconnect confirm), including negative
            // values, goes to the connect confirmation.
            default:
                WritingBoardWrapper.onConnectConfirm(this.wrapper, dialogInterface, i);
                return;
        }
    }
}
