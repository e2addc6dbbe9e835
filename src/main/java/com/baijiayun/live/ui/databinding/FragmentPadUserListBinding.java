/*
 * Binds R.layout.fragment_pad_user_list, a FrameLayout root holding one ExpandableListView,
 * elv_online_group. inflate loads the layout, optionally adds it to a parent, and hands the root
 * to bind. bind stores the list view for callers or throws NullPointerException if it is absent.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;

public final class FragmentPadUserListBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Non-null once constructed, since bind returns a binding only after the lookup finds the
     * list.
     */
    public final ExpandableListView elvOnlineGroup;

    private FragmentPadUserListBinding(
            FrameLayout rootView,
            ExpandableListView elvOnlineGroup
    ) {
        this.rootView = rootView;
        this.elvOnlineGroup = elvOnlineGroup;
    }

    /**
     * When the list view is absent, the exception names its single id. A root that is not a FrameLayout throws ClassCastException.
     */
    public static FragmentPadUserListBinding bind(View rootView) {
        int id = R.id.elv_online_group;
        ExpandableListView elvOnlineGroup = ViewBindings.findChildViewById(rootView, id);
        if (elvOnlineGroup != null) {
            return new FragmentPadUserListBinding((FrameLayout) rootView, elvOnlineGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPadUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the layout root; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_pad_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadUserListBinding.bind(root);
    }

    /**
     * No parent is given, so the view is neither attached nor given parent-derived layout params.
     */
    public static FragmentPadUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
