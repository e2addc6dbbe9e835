/*
 * Binds the bjy_pb_player_item_key_frame_horizontal layout: three TextViews, an ImageView and a
 * LinearLayout under a ConstraintLayout root. inflate builds the tree and passes the root to bind,
 * which finds the five children by id in a fixed order and stops at the first missing one. The
 * private constructor fills public final fields, so a returned holder always has all five children
 * set, and callers reach them directly and mount getRoot.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbPlayerItemKeyFrameHorizontalBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView checkBtn;

    public final TextView contentTv;

    public final ImageView keyframeIv;

    public final TextView timeTv;

    /**
     * titleContainer is a LinearLayout found by id like the other children; views inside it can
     * still be found by the lookups below, since findChildViewById searches the whole subtree
     * under the root.
     */
    public final LinearLayout titleContainer;

    private BjyPbPlayerItemKeyFrameHorizontalBinding(ConstraintLayout rootView,
            TextView checkBtn, TextView contentTv, ImageView keyframeIv,
            TextView timeTv, LinearLayout titleContainer) {
        this.rootView = rootView;
        this.checkBtn = checkBtn;
        this.contentTv = contentTv;
        this.keyframeIv = keyframeIv;
        this.timeTv = timeTv;
        this.titleContainer = titleContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyPbPlayerItemKeyFrameHorizontalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbPlayerItemKeyFrameHorizontalBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it gets the parent's layout params, and addView
        // attaches it only when attachToParent is true. A null parent is fine only with false.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbPlayerItemKeyFrameHorizontalBinding bind(View rootView) {

        int id;
        // A break leaves id set to the child whose lookup returned null, and the throw below
        // reports it. check_btn comes first, then content_tv, keyframe_iv, time_tv and
        // title_container.
        missingId: {
            id = R.id.check_btn;
            TextView checkBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            // content_tv is also used by the sign-in layout's binding. Each lookup is limited to
            // the given root's subtree, so a shared id picks the view in this layout only.
            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.keyframe_iv;
            ImageView keyframeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyframeIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after every lookup succeeds; a root of another type
            // throws ClassCastException rather than the missing-view error.
            return new BjyPbPlayerItemKeyFrameHorizontalBinding((ConstraintLayout) rootView, checkBtn,
                    contentTv, keyframeIv, timeTv, titleContainer);
        }
        // Runs only after a break, so id names a required child that this root's subtree lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
