/*
 * Lets a debug view model act as both the filter and the subscriber of a stream. test decides
 * through filterDebugModel whether a debug model passes, and accept hands each model it receives
 * to onDebugModel.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;

import functions.Consumer;
import functions.Predicate;

public final class ClickListener implements
        Predicate,
        Consumer {
    public final LPDebugViewModel viewModel;

    public ClickListener(LPDebugViewModel lPDebugViewModel) {
        this.viewModel = lPDebugViewModel;
    }

    @Override
    public final boolean test(Object obj) {
        return LPDebugViewModel.filterDebugModel(this.viewModel, (LPResRoomDebugModel) obj);
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.onDebugModel((LPResRoomDebugModel) obj);
    }
}
