/*
 * Wraps the bjy_pb_no_announcement layout, which exposes no child views, so the holder keeps only
 * the LinearLayout root. inflate builds the tree and passes it to bind, which casts the root and
 * wraps it; getRoot is the single way to reach the inflated views.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;


public final class BjyPbNoAnnouncementBinding implements ViewBinding {
    private final LinearLayout rootView;

    private BjyPbNoAnnouncementBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BjyPbNoAnnouncementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyPbNoAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so the parent supplies layout params; addView attaches
        // it only when asked, and a null parent then throws.
        View root = inflater.inflate(R.layout.bjy_pb_no_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child lookups, the only failure is a null root, thrown with the bare text
     * "rootView". A non-LinearLayout root throws ClassCastException instead.
     */
    public static BjyPbNoAnnouncementBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BjyPbNoAnnouncementBinding((LinearLayout) rootView);
    }
}
