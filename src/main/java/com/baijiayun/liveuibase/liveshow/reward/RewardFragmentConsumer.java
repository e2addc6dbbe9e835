/*
 * Forwards each value a Consumer2 receives to one of three static callbacks on the reward
 * fragments, chosen by a fixed index. The stored Function2 goes with the value so the callback can
 * apply it.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import reactive.Consumer2;
import functions.Function2;

public final class RewardFragmentConsumer implements Consumer2 {
    public final Function2 target;
    public final int index;

    public RewardFragmentConsumer(Function2 target, int index) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void accept(Object value) {
        // 0 hands the value to the reward-list callback and 1 to the task-list callback; any other
        // index sends it to the fetched-tasks callback.
        switch (this.index) {
            case 0:
                RewardListFragment.acceptRewardList(this.target, value);
                break;
            case 1:
                RewardTaskListFragment.acceptRewardTaskList(this.target, value);
                break;
            default:
                RewardTaskListFragment.acceptFetchedTasks(this.target, value);
                break;
        }
    }
}
