/*
 * Binds a small dialog layout with a LinearLayout root, a RecyclerView, a title TextView and an
 * exit image. inflate inflates R.layout.bjy_ee_dialog_common and passes the root to bind, which
 * resolves the three children in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuiee.R;


public final class BjyEeDialogCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView commonRecycler;

    @NonNull
    public final TextView tvWindowTitle;

    @NonNull
    public final AppCompatImageView windowExit;

    /**
     * Only assigns fields. The non-null check on each view is done by bind before this is called.
     */
    private BjyEeDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView commonRecycler,
                                     @NonNull TextView tvWindowTitle, @NonNull AppCompatImageView windowExit) {
        this.rootView = rootView;
        this.commonRecycler = commonRecycler;
        this.tvWindowTitle = tvWindowTitle;
        this.windowExit = windowExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached root with no parent layout params; the caller is responsible for
     * attaching it.
     */
    @NonNull
    public static BjyEeDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a non-null parent with attachToParent false gives the root that parent's layout
     * params without adding it. Passing true also adds it, and then parent must not be null.
     */
    @NonNull
    public static BjyEeDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_ee_dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyEeDialogCommonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup so that a break leaves it pointing at the missing view.
            id = R.id.common_recycler;
            // No adapter is set here, so the RecyclerView shows nothing until its owner gives it
            // one.
            RecyclerView commonRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commonRecycler == null) {
                break missingId;
            }

            id = R.id.tv_window_title;
            TextView tvWindowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWindowTitle == null) {
                break missingId;
            }

            id = R.id.window_exit;
            AppCompatImageView windowExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowExit == null) {
                break missingId;
            }

            // The root cast happens only here, after all three children were found.
            return new BjyEeDialogCommonBinding((LinearLayout) rootView, commonRecycler, tvWindowTitle, windowExit);
        }
        // Converts the id to its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
