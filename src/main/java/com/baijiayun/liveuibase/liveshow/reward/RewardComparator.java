/*
 * Turns three static comparison routines into one Comparator, choosing the routine by the index
 * fixed at construction. The stored TextJoiner is passed along with both operands, and the chosen
 * routine's result is returned unchanged.
 */
package com.baijiayun.liveuibase.liveshow.reward;

import java.util.Comparator;

import functions.TextJoiner;

public final class RewardComparator  implements Comparator<Object> {
    public final TextJoiner target;
    public final int index;

    public RewardComparator(TextJoiner target, int index) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final int compare(Object a, Object b) {
        // Only 0 and 1 are matched; every other index uses RewardTaskListFragment.compareRewards,
        // so an unexpected index still sorts.
        switch (this.index) {
            case 0:
                return RewardTaskListFragment$fetchRewardTaskList$1.compareRewards(this.target, a, b);
            case 1:
                return RewardTaskListFragment$setRewardTaskList$1.compareRewards(this.target, a, b);
            default:
                return RewardTaskListFragment.compareRewards(this.target,a,b);
        }
    }
}
