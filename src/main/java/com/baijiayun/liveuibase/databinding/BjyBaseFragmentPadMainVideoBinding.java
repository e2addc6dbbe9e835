/*
 * Inflates the bjy_base_fragment_pad_main_video layout, or wraps a view tree already inflated from
 * it, and keeps final references to its FrameLayout root and two child FrameLayouts. Both inflate
 * overloads end in bind, which finds the two children by id and throws if either is missing.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentPadMainVideoBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as FrameLayout.
     */
    private final FrameLayout rootView;

    public final FrameLayout placeHolderContainer;

    public final FrameLayout videoContainer;

    /**
     * Private, so bind is the only caller, and only once both containers are found.
     */
    private BjyBaseFragmentPadMainVideoBinding(
            FrameLayout rootView,
            FrameLayout placeHolderContainer,
            FrameLayout videoContainer) {
        this.rootView = rootView;
        this.placeHolderContainer = placeHolderContainer;
        this.videoContainer = videoContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentPadMainVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentPadMainVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches below if asked, so bind always gets the layout's own
        // root. A given parent supplies only its layout params.
        View root = inflater.inflate(R.layout.bjy_base_fragment_pad_main_video, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if either container is missing. placeHolderContainer is checked
     * first, so it is the one reported when both are absent.
     */
    public static BjyBaseFragmentPadMainVideoBinding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id holds the id being looked up, so after a break the message below can name it.
            id = R.id.placeHolderContainer;
            FrameLayout placeHolderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (placeHolderContainer == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new BjyBaseFragmentPadMainVideoBinding((FrameLayout) rootView, placeHolderContainer, videoContainer);
        }

        // getResourceName turns the id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
