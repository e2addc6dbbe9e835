package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Binds the container, tip, nickname and divider of bjy_layout_lottery_content.
 */
public final class BjyLayoutLotteryContentBinding implements ConsumerAdapter {
    private final ConstraintLayout rootView;

    public final LinearLayout llContainer;

    public final TextView tvLotteryTip;

    public final TextView tvNickname;

    public final View viewDiv;

    private BjyLayoutLotteryContentBinding(
            ConstraintLayout rootView,
            LinearLayout llContainer,
            TextView tvLotteryTip,
            TextView tvNickname,
            View viewDiv
    ) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvLotteryTip = tvLotteryTip;
        this.tvNickname = tvNickname;
        this.viewDiv = viewDiv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Root layout parameters from the layout file are applied only once the view is added to a
     * container.
     */
    public static BjyLayoutLotteryContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyLayoutLotteryContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the returned view is the content root.
        View root = inflater.inflate(R.layout.bjy_layout_lottery_content, parent, false);
        // A true flag with a null parent throws in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when any of the four views is absent. Lookups run in field order, so the first
     * absent one is logged.
     */
    public static BjyLayoutLotteryContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llContainer;
            LinearLayout llContainer = ViewFinder.findChildViewById(id, rootView);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tvLotteryTip;
            TextView tvLotteryTip = ViewFinder.findChildViewById(id, rootView);
            if (tvLotteryTip == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewFinder.findChildViewById(id, rootView);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.viewDiv;
            // viewDiv is typed as View, so any view type with this ID matches.
            View viewDiv = ViewFinder.findChildViewById(id, rootView);
            if (viewDiv == null) {
                break missingId;
            }

            // Throws ClassCastException after the lookups if the root is not a ConstraintLayout.
            return new BjyLayoutLotteryContentBinding((ConstraintLayout) rootView, llContainer,
                    tvLotteryTip, tvNickname, viewDiv);
        }
        Logger2.error(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
