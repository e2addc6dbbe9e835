/*
 * Binds a layout of five child views: four texts and one product image. inflate builds the layout
 * and passes the root to bind. bind checks the five ids in order, throws with the name of the
 * first one missing, and casts the root to ConstraintLayout only when it builds the result.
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
 * Instances come only from bind, with every field final and non-null.
 */
public final class BjyShowLayoutActiveBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView buyTv;
    public final TextView contentTv;
    public final TextView nameTv;
    public final ImageView productIv;
    public final TextView tipTv;

    private BjyShowLayoutActiveBinding(ConstraintLayout rootView, TextView buyTv, TextView contentTv, TextView nameTv,
            ImageView productIv, TextView tipTv) {
        this.rootView = rootView;
        this.buyTv = buyTv;
        this.contentTv = contentTv;
        this.nameTv = nameTv;
        this.productIv = productIv;
        this.tipTv = tipTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowLayoutActiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false sizes the root for that parent; addView then attaches
     * it only on request, which needs a non-null parent.
     */
    public static BjyShowLayoutActiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_show_layout_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id. A view with the right id but the
     * wrong type throws ClassCastException.
     */
    public static BjyShowLayoutActiveBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out to the throw; only a full pass reaches the return.
        missingId: {
            id = R.id.buy_tv;
            TextView buyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buyTv == null) {
                break missingId;
            }
            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }
            id = R.id.product_iv;
            // Cast to the plain ImageView, so any ImageView subclass under product_iv is accepted.
            ImageView productIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (productIv == null) {
                break missingId;
            }
            id = R.id.tip_tv;
            TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }
            // The root cast happens only here, so a non-ConstraintLayout root with all five
            // children present throws ClassCastException at this point rather than the
            // missing-view error.
            return new BjyShowLayoutActiveBinding((ConstraintLayout) rootView, buyTv, contentTv, nameTv, productIv,
                    tipTv);
        }
        // For example, if buy_tv and content_tv are found but name_tv is absent, the message names
        // name_tv, and product_iv and tip_tv are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
