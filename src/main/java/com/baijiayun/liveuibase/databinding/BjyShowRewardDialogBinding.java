/*
 * Holds typed references to ten views of the reward dialog: seven text views, two linear
 * containers and a close icon, under a ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind fetches each view through find in field order and stops at the first missing
 * one with a NullPointerException naming it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * The views of bjy_show_reward_dialog.xml that the code reads.
 */
public final class BjyShowRewardDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * btn and scoreBtn are typed as TextView, so any TextView subclass in the layout, a Button
     * included, passes bind's cast.
     */
    public final TextView btn;
    public final ImageView closeIv;
    public final TextView conditionTv;
    public final TextView contentTv;
    public final LinearLayout couponContainer;
    public final TextView descTv;
    public final TextView scoreBtn;
    public final LinearLayout scoreContainer;
    public final TextView scoreTv;
    public final TextView typeTv;

    private BjyShowRewardDialogBinding(ConstraintLayout rootView, TextView btn, ImageView closeIv, TextView conditionTv, TextView contentTv, LinearLayout couponContainer, TextView descTv, TextView scoreBtn, LinearLayout scoreContainer, TextView scoreTv, TextView typeTv) {
        this.rootView = rootView;
        this.btn = btn;
        this.closeIv = closeIv;
        this.conditionTv = conditionTv;
        this.contentTv = contentTv;
        this.couponContainer = couponContainer;
        this.descTv = descTv;
        this.scoreBtn = scoreBtn;
        this.scoreContainer = scoreContainer;
        this.scoreTv = scoreTv;
        this.typeTv = typeTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so the root gets layout params for parent without being attached. It
     * is added by hand only when attachToParent is true, which needs a non-null parent.
     */
    public static BjyShowRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_show_reward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyShowRewardDialogBinding bind(View rootView) {
        // A layout without coupon_container fails after btn, close_iv, condition_tv and content_tv
        // were found, and the five later ids are never checked.
        TextView btn = (TextView) find(rootView, R.id.btn);
        ImageView closeIv = (ImageView) find(rootView, R.id.close_iv);
        TextView conditionTv = (TextView) find(rootView, R.id.condition_tv);
        TextView contentTv = (TextView) find(rootView, R.id.content_tv);
        LinearLayout couponContainer = (LinearLayout) find(rootView, R.id.coupon_container);
        TextView descTv = (TextView) find(rootView, R.id.desc_tv);
        TextView scoreBtn = (TextView) find(rootView, R.id.score_btn);
        LinearLayout scoreContainer = (LinearLayout) find(rootView, R.id.score_container);
        TextView scoreTv = (TextView) find(rootView, R.id.score_tv);
        TextView typeTv = (TextView) find(rootView, R.id.type_tv);
        // The root element must be a ConstraintLayout or this cast throws ClassCastException.
        return new BjyShowRewardDialogBinding((ConstraintLayout) rootView, btn, closeIv, conditionTv, contentTv, couponContainer, descTv, scoreBtn, scoreContainer, scoreTv, typeTv);
    }

    /**
     * Turns a miss into a NullPointerException whose message holds the id's package:id/entry name
     * from getResourceName.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
