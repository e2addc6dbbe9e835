/*
 * Binds R.layout.layout_chat_single, a ConstraintLayout root with an image view, a name text view
 * and a second text view named tvRedTip, to typed fields. inflate loads the layout, optionally
 * attaches it, and calls bind. bind finds the three children in order and builds the binding, or
 * throws NullPointerException naming the first one it could not find.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;

public final class LayoutChatSingleBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView ivChatSingle;

    /**
     * An AppCompatTextView, while tvRedTip is a plain TextView. Each field type must match the
     * class in the layout, because the generic lookup result is cast on assignment and a mismatch
     * fails with ClassCastException.
     */
    public final AppCompatTextView tvChatName;

    public final TextView tvRedTip;

    private LayoutChatSingleBinding(
            ConstraintLayout rootView,
            AppCompatImageView ivChatSingle,
            AppCompatTextView tvChatName,
            TextView tvRedTip
    ) {
        this.rootView = rootView;
        this.ivChatSingle = ivChatSingle;
        this.tvChatName = tvChatName;
        this.tvRedTip = tvRedTip;
    }

    public static LayoutChatSingleBinding bind(View rootView) {
        int id;
        // Order is iv_chat_single, tv_chat_name, tv_red_tip. If only tv_red_tip is missing, the
        // first two are found and the break leaves id at R.id.tv_red_tip for the message.
        missingId:
        {
            id = R.id.iv_chat_single;
            AppCompatImageView ivChatSingle = ViewBindings.findChildViewById(rootView, id);
            if (ivChatSingle == null) {
                break missingId;
            }
            id = R.id.tv_chat_name;
            AppCompatTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatName == null) {
                break missingId;
            }
            id = R.id.tv_red_tip;
            TextView tvRedTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRedTip == null) {
                break missingId;
            }
            return new LayoutChatSingleBinding((ConstraintLayout) rootView, ivChatSingle, tvChatName, tvRedTip);
        }
        // Only reached after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutChatSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps bind working on the layout root. parent is needed only for
        // layout params and, if attachToParent is true, for addView.
        View root = inflater.inflate(R.layout.layout_chat_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutChatSingleBinding.bind(root);
    }

    public static LayoutChatSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
