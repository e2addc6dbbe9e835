/*
 * Binds the bjy_layout_cover_player_controller layout, which holds a play-state icon, a zoom icon,
 * a SeekBar and two TextViews under a ConstraintLayout root. The inflate overloads build the tree
 * and pass its root to bind. bind treats that root as the bottom container and looks up the other
 * five children by ID. All six views are kept in final fields. Because the container and the root
 * are the same object, changing getRoot() also changes coverPlayerControllerBottomContainer.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyLayoutCoverPlayerControllerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind assigns the cast root to both.
     */
    public final ConstraintLayout coverPlayerControllerBottomContainer;

    public final AppCompatImageView coverPlayerControllerImageViewPlayState;

    public final AppCompatImageView coverPlayerControllerImageViewPlayZoom;

    /**
     * A SeekBar found by ID; the binding only holds it and installs no listener.
     */
    public final SeekBar coverPlayerControllerSeekBar;

    public final TextView coverPlayerControllerTextViewCurrTime;

    public final TextView coverPlayerControllerTextViewTotalTime;

    private BjyLayoutCoverPlayerControllerBinding(
            ConstraintLayout rootView,
            ConstraintLayout coverPlayerControllerBottomContainer,
            AppCompatImageView coverPlayerControllerImageViewPlayState,
            AppCompatImageView coverPlayerControllerImageViewPlayZoom,
            SeekBar coverPlayerControllerSeekBar,
            TextView coverPlayerControllerTextViewCurrTime,
            TextView coverPlayerControllerTextViewTotalTime
    ) {
        this.rootView = rootView;
        this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
        this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
        this.coverPlayerControllerImageViewPlayZoom = coverPlayerControllerImageViewPlayZoom;
        this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
        this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
        this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyLayoutCoverPlayerControllerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static BjyLayoutCoverPlayerControllerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the controller root, which bind also uses
        // as the bottom container; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.bjy_layout_cover_player_controller, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the five looked-up children is absent. The bottom
     * container is never looked up, so it can never be the reported ID.
     */
    public static BjyLayoutCoverPlayerControllerBinding bind(View rootView) {
        int id;
        // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of reaching the missing-view path.
        missingId: {
            // The root layout itself serves as the bottom container.
            ConstraintLayout coverPlayerControllerBottomContainer = (ConstraintLayout) rootView;

            // The first lookup; the container needs none, so the reported ID can only be one of
            // the five child IDs.
            id = R.id.cover_player_controller_image_view_play_state;
            AppCompatImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewPlayState == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_play_zoom;
            AppCompatImageView coverPlayerControllerImageViewPlayZoom = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewPlayZoom == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_seek_bar;
            SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerSeekBar == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_curr_time;
            TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewCurrTime == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_total_time;
            TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewTotalTime == null) {
                break missingId;
            }

            // The root is cast again here, and this argument and the container refer to the same
            // object, so the holder's first two fields hold one view.
            return new BjyLayoutCoverPlayerControllerBinding((ConstraintLayout) rootView,
                    coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState,
                    coverPlayerControllerImageViewPlayZoom, coverPlayerControllerSeekBar,
                    coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime);
        }
        // For example, if both icons exist but cover_player_controller_seek_bar does not, id holds
        // that ID at the break, and its resource name appears in the message whether or not the
        // two time texts exist.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
