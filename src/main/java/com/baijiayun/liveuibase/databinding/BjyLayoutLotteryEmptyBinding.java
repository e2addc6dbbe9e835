/*
 * Binds the bjy_layout_lottery_empty layout, an ImageView and a TextView under a ConstraintLayout
 * root. The inflate overloads create the tree and call bind. bind finds both children by ID and
 * keeps them with the root in final fields, and it returns a holder only when both are present.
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

public final class BjyLayoutLotteryEmptyBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ImageView iv;

    public final TextView tv;

    private BjyLayoutLotteryEmptyBinding(
            ConstraintLayout rootView,
            ImageView iv,
            TextView tv
    ) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyLayoutLotteryEmptyBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent: nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static BjyLayoutLotteryEmptyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent, for bind; a
        // non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.bjy_layout_lottery_empty, parent, false);
        // A non-null parent is required here, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when either child is missing. iv is checked first, so its ID is
     * named when both are absent.
     */
    public static BjyLayoutLotteryEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
            // ClassCastException at this cast.
            return new BjyLayoutLotteryEmptyBinding((ConstraintLayout) rootView, iv, tv);
        }
        // getResourceName turns the ID left in id at the break into the full resource name shown
        // in the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
