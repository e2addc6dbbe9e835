/*
 * Routes a click on a comment row to the adapter's like or delete handler, passing along the item
 * and position captured at creation.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.view.View;

import com.baijiayun.playback.bean.models.LPCommentDataModel;

public final class CommentItemClickListener implements View.OnClickListener {
    public final int type;
    public final CommentFragment.CommentAdapter adapter;
    public final LPCommentDataModel.LPCommentItemModel model;
    /**
     * Fixed when the listener is built, so it reflects the row's position at bind time, not after
     * later list changes.
     */
    public final int position;

    public CommentItemClickListener(CommentFragment.CommentAdapter commentAdapter, LPCommentDataModel.LPCommentItemModel lPCommentItemModel, int position, int type) {
        this.type = type;
        this.adapter = commentAdapter;
        this.model = lPCommentItemModel;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 is a like; every other type is treated as delete.
        switch (this.type) {
            case 0:
                CommentFragment.CommentAdapter.onLikeClick(this.adapter, this.model, this.position, view);
                return;
            default:
                CommentFragment.CommentAdapter.onDeleteClick(this.adapter, this.model, this.position, view);
                return;
        }
    }
}
