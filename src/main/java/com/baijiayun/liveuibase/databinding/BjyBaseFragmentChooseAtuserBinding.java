/*
 * Inflates the bjy_base_fragment_choose_atuser layout, or wraps a view tree already inflated from
 * it, and keeps final references to its ConstraintLayout root and eight child views. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either builds the
 * object or throws on the first id it cannot find. A built instance holds nothing but these
 * references: callers read the public fields directly and show the view returned by getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentChooseAtuserBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot. getRoot narrows the ViewBinding return type to
     * ConstraintLayout, so callers need no cast.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and is set once from bind, which checks every lookup for null
     * first, so no field is ever null on a built instance.
     */
    public final AppCompatImageView closeIv;

    public final LinearLayout dialogCloseContainer;

    public final TextView dialogTitleTv;

    public final RecyclerView recyclerView;

    public final AppCompatImageView searchIv;

    public final RelativeLayout titleContainer;

    public final ConstraintLayout userSearchContainer;

    public final EditText userSearchEt;

    /**
     * Private, so bind is the only path to an instance, and bind calls it only after all eight
     * lookups have returned a view.
     */
    private BjyBaseFragmentChooseAtuserBinding(
            ConstraintLayout rootView,
            AppCompatImageView closeIv,
            LinearLayout dialogCloseContainer,
            TextView dialogTitleTv,
            RecyclerView recyclerView,
            AppCompatImageView searchIv,
            RelativeLayout titleContainer,
            ConstraintLayout userSearchContainer,
            EditText userSearchEt) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.dialogCloseContainer = dialogCloseContainer;
        this.dialogTitleTv = dialogTitleTv;
        this.recyclerView = recyclerView;
        this.searchIv = searchIv;
        this.titleContainer = titleContainer;
        this.userSearchContainer = userSearchContainer;
        this.userSearchEt = userSearchEt;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentChooseAtuserBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false gives the root no parent layout params and
        // attaches it nowhere.
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentChooseAtuserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and attaches by hand below, so the returned root is the
        // layout's own root and never the parent. When a parent is given, it still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.bjy_base_fragment_choose_atuser, parent, false);
        // A true flag needs a non-null parent for this call. inflate(inflater) never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is absent.
     * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    public static BjyBaseFragmentChooseAtuserBinding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed. The first missing view in this order is the one reported: if search_iv and
            // user_search_et are both absent, the message names search_iv.
            id = R.id.close_iv;
            AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.dialog_close_container;
            LinearLayout dialogCloseContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseContainer == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_iv;
            AppCompatImageView searchIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIv == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.user_search_container;
            ConstraintLayout userSearchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (userSearchContainer == null) {
                break missingId;
            }

            id = R.id.user_search_et;
            EditText userSearchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userSearchEt == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view.
            return new BjyBaseFragmentChooseAtuserBinding(
                    (ConstraintLayout) rootView,
                    closeIv,
                    dialogCloseContainer,
                    dialogTitleTv,
                    recyclerView,
                    searchIv,
                    titleContainer,
                    userSearchContainer,
                    userSearchEt);
        }

        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the view instead of printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
