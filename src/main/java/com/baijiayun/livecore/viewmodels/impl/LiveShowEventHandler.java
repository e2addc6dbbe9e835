/*
 * Adapts LPLiveShowViewModel's handlers to accept, test and apply callbacks. These cover sold
 * products, live products, likes, key-value updates, switches, counts, short results, errors, list
 * checks and reward task lists. The caseIndex set at construction picks one branch in whichever
 * method is called. Indices are shared across the three methods, so an instance is meant for one
 * of them.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.roomresponse.LPResLiveLikeModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.livecore.models.roomresponse.LPResWatchRewardTaskListModel;
import com.baijiayun.network.model.LPShortResult;

import java.util.List;
import java.util.Map;

// Forwards events, filters and mappings to the LPLiveShowViewModel handler selected by caseIndex.
public final class LiveShowEventHandler implements rm.o_2, rm.f_2, rm.n_2 {

    /**
     * In accept, indices 0, 2, 3, 4, 6 and 15 are not named and fall to onListUpdated. Index 0 is
     * the list check in test, and 2 to 4 are mappings in apply.
     */
    public final int caseIndex;
    public final LPLiveShowViewModel viewModel;

    public LiveShowEventHandler(LPLiveShowViewModel viewModel, int caseIndex) {

        this.caseIndex = caseIndex;
        this.viewModel = viewModel;

    }


    @Override
    public void accept(Object p1) {
        // Branches 9 and 13 both take Boolean, and 8 and 10 both take LPKVModel, yet each reaches
        // a different handler, so the index alone decides the route.
        switch (caseIndex) {
            case 1:
                LPLiveShowViewModel.onSellProduct(viewModel, ((LPResSellProductModel) p1));
                break;
            case 5:
                LPLiveShowViewModel.onLiveProduct(viewModel, ((LPLiveProductModel) p1));
                break;
            case 7:
                LPLiveShowViewModel.onLiveLike(viewModel, ((LPResLiveLikeModel) p1));
                break;
            case 8:
                LPLiveShowViewModel.onKvUpdate(viewModel, ((LPKVModel) p1));
                break;
            case 9:
                LPLiveShowViewModel.onSwitchChanged(viewModel, ((Boolean) p1));
                break;
            case 10:
                LPLiveShowViewModel.onKvChange(viewModel, ((LPKVModel) p1));
                break;
            case 11:
                LPLiveShowViewModel.onListLoaded(viewModel, ((List) p1));
                break;
            case 12:
                LPLiveShowViewModel.onListReceived(viewModel, ((List) p1));
                break;
            case 13:
                LPLiveShowViewModel.onToggleChanged(viewModel, ((Boolean) p1));
                break;
            case 14:
                LPLiveShowViewModel.onCountChanged(viewModel, ((Integer) p1));
                break;
            case 16:
                LPLiveShowViewModel.onShortResult(viewModel, ((LPShortResult) p1));
                break;
            case 17:
                // Index 17 receives a Throwable as an ordinary value, so errors reach the view
                // model through the same accept path as data.
                LPLiveShowViewModel.onError(viewModel, ((Throwable) p1));
                break;
            default:
                LPLiveShowViewModel.onListUpdated(viewModel, ((List) p1));
                break;
        }

    }

    @Override
    public boolean test(Object p1) {
        // Both branches take a raw, unchecked List; index 0 runs shouldHandleList and every other
        // value runs shouldUpdateList.
        switch (caseIndex) {
            case 0:
                return LPLiveShowViewModel.shouldHandleList(viewModel, ((List) p1));
            default:
                return LPLiveShowViewModel.shouldUpdateList(viewModel, ((List) p1));
        }
    }


    @Override
    public Object apply(Object p1) {
        switch (caseIndex) {
            // Indices 2 and 3 map the same LPResSellProductModel through two different handlers,
            // so the caller's index decides which result shape comes back.
            case 2:
                return LPLiveShowViewModel.mapSellProduct(viewModel, ((LPResSellProductModel) p1));
            case 3:
                return LPLiveShowViewModel.mapSellProductDetail(viewModel, ((LPResSellProductModel) p1));
            case 4:
                return LPLiveShowViewModel.mapWatchRewardTaskList(viewModel, ((LPResWatchRewardTaskListModel) p1));
            default:
                // The only branch in this class that calls an instance method on the view model,
                // rather than a static handler given the view model.
                return viewModel.mapKeyValues(((Map) p1));
        }
    }


}
