/*
 * Adapts one OnlineUserFragment to the adapter's update and enter-sub-room callbacks, forwarding
 * each call and its argument unchanged to a static handler on the fragment.
 */
package com.baijiayun.liveuibase.user;

public final class OnlineUserFragmentListener implements GroupExtendableListViewAdapter.OnUpdateListener, GroupExtendableListViewAdapter.IEnterSubRoomListener {
    public final OnlineUserFragment fragment;

    public OnlineUserFragmentListener(OnlineUserFragment onlineUserFragment) {
        this.fragment = onlineUserFragment;
    }

    @Override
    public final void onUpdate(int i) {
        OnlineUserFragment.handleUpdate(this.fragment, i);
    }

    @Override
    public final void enterSubRoom(String str) {
        // The string is passed on as given, with no check for null or empty values here.
        OnlineUserFragment.handleEnterSubRoom(this.fragment, str);
    }
}
