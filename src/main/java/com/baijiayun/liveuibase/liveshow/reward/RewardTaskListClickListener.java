/*
 * Sends clicks on RewardTaskListFragment views to its title, root-container or close handler,
 * chosen by the index given when the listener is built, together with the fragment and the clicked
 * view.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import android.view.View;

public final class RewardTaskListClickListener implements View.OnClickListener {
    public final RewardTaskListFragment fragment;
    public final int index;


    public RewardTaskListClickListener(RewardTaskListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // 0 is the title and 1 the root container; all other indices, including unexpected ones,
        // close.
        switch (this.index) {
            case 0:
                RewardTaskListFragment.onTitleClick(this.fragment, view);
                break;
            case 1:
                RewardTaskListFragment.onRootContainerClick(this.fragment, view);
                break;
            default:
                RewardTaskListFragment.onCloseClick(this.fragment, view);
                break;
        }
    }
}
