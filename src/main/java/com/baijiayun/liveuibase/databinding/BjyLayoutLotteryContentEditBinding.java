/*
 * Gives typed access to the bjy_layout_lottery_content_edit layout: three EditTexts, a ScrollView
 * and four TextViews under a ConstraintLayout root. The inflate overloads build the tree and hand
 * its root to bind. bind finds all eight children by ID, and a single missing one stops it with
 * NullPointerException. The views are kept in final fields, so each holder stays tied to the one
 * tree it was bound from.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyLayoutLotteryContentEditBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * One of three EditTexts, next to etPhone and etUserName; the binding only holds them and
     * reads or checks no text.
     */
    public final EditText etAddress;

    public final EditText etPhone;

    public final EditText etUserName;

    /**
     * The ScrollView is stored as a field of its own, and every lookup starts from rootView rather
     * than from this view.
     */
    public final ScrollView scrollContainer;

    public final TextView tvLotteryTip;

    public final TextView tvPhoneWarn;

    public final TextView tvUserNameWarn;

    public final TextView tvWinList;

    private BjyLayoutLotteryContentEditBinding(
            ConstraintLayout rootView,
            EditText etAddress,
            EditText etPhone,
            EditText etUserName,
            ScrollView scrollContainer,
            TextView tvLotteryTip,
            TextView tvPhoneWarn,
            TextView tvUserNameWarn,
            TextView tvWinList
    ) {
        this.rootView = rootView;
        this.etAddress = etAddress;
        this.etPhone = etPhone;
        this.etUserName = etUserName;
        this.scrollContainer = scrollContainer;
        this.tvLotteryTip = tvLotteryTip;
        this.tvPhoneWarn = tvPhoneWarn;
        this.tvUserNameWarn = tvUserNameWarn;
        this.tvWinList = tvWinList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyLayoutLotteryContentEditBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static BjyLayoutLotteryContentEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.bjy_layout_lottery_content_edit, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the eight views is absent.
     */
    public static BjyLayoutLotteryContentEditBinding bind(View rootView) {
        int id;
        // Lookups follow the alphabetical field order, from etAddress to tvWinList. The named ID
        // is the first absent one in that order, not the first in the layout.
        missingId: {
            id = R.id.etAddress;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etUserName;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            // Even though the ScrollView is looked up after the three EditTexts, it is searched
            // for from the root like them.
            id = R.id.scrollContainer;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.tvLotteryTip;
            TextView tvLotteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLotteryTip == null) {
                break missingId;
            }

            id = R.id.tvPhoneWarn;
            TextView tvPhoneWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneWarn == null) {
                break missingId;
            }

            id = R.id.tvUserNameWarn;
            TextView tvUserNameWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNameWarn == null) {
                break missingId;
            }

            id = R.id.tvWinList;
            TextView tvWinList = ViewBindings.findChildViewById(rootView, id);
            if (tvWinList == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed; a root of another type throws
            // ClassCastException here.
            return new BjyLayoutLotteryContentEditBinding((ConstraintLayout) rootView, etAddress,
                    etPhone, etUserName, scrollContainer, tvLotteryTip, tvPhoneWarn, tvUserNameWarn,
                    tvWinList);
        }
        // For example, if the three EditTexts and scrollContainer exist but tvLotteryTip does not,
        // id holds R.id.tvLotteryTip at the break; any views absent after it are never looked up
        // or reported.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
