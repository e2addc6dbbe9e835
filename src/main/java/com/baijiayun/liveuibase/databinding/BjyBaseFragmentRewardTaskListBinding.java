/*
 * Holds typed references to the reward task list panel's close icon, two constraint containers,
 * recycler list and title text, plus its ConstraintLayout root. inflate builds the tree from the
 * layout and hands it to bind, which fetches each view through find and stops at the first missing
 * one; callers then use the public fields and getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * The views of bjy_base_fragment_reward_task_list.xml that the code reads.
 */
public final class BjyBaseFragmentRewardTaskListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView closeIv;
    public final ConstraintLayout liveShowRewardTaskContainer;
    public final ConstraintLayout liveShowRewardTaskRootContainer;
    public final RecyclerView recyclerView;
    public final TextView titleDescTv;

    private BjyBaseFragmentRewardTaskListBinding(ConstraintLayout rootView, ImageView closeIv, ConstraintLayout liveShowRewardTaskContainer, ConstraintLayout liveShowRewardTaskRootContainer, RecyclerView recyclerView, TextView titleDescTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.liveShowRewardTaskContainer = liveShowRewardTaskContainer;
        this.liveShowRewardTaskRootContainer = liveShowRewardTaskRootContainer;
        this.recyclerView = recyclerView;
        this.titleDescTv = titleDescTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root gets layout params
     * suited to that parent without being attached to it. Attaching is done by hand only when
     * attachToParent is true, so parent may be null only when attachToParent is false.
     */
    public static BjyBaseFragmentRewardTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_base_fragment_reward_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyBaseFragmentRewardTaskListBinding bind(View rootView) {
        // Lookups run in this order and find throws at the first miss, so a layout lacking both
        // close_iv and recycler_view reports close_iv and never checks the rest.
        ImageView closeIv = (ImageView) find(rootView, R.id.close_iv);
        ConstraintLayout liveShowRewardTaskContainer = (ConstraintLayout) find(rootView, R.id.live_show_reward_task_container);
        ConstraintLayout liveShowRewardTaskRootContainer = (ConstraintLayout) find(rootView, R.id.live_show_reward_task_root_container);
        RecyclerView recyclerView = (RecyclerView) find(rootView, R.id.recycler_view);
        TextView titleDescTv = (TextView) find(rootView, R.id.title_desc_tv);
        // The layout's root element must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException even though every child was found.
        return new BjyBaseFragmentRewardTaskListBinding((ConstraintLayout) rootView, closeIv, liveShowRewardTaskContainer, liveShowRewardTaskRootContainer, recyclerView, titleDescTv);
    }

    /**
     * A miss is reported by getResourceName's full name, in package:id/entry form.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
