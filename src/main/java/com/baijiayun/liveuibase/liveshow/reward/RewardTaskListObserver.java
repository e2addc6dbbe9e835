/*
 * Forwards LiveData changes to one of two static callbacks on RewardTaskListFragment, chosen by a
 * fixed index, passing the stored Function2 with the new value.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import androidx.lifecycle.Observer;

import functions.Function2;

public final class RewardTaskListObserver implements Observer {
    public final Function2 target;
    public final int index;

    public RewardTaskListObserver(Function2 target, int index) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void onChanged(Object value) {
        // 0 handles reward dialog models; every other index treats the value as a view duration.
        switch (this.index) {
            case 0:
                RewardTaskListFragment.acceptRewardDialogModel(this.target,value);
                break;
            default:
                RewardTaskListFragment.acceptViewDuration(this.target,value);
                break;
        }
    }


}
