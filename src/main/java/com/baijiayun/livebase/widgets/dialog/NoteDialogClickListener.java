/*
 * Routes a view click to one of NoteDialog's static handlers for the stored dialog: action 0 goes
 * to onNegativeClick, and any other value goes to onPositiveClick.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.view.View;

public final class NoteDialogClickListener implements View.OnClickListener {
    public final int action;
    public final NoteDialog dialog;

    public NoteDialogClickListener(NoteDialog noteDialog, int action) {
        this.action = action;
        this.dialog = noteDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NoteDialog.onNegativeClick(this.dialog, view);
                return;
            default:
                NoteDialog.onPositiveClick(this.dialog, view);
                return;
        }
    }
}
