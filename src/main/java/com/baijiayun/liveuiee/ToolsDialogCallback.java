/*
 * Adapts a MaterialDialog button callback to one of three static dialog handlers on
 * LiveEEToolsFragment, picked by the index. The fragment, the dialog and the pressed action are
 * passed through.
 */
package com.baijiayun.liveuiee;

import com.baijia.bjydialog.DialogAction;
import com.baijia.bjydialog.MaterialDialog;

public final class ToolsDialogCallback implements MaterialDialog.SingleButtonCallback {
    // selects which dialog handler this callback forwards to
    public final int index;
    public final LiveEEToolsFragment f$0;

    public ToolsDialogCallback(LiveEEToolsFragment liveEEToolsFragment, int index) {
        this.index = index;
        this.f$0 = liveEEToolsFragment;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Index 0 maps to dialog$lambda$0 and index 1 to dialog$lambda$1. Every other value
        // reaches dialog$lambda$2.
        switch (index) {
            case 0:
                LiveEEToolsFragment.dialog$lambda$0(this.f$0, materialDialog, dialogAction);
                return;
            case 1:
                LiveEEToolsFragment.dialog$lambda$1(this.f$0, materialDialog, dialogAction);
                return;
            default:
                LiveEEToolsFragment.dialog$lambda$2(this.f$0, materialDialog, dialogAction);
                return;
        }
    }
}
