/*
 * Holds the views of the reward list layout, found once when the layout is bound, so callers read
 * them as fields. inflate creates the layout and optionally adds it to the parent, then bind looks
 * each view up by id and fails at once if any is missing; the root itself must be a
 * ConstraintLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * The views of bjy_base_fragment_reward_list.xml that the code reads.
 */
public final class BjyBaseFragmentRewardListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView backIv;
    public final ImageView closeIv;
    public final ConstraintLayout liveShowRewardContainer;
    public final ConstraintLayout liveShowRewardRootContainer;
    public final RecyclerView recyclerView;

    private BjyBaseFragmentRewardListBinding(ConstraintLayout rootView, ImageView backIv, ImageView closeIv, ConstraintLayout liveShowRewardContainer, ConstraintLayout liveShowRewardRootContainer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.closeIv = closeIv;
        this.liveShowRewardContainer = liveShowRewardContainer;
        this.liveShowRewardRootContainer = liveShowRewardRootContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentRewardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the root is returned as it is; when asked, it is
        // added to the parent afterwards, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_base_fragment_reward_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyBaseFragmentRewardListBinding bind(View rootView) {
        ImageView backIv = (ImageView) find(rootView, R.id.back_iv);
        ImageView closeIv = (ImageView) find(rootView, R.id.close_iv);
        ConstraintLayout liveShowRewardContainer = (ConstraintLayout) find(rootView, R.id.live_show_reward_container);
        ConstraintLayout liveShowRewardRootContainer = (ConstraintLayout) find(rootView, R.id.live_show_reward_root_container);
        RecyclerView recyclerView = (RecyclerView) find(rootView, R.id.recycler_view);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new BjyBaseFragmentRewardListBinding((ConstraintLayout) rootView, backIv, closeIv, liveShowRewardContainer, liveShowRewardRootContainer, recyclerView);
    }

    private static View find(View rootView, int id) {
        // Searches the views under rootView for the id; a null result means the layout has no such
        // view.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the missing view by its resource name, so the id can be read from
            // the stack trace.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
