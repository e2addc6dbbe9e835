/*
 * Binds the cover player controller layout, a ConstraintLayout holding two AppCompatImageViews, a
 * SeekBar and two TextViews, to typed fields. inflate loads
 * R.layout.bjy_layout_cover_player_controller, optionally adds it to a parent and calls bind. bind
 * casts the root, finds five children through ViewFinder.findViewById in a fixed order and builds
 * the binding. A missing child is not thrown as an exception here: its name is passed to
 * Logger2.fail, and once that call returns bind returns null, as do both inflate overloads.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.live.ui.R;

import logging.Logger2;

public final class BjyLayoutCoverPlayerControllerBinding implements ConsumerAdapter {

    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    public final ConstraintLayout coverPlayerControllerBottomContainer;

    public final AppCompatImageView coverPlayerControllerImageViewPlayState;

    public final AppCompatImageView coverPlayerControllerImageViewPlayZoom;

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

    public static BjyLayoutCoverPlayerControllerBinding bind(View rootView) {
        int id;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists. id is reassigned before each lookup.
        // If, say, the seek bar is missing, the break leaves id equal to
        // R.id.cover_player_controller_seek_bar and that name goes into the failure message.
        // Because the check order is fixed, when several children are missing only the first in
        // this order is reported.
        missingId:
        {
            // The root view itself serves as the bottom container.
            ConstraintLayout coverPlayerControllerBottomContainer = (ConstraintLayout) rootView;
            id = R.id.cover_player_controller_image_view_play_state;
            AppCompatImageView coverPlayerControllerImageViewPlayState = ViewFinder.findViewById(id, rootView);
            if (coverPlayerControllerImageViewPlayState == null) {
                break missingId;
            }
            id = R.id.cover_player_controller_image_view_play_zoom;
            AppCompatImageView coverPlayerControllerImageViewPlayZoom = ViewFinder.findViewById(id, rootView);
            if (coverPlayerControllerImageViewPlayZoom == null) {
                break missingId;
            }
            id = R.id.cover_player_controller_seek_bar;
            SeekBar coverPlayerControllerSeekBar = ViewFinder.findViewById(id, rootView);
            if (coverPlayerControllerSeekBar == null) {
                break missingId;
            }
            id = R.id.cover_player_controller_text_view_curr_time;
            TextView coverPlayerControllerTextViewCurrTime = ViewFinder.findViewById(id, rootView);
            if (coverPlayerControllerTextViewCurrTime == null) {
                break missingId;
            }
            id = R.id.cover_player_controller_text_view_total_time;
            TextView coverPlayerControllerTextViewTotalTime = ViewFinder.findViewById(id, rootView);
            if (coverPlayerControllerTextViewTotalTime == null) {
                break missingId;
            }
            return new BjyLayoutCoverPlayerControllerBinding((ConstraintLayout) rootView, coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState, coverPlayerControllerImageViewPlayZoom, coverPlayerControllerSeekBar, coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime);
        }
        // Reached only after a break; the resource name of the failed id is logged, and null is
        // returned once Logger2.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        Logger2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static BjyLayoutCoverPlayerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated layout root, not the parent, goes to bind. The
        // root is then added to the parent explicitly, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_layout_cover_player_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyLayoutCoverPlayerControllerBinding.bind(root);
    }

    public static BjyLayoutCoverPlayerControllerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
