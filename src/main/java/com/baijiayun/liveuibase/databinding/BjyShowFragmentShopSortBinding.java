/*
 * Binds the shop sort layout: back and save controls, a title, a divider, a result list, and an
 * empty-state icon and text. inflate builds the layout and passes the root to bind. bind casts the
 * root to ConstraintLayout, then checks seven child ids in order and throws naming the first one
 * missing. The root fills both rootView and container, and getRoot returns it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * The constructor is private; bind is the only place instances are created.
 */
public final class BjyShowFragmentShopSortBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView: bind fills both from one cast of the root.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView ivSortBack;
    public final AppCompatImageView ivSortEmptyIcon;
    /**
     * Despite its prefix, this is typed and cast as TextView, so the layout must hold a TextView
     * or subclass under iv_sort_save.
     */
    public final TextView ivSortSave;
    /**
     * Plain View, so no cast is done and any view class under this id passes.
     */
    public final View liveShowShopDivideLive;
    public final RecyclerView recyclerSortResult;
    public final TextView tvSortEmptyDesc;
    public final TextView tvSortTitle;

    private BjyShowFragmentShopSortBinding(ConstraintLayout rootView, ConstraintLayout container,
            AppCompatImageView ivSortBack, AppCompatImageView ivSortEmptyIcon, TextView ivSortSave,
            View liveShowShopDivideLive, RecyclerView recyclerSortResult, TextView tvSortEmptyDesc,
            TextView tvSortTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivSortBack = ivSortBack;
        this.ivSortEmptyIcon = ivSortEmptyIcon;
        this.ivSortSave = ivSortSave;
        this.liveShowShopDivideLive = liveShowShopDivideLive;
        this.recyclerSortResult = recyclerSortResult;
        this.tvSortEmptyDesc = tvSortEmptyDesc;
        this.tvSortTitle = tvSortTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowFragmentShopSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView would throw
     * NullPointerException.
     */
    public static BjyShowFragmentShopSortBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_show_fragment_shop_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, an attached root stays in parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id in check order. Type mismatches throw
     * at the cast.
     */
    public static BjyShowFragmentShopSortBinding bind(View rootView) {
        int id;
        missingId: {
            // The root cast comes before any lookup, so a wrong root type fails first with
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.iv_sort_back;
            // Casting a null result is legal, so absence is caught by the null check, while a
            // wrong type fails at this cast.
            AppCompatImageView ivSortBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortBack == null) {
                break missingId;
            }
            id = R.id.iv_sort_empty_icon;
            AppCompatImageView ivSortEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortEmptyIcon == null) {
                break missingId;
            }
            id = R.id.iv_sort_save;
            TextView ivSortSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSortSave == null) {
                break missingId;
            }
            id = R.id.live_show_shop_divide_live;
            View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
            if (liveShowShopDivideLive == null) {
                break missingId;
            }
            id = R.id.recycler_sort_result;
            RecyclerView recyclerSortResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerSortResult == null) {
                break missingId;
            }
            id = R.id.tv_sort_empty_desc;
            TextView tvSortEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortEmptyDesc == null) {
                break missingId;
            }
            id = R.id.tv_sort_title;
            TextView tvSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortTitle == null) {
                break missingId;
            }
            // Seven lookups have passed; container fills both the root and the container
            // parameters.
            return new BjyShowFragmentShopSortBinding(container, container, ivSortBack,
                    ivSortEmptyIcon, ivSortSave, liveShowShopDivideLive, recyclerSortResult, tvSortEmptyDesc,
                    tvSortTitle);
        }
        // For example, if iv_sort_back and iv_sort_empty_icon exist but iv_sort_save does not, id
        // holds R.id.iv_sort_save and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
