/*
 * Sends clicks on RewardListFragment views to its back, close or root-container handler, picked by
 * the index given when the listener is created.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import android.view.View;

public final class RewardListClickListener implements View.OnClickListener {
    public final RewardListFragment fragment;
    public final int index;

    public RewardListClickListener(RewardListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; every other index is handled as a click on the root
        // container.
        switch (this.index) {
            case 0:
                RewardListFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                RewardListFragment.onCloseClick(this.fragment, view);
                break;
            default:
                RewardListFragment.onRootContainerClick(this.fragment, view);
                break;
        }
    }
}
