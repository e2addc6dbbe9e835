package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b5.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.videoplayer.ui.R;

import mp.Logger2;

/**
 * Horizontal key-frame item with a text button, content and time text, an image and a title
 * container, all five required.
 */
public final class BjyPbPlayerItemKeyFrameHorizontalBinding implements ConsumerAdapter {
    private final ConstraintLayout rootView;

    public final TextView checkBtn;

    public final TextView contentTv;

    public final ImageView keyframeIv;

    public final TextView timeTv;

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
        // A detached inflate keeps the result this layout's root. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in order check_btn, content_tv, keyframe_iv, time_tv, title_container and stop at
     * the first absent view, whose ID is logged before returning null.
     */
    public static BjyPbPlayerItemKeyFrameHorizontalBinding bind(View rootView) {

        int id;
        missingId: {
            id = R.id.check_btn;
            TextView checkBtn = (TextView) i_2.o(id, rootView);
            if (checkBtn == null) {
                break missingId;
            }

            // The same R.id.content_tv constant is used by the sign-in binding; each binding looks
            // it up under its own rootView.
            id = R.id.content_tv;
            TextView contentTv = (TextView) i_2.o(id, rootView);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.keyframe_iv;
            ImageView keyframeIv = (ImageView) i_2.o(id, rootView);
            if (keyframeIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = (TextView) i_2.o(id, rootView);
            if (timeTv == null) {
                break missingId;
            }

            // title_container is cast to LinearLayout. If the layout changes its type, the cast
            // throws rather than returning null.
            id = R.id.title_container;
            LinearLayout titleContainer = (LinearLayout) i_2.o(id, rootView);
            if (titleContainer == null) {
                break missingId;
            }

            return new BjyPbPlayerItemKeyFrameHorizontalBinding((ConstraintLayout) rootView, checkBtn,
                    contentTv, keyframeIv, timeTv, titleContainer);
        }
        Logger2.n("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
