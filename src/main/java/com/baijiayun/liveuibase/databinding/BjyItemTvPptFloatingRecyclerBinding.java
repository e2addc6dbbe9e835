/*
 * Wraps the bjy_item_tv_ppt_floating_recycler layout, which holds a content TextView and a user
 * TextView under a LinearLayout root. The inflate overloads create the tree and pass its root to
 * bind. bind finds both texts by ID and stores them in final fields, so callers read the views
 * straight from the returned holder.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyItemTvPptFloatingRecyclerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final TextView floatChatContentTv;

    public final TextView floatChatUserTv;

    private BjyItemTvPptFloatingRecyclerBinding(
            LinearLayout rootView,
            TextView floatChatContentTv,
            TextView floatChatUserTv
    ) {
        this.rootView = rootView;
        this.floatChatContentTv = floatChatContentTv;
        this.floatChatUserTv = floatChatUserTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BjyItemTvPptFloatingRecyclerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent: no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static BjyItemTvPptFloatingRecyclerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself, which bind needs;
        // parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false);
        // parent must be non-null when this branch runs, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when either child is missing. The content view is checked before
     * the user view, so the content ID is named when both are absent.
     */
    public static BjyItemTvPptFloatingRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.float_chat_content_tv;
            TextView floatChatContentTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatContentTv == null) {
                break missingId;
            }

            id = R.id.float_chat_user_tv;
            TextView floatChatUserTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatUserTv == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException.
            return new BjyItemTvPptFloatingRecyclerBinding((LinearLayout) rootView, floatChatContentTv,
                    floatChatUserTv);
        }
        // id holds whichever of the two IDs was last set before the break, and getResourceName
        // puts that name in the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
