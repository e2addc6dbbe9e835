/*
 * Holds the views of one comment row so the list can reach the avatar, text, time, like and delete
 * views without searching again. bind is the only way to build it: it looks up each child under
 * the given root and passes them, in a fixed order, to the private constructor. getRoot hands the
 * row's root back to the list.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/** Binding of bjy_pb_item_comment, a row of the comment list. */
public final class BjyPbItemCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView itemCommentAvatarIv;
    public final TextView itemCommentContentTv;
    public final TextView itemCommentTimeTv;
    public final ImageView itemCommentLikeIv;
    public final ImageView itemCommentDeleteIv;

    private BjyPbItemCommentBinding(ConstraintLayout rootView, ImageView avatar, TextView content, TextView time,
                                    ImageView like, ImageView delete) {
        this.rootView = rootView;
        this.itemCommentAvatarIv = avatar;
        this.itemCommentContentTv = content;
        this.itemCommentTimeTv = time;
        this.itemCommentLikeIv = like;
        this.itemCommentDeleteIv = delete;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the row's ConstraintLayout root, or the cast at the end throws
     * ClassCastException. The lookup stops at the first id it cannot find and throws with that
     * id's resource name, so a layout without, for example, the delete icon fails here and not
     * later on a null field.
     */
    public static BjyPbItemCommentBinding bind(View rootView) {
        // Each id's index here is the index the constructor call below reads (0 is the avatar, 4
        // is the delete icon), so the two must change together.
        int[] ids = {R.id.item_comment_avatar_iv, R.id.item_comment_content_tv, R.id.item_comment_time_tv,
                R.id.item_comment_like_iv, R.id.item_comment_delete_iv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new BjyPbItemCommentBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (ImageView) views[3], (ImageView) views[4]);
    }
}
