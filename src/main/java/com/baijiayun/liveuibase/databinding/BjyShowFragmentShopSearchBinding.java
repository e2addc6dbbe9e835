/*
 * Binds the shop search layout: a text field, back and start-search icons, a result list, a result
 * count, and an empty-state icon and text. inflate builds the layout and passes its root to bind.
 * bind first casts the root to ConstraintLayout, then checks seven child ids in a fixed order,
 * throwing with the first absent one's name. On success, the root fills both rootView and
 * container.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * Instances come only from bind; all fields are final.
 */
public final class BjyShowFragmentShopSearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The root itself rather than a child, so it is the same object that getRoot returns.
     */
    public final ConstraintLayout container;
    public final EditText etSearchContent;
    public final AppCompatImageView ivSearchBack;
    public final AppCompatImageView ivSearchEmptyIcon;
    public final AppCompatImageView ivStartSearch;
    public final RecyclerView recyclerSearchResult;
    public final TextView tvSearchEmptyDesc;
    public final TextView tvSearchResultCount;

    private BjyShowFragmentShopSearchBinding(ConstraintLayout rootView, ConstraintLayout container,
            EditText etSearchContent, AppCompatImageView ivSearchBack, AppCompatImageView ivSearchEmptyIcon,
            AppCompatImageView ivStartSearch, RecyclerView recyclerSearchResult, TextView tvSearchEmptyDesc,
            TextView tvSearchResultCount) {
        this.rootView = rootView;
        this.container = container;
        this.etSearchContent = etSearchContent;
        this.ivSearchBack = ivSearchBack;
        this.ivSearchEmptyIcon = ivSearchEmptyIcon;
        this.ivStartSearch = ivStartSearch;
        this.recyclerSearchResult = recyclerSearchResult;
        this.tvSearchEmptyDesc = tvSearchEmptyDesc;
        this.tvSearchResultCount = tvSearchResultCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowFragmentShopSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static BjyShowFragmentShopSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params for that parent
        // without attaching it yet.
        View root = inflater.inflate(R.layout.bjy_show_fragment_shop_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is absent. A wrong view type throws
     * ClassCastException instead.
     */
    public static BjyShowFragmentShopSearchBinding bind(View rootView) {
        // Every break follows an assignment, so Java's definite-assignment rule guarantees id is
        // set when the throw runs.
        int id;
        missingId: {
            // Runs before any lookup, so a root of another type throws ClassCastException before
            // any missing child is reported.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.et_search_content;
            // A null result means the id is absent; a view of another type fails at this cast
            // instead.
            EditText etSearchContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearchContent == null) {
                break missingId;
            }
            id = R.id.iv_search_back;
            AppCompatImageView ivSearchBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearchBack == null) {
                break missingId;
            }
            id = R.id.iv_search_empty_icon;
            AppCompatImageView ivSearchEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearchEmptyIcon == null) {
                break missingId;
            }
            id = R.id.iv_start_search;
            AppCompatImageView ivStartSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartSearch == null) {
                break missingId;
            }
            id = R.id.recycler_search_result;
            RecyclerView recyclerSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearchResult == null) {
                break missingId;
            }
            id = R.id.tv_search_empty_desc;
            TextView tvSearchEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmptyDesc == null) {
                break missingId;
            }
            id = R.id.tv_search_result_count;
            TextView tvSearchResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchResultCount == null) {
                break missingId;
            }
            // container is passed twice because it serves both as the private root and as the
            // public container field.
            return new BjyShowFragmentShopSearchBinding(container, container, etSearchContent,
                    ivSearchBack, ivSearchEmptyIcon, ivStartSearch, recyclerSearchResult, tvSearchEmptyDesc,
                    tvSearchResultCount);
        }
        // For example, if et_search_content is found but iv_search_back is absent, the message
        // names iv_search_back, and later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
