/*
 * Inflates the bjy_base_fragment_product_setting layout, or wraps a view tree already inflated
 * from it, and keeps final references to its ConstraintLayout root and five child views. The root
 * is also exposed as the public field root. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order and throws for the first one missing. A built instance holds
 * nothing else.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentProductSettingBinding implements ViewBinding {

    /**
     * The same object as the public root field. getRoot returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivClose;

    public final ConstraintLayout root;

    /**
     * Typed as android.widget.Switch, so the view under sw_price must be that class or a subclass,
     * or the cast in bind throws ClassCastException.
     */
    public final Switch swPrice;

    public final TextView tv;

    public final TextView tvPrice;

    /**
     * Plain View with no cast in bind, so any view class under view_div passes.
     */
    public final View viewDiv;

    /**
     * Private, so bind is the only caller, after every lookup has returned non-null.
     */
    private BjyBaseFragmentProductSettingBinding(
            ConstraintLayout rootView,
            ImageView ivClose,
            ConstraintLayout root,
            Switch swPrice,
            TextView tv,
            TextView tvPrice,
            View viewDiv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.root = root;
        this.swPrice = swPrice;
        this.tv = tv;
        this.tvPrice = tvPrice;
        this.viewDiv = viewDiv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentProductSettingBinding inflate(LayoutInflater inflater) {
        // Null parent and false: no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentProductSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches by hand, so bind sees the layout's own root. A given
        // parent still supplies that root's layout params.
        View root = inflater.inflate(R.layout.bjy_base_fragment_product_setting, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a required view is missing.
     */
    public static BjyBaseFragmentProductSettingBinding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id is set before each lookup, so a break leaves it on the failed id. If iv_close and
            // tv_price are both missing, only iv_close is reported.
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Uses the root itself, with no lookup. The cast runs after the iv_close check, so a
            // missing iv_close throws NullPointerException before a wrong root type can throw
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.sw_price;
            Switch swPrice = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (swPrice == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.view_div;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            // root fills both the rootView and root parameters, so getRoot and the root field
            // return the same object.
            return new BjyBaseFragmentProductSettingBinding(root, ivClose, root, swPrice,
                    tv, tvPrice, viewDiv);
        }

        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
