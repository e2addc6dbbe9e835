/*
 * Binds a layout of three child views: a name text, a product image and a tip text. bind checks
 * those ids in order, throws naming the first absent one, and casts the root to ConstraintLayout
 * when it builds the result. inflate creates the layout and passes it to bind.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * The constructor is private, so bind is the only source of instances.
 */
public final class BjyShowLayoutActiveNewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView nameTv;
    public final ImageView productIv;
    public final TextView tipTv;

    private BjyShowLayoutActiveNewBinding(ConstraintLayout rootView, TextView nameTv, ImageView productIv,
            TextView tipTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.productIv = productIv;
        this.tipTv = tipTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowLayoutActiveNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    public static BjyShowLayoutActiveNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_show_layout_active_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the three ids that is missing. A wrong type
     * throws at its cast.
     */
    public static BjyShowLayoutActiveNewBinding bind(View rootView) {
        int id;
        // Each break follows an assignment to id, so the throw always has a defined id to report.
        missingId: {
            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }
            id = R.id.product_iv;
            // Casting null is legal, so absence is caught by the null check, while a view of
            // another type fails here at the cast.
            ImageView productIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (productIv == null) {
                break missingId;
            }
            id = R.id.tip_tv;
            TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }
            // The root is cast only at this step, after all three lookups; a root of another type
            // fails here with ClassCastException.
            return new BjyShowLayoutActiveNewBinding((ConstraintLayout) rootView, nameTv, productIv, tipTv);
        }
        // getResourceName yields the package:type/entry form, so a missing tip_tv produces a
        // message ending in that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
