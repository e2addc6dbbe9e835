/*
 * Forwards a dialog button click, with its button id, to
 * CommentFragment.CommentAdapter.dismissDialog.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.content.DialogInterface;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommentFragment.CommentAdapter.dismissDialog(dialogInterface, which);
    }
}
