/*
 * Maps the bjy_item_switch_ppt layout to a holder of its order text, an inner RelativeLayout, an
 * image and a delete icon. The inflate overloads build the tree and hand its root to bind, which
 * finds each child by ID and keeps them with the RelativeLayout root in final fields. Every call
 * creates a fresh holder tied to one view tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemSwitchPptBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout, and returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final TextView itemPptOrder;

    public final RelativeLayout itemPptRl;

    public final ImageView itemPptView;

    public final ImageView ivPptDelete;

    private BjyItemSwitchPptBinding(
            RelativeLayout rootView,
            TextView itemPptOrder,
            RelativeLayout itemPptRl,
            ImageView itemPptView,
            ImageView ivPptDelete
    ) {
        this.rootView = rootView;
        this.itemPptOrder = itemPptOrder;
        this.itemPptRl = itemPptRl;
        this.itemPptView = itemPptView;
        this.ivPptDelete = ivPptDelete;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BjyItemSwitchPptBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static BjyItemSwitchPptBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, so bind gets the item root
        // rather than parent; a non-null parent still sets layout params.
        View root = inflater.inflate(R.layout.bjy_item_switch_ppt, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the four children is absent.
     */
    public static BjyItemSwitchPptBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so the name in the message is the first absent child,
        // checked in field order.
        missingId: {
            id = R.id.item_ppt_order;
            TextView itemPptOrder = ViewBindings.findChildViewById(rootView, id);
            if (itemPptOrder == null) {
                break missingId;
            }

            id = R.id.item_ppt_rl;
            // Found by ID like the other children and stored separately from rootView, which is
            // what getRoot returns.
            RelativeLayout itemPptRl = ViewBindings.findChildViewById(rootView, id);
            if (itemPptRl == null) {
                break missingId;
            }

            id = R.id.item_ppt_view;
            ImageView itemPptView = ViewBindings.findChildViewById(rootView, id);
            if (itemPptView == null) {
                break missingId;
            }

            id = R.id.iv_ppt_delete;
            ImageView ivPptDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivPptDelete == null) {
                break missingId;
            }

            // The cast happens only once all four children are found; a root of another type
            // throws ClassCastException here.
            return new BjyItemSwitchPptBinding((RelativeLayout) rootView, itemPptOrder, itemPptRl,
                    itemPptView, ivPptDelete);
        }
        // For example, if the order text and the inner layout exist but item_ppt_view does not, id
        // still holds R.id.item_ppt_view at the break, and that resource name goes into the
        // message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
