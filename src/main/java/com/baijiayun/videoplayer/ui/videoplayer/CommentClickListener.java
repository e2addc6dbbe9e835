/*
 * Routes a view click to one of two CommentFragment dialog openers, chosen by the type fixed at
 * construction.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.view.View;

public final class CommentClickListener implements View.OnClickListener {
    public final int type;
    public final CommentFragment fragment;

    public CommentClickListener(CommentFragment commentFragment, int type) {
        this.type = type;
        this.fragment = commentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 opens the comment dialog; any other value opens the expression dialog.
        switch (this.type) {
            case 0:
                CommentFragment.openCommentDialog(this.fragment, view);
                return;
            default:
                CommentFragment.openExpressionDialog(this.fragment, view);
                return;
        }
    }
}
