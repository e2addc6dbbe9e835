/*
 * Turns the bjy_item_share layout into a holder of typed views. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up the corner text, the icon and the title by
 * ID, then keeps them with the ConstraintLayout root in final fields. Each call returns a new
 * holder for one tree, and nothing in it changes afterwards.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemShareBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it so callers can place
     * or show the whole item.
     */
    private final ConstraintLayout rootView;

    public final TextView lpItemShareCorner;

    public final AppCompatImageView lpItemShareIcon;

    public final TextView lpItemShareTitle;

    private BjyItemShareBinding(
            ConstraintLayout rootView,
            TextView lpItemShareCorner,
            AppCompatImageView lpItemShareIcon,
            TextView lpItemShareTitle
    ) {
        this.rootView = rootView;
        this.lpItemShareCorner = lpItemShareCorner;
        this.lpItemShareIcon = lpItemShareIcon;
        this.lpItemShareTitle = lpItemShareTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyItemShareBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public static BjyItemShareBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root, not parent, while a non-null
        // parent still supplies layout params; the manual addView below then attaches that root.
        View root = inflater.inflate(R.layout.bjy_item_share, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any required child is absent.
     */
    public static BjyItemShareBinding bind(View rootView) {
        int id;
        // id always holds the last ID tried, so the message names the first missing view in lookup
        // order.
        missingId: {
            id = R.id.lp_item_share_corner;
            TextView lpItemShareCorner = ViewBindings.findChildViewById(rootView, id);
            if (lpItemShareCorner == null) {
                break missingId;
            }

            id = R.id.lp_item_share_icon;
            AppCompatImageView lpItemShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (lpItemShareIcon == null) {
                break missingId;
            }

            id = R.id.lp_item_share_title;
            TextView lpItemShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (lpItemShareTitle == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new BjyItemShareBinding((ConstraintLayout) rootView, lpItemShareCorner,
                    lpItemShareIcon, lpItemShareTitle);
        }
        // Reached only through break missingId; getResourceName turns the int ID held in id into
        // its full resource name for the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
