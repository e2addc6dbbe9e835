/*
 * Binds R.layout.fragment_pad_main_video, a FrameLayout root with two FrameLayout children,
 * placeHolderContainer and videoContainer, to typed fields. inflate loads the layout, optionally
 * adds it to a parent and calls bind. bind looks both children up by id and builds the binding, or
 * throws NullPointerException naming the first missing one.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;

public final class FragmentPadMainVideoBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout placeHolderContainer;

    public final FrameLayout videoContainer;

    private FragmentPadMainVideoBinding(
            FrameLayout rootView,
            FrameLayout placeHolderContainer,
            FrameLayout videoContainer
    ) {
        this.rootView = rootView;
        this.placeHolderContainer = placeHolderContainer;
        this.videoContainer = videoContainer;
    }

    public static FragmentPadMainVideoBinding bind(View rootView) {
        int id;
        // placeHolderContainer is checked before videoContainer, so if both are missing, id still
        // holds R.id.placeHolderContainer at the break and the message names placeHolderContainer.
        // The FrameLayout cast of the root runs only after both lookups succeed.
        missingId:
        {
            id = R.id.placeHolderContainer;
            FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderContainer == null) {
                break missingId;
            }
            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            return new FragmentPadMainVideoBinding((FrameLayout) rootView, placeHolderContainer, videoContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPadMainVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps bind working on the inflated root; parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_pad_main_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadMainVideoBinding.bind(root);
    }

    public static FragmentPadMainVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
