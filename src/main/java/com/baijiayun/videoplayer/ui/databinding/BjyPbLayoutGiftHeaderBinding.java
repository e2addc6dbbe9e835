/*
 * Binds the gift header layout, whose root and first child are both ConstraintLayouts, into typed
 * fields. inflate inflates the layout, may add it to a parent, and calls bind. bind checks three
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutGiftHeaderBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * This view is separate from the root even though both are ConstraintLayouts. The lookup in
     * bind skips the root itself, so if the root carried this id and no descendant did, bind would
     * throw.
     */
    public final ConstraintLayout giftBgContainer;

    public final ImageView ivGift;

    public final TextView tvName;

    private BjyPbLayoutGiftHeaderBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.giftBgContainer = constraintLayout2;
        this.ivGift = imageView;
        this.tvName = textView;
    }

    // Looks up every required child view; on the first missing one, reports its resource name and returns null.
    public static BjyPbLayoutGiftHeaderBinding bind(View view) {
        // id is updated before each lookup, so on failure it names the missing view. For example,
        // with ivGift absent, the first check passes, id becomes R.id.ivGift, and the message
        // names that id.
        int id = R.id.giftBgContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.ivGift;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tvName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // Reached only when all three children were found. The view passed in is cast
                    // to ConstraintLayout as the root, and any other type throws
                    // ClassCastException.
                    return new BjyPbLayoutGiftHeaderBinding((ConstraintLayout) view, constraintLayout, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BjyPbLayoutGiftHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the parent must be non-null. The view is added before bind, so it
        // remains attached even when bind returns null.
        View viewInflate = layoutInflater.inflate(R.layout.bjy_pb_layout_gift_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent and false, the root is returned unattached, and its own layout_
     * attributes get no parent-derived LayoutParams.
     */
    public static BjyPbLayoutGiftHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
