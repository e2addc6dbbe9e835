package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import adapters.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.live.ui.R;

import logging.Logger2;

/**
 * Binding for fragment_pad_user_list with one required ExpandableListView, elvOnlineGroup.
 */
public final class FragmentPadUserListBinding implements ConsumerAdapter {

    private final FrameLayout rootView;

    public final ExpandableListView elvOnlineGroup;

    private FragmentPadUserListBinding(
            FrameLayout rootView,
            ExpandableListView elvOnlineGroup
    ) {
        this.rootView = rootView;
        this.elvOnlineGroup = elvOnlineGroup;
    }

    /**
     * When the list view is absent, its single id is reported by resource name, and null comes
     * back if Logger2.fail returns. A root that is not a FrameLayout throws ClassCastException.
     */
    public static FragmentPadUserListBinding bind(View rootView) {
        int id = R.id.elv_online_group;
        ExpandableListView elvOnlineGroup = ViewFinder.findViewById(id, rootView);
        if (elvOnlineGroup != null) {
            return new FragmentPadUserListBinding((FrameLayout) rootView, elvOnlineGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        Logger2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    public static FragmentPadUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pad_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadUserListBinding.bind(root);
    }

    public static FragmentPadUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
