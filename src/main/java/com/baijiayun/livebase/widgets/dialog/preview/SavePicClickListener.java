/*
 * Forwards clicks from the save-picture dialog to its static handlers, keyed by classId. 0 runs
 * the save action, and any other value runs the cancel handler that dismisses the dialog; the
 * fragment fixed at construction goes to each call with the clicked view.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.view.View;

public final class SavePicClickListener implements View.OnClickListener {
    public final int classId;
    public final ChatSavePicDialogFragment fragment;

    public SavePicClickListener(ChatSavePicDialogFragment chatSavePicDialogFragment, int i) {
        this.classId = i;
        this.fragment = chatSavePicDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ChatSavePicDialogFragment.saveOnClick(this.fragment, view);
                return;
            default:
                ChatSavePicDialogFragment.dismissOnCancelClick(this.fragment, view);
                return;
        }
    }
}
