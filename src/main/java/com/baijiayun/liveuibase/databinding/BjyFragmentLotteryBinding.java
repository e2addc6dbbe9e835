/*
 * Binds the lottery layout, a ConstraintLayout root with a FocusConstraintLayout submit button,
 * three images and two nested ConstraintLayouts. The inflate overloads build the tree and finish
 * in bind, which checks all six children before constructing the binding. As a result, every
 * public field of a returned binding is non-null. Callers reach the child views through these
 * fields and the root through getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.focus.FocusConstraintLayout;

public final class BjyFragmentLotteryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as FocusConstraintLayout, so the view with ID btnSubmit must be that class or a
     * subclass for the cast in bind to succeed.
     */
    public final FocusConstraintLayout btnSubmit;

    public final ImageView ivClose;

    public final ImageView ivLotteryHeader;

    public final ImageView ivSubmit;

    public final ConstraintLayout layoutContainer;

    public final ConstraintLayout lotteryContentLayout;

    private BjyFragmentLotteryBinding(ConstraintLayout rootView, FocusConstraintLayout btnSubmit,
            ImageView ivClose, ImageView ivLotteryHeader, ImageView ivSubmit, ConstraintLayout layoutContainer,
            ConstraintLayout lotteryContentLayout) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.ivLotteryHeader = ivLotteryHeader;
        this.ivSubmit = ivSubmit;
        this.layoutContainer = layoutContainer;
        this.lotteryContentLayout = lotteryContentLayout;
    }

    /**
     * Checks six children in order and throws NullPointerException on the first missing one. The IDs
     * here are camelCase, so the resource name in the message uses that form.
     */
    public static BjyFragmentLotteryBinding bind(View rootView) {
        // Set before each lookup. On a break it identifies the missing child for the message.
        int id;
        // For example, if ivClose and ivLotteryHeader are both absent, the block exits at the
        // ivClose check with id equal to R.id.ivClose. ivLotteryHeader is never looked up.
        missingId: {
            id = R.id.btnSubmit;
            FocusConstraintLayout btnSubmit = (FocusConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLotteryHeader;
            ImageView ivLotteryHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLotteryHeader == null) {
                break missingId;
            }

            id = R.id.ivSubmit;
            ImageView ivSubmit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSubmit == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            // Both container lookups cast to ConstraintLayout, so each of those views must be a
            // ConstraintLayout or a subclass, or a ClassCastException is thrown.
            ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.lotteryContentLayout;
            ConstraintLayout lotteryContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lotteryContentLayout == null) {
                break missingId;
            }
            // The root cast is to ConstraintLayout, matching the return type of getRoot. Any other
            // root type throws ClassCastException.
            return new BjyFragmentLotteryBinding((ConstraintLayout) rootView, btnSubmit, ivClose, ivLotteryHeader,
                    ivSubmit, layoutContainer, lotteryContentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentLotteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentLotteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than the parent,
        // which is the view bind needs to search and cast.
        View root = inflater.inflate(R.layout.bjy_fragment_lottery, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a bind failure leaves it in parent. parent
            // must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
