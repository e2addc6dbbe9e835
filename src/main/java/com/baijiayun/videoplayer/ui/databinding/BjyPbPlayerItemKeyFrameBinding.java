/*
 * Binds the bjy_pb_player_item_key_frame layout: two ImageViews and two TextViews under a
 * ConstraintLayout root. inflate creates the tree and hands the root to bind, which resolves each
 * child by id in a fixed order and either builds the holder or throws naming the first absent id.
 * Fields are public and final, so a returned holder always has all four children set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbPlayerItemKeyFrameBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView keyFrameImageIv;

    public final TextView keyFrameNameTv;

    public final TextView keyframeTimeTv;

    public final ImageView openName;

    private BjyPbPlayerItemKeyFrameBinding(ConstraintLayout rootView,
            ImageView keyFrameImageIv, TextView keyFrameNameTv,
            TextView keyframeTimeTv, ImageView openName) {
        this.rootView = rootView;
        this.keyFrameImageIv = keyFrameImageIv;
        this.keyFrameNameTv = keyFrameNameTv;
        this.keyframeTimeTv = keyframeTimeTv;
        this.openName = openName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyPbPlayerItemKeyFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbPlayerItemKeyFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent's layout params on the root; addView then does the
        // attach only when asked. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyPbPlayerItemKeyFrameBinding bind(View rootView) {

        int id;
        // Every lookup writes id first, so a break leaves id set to the failing child and the
        // exception reports it. The order is key_frame_image_iv, key_frame_name_tv,
        // keyframe_time_tv, then open_name.
        missingId: {
            id = R.id.key_frame_image_iv;
            ImageView keyFrameImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyFrameImageIv == null) {
                break missingId;
            }

            id = R.id.key_frame_name_tv;
            TextView keyFrameNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyFrameNameTv == null) {
                break missingId;
            }

            // This id is spelled keyframe rather than key_frame. The lookup needs the layout's
            // exact id, or it returns null and bind throws.
            id = R.id.keyframe_time_tv;
            TextView keyframeTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyframeTimeTv == null) {
                break missingId;
            }

            id = R.id.open_name;
            ImageView openName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (openName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root cast to ConstraintLayout throws
            // ClassCastException if the layout's root has another type.
            return new BjyPbPlayerItemKeyFrameBinding((ConstraintLayout) rootView, keyFrameImageIv, keyFrameNameTv,
                    keyframeTimeTv, openName);
        }
        // getResourceName turns the stored numeric id into its full resource name, so the message
        // identifies the child view that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
