/*
 * Serves two unrelated callbacks through one stored target: as a Mapper it applies the view
 * model's filter, and as an award item click listener it forwards the click to the group list
 * adapter.
 */
package com.baijiayun.liveuibase.user;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.widgets.dialog.AwardPopupWindow;

import functional.Mapper;

import filtering.FilterFunction;

public final class OnlineUserItemListener implements Mapper, AwardPopupWindow.IOnItemClickListener {
    /**
     * Its real type depends on use, because apply casts it to FilterFunction and onItemClick casts
     * it to GroupExtendableListViewAdapter, so a target of the other type throws
     * ClassCastException.
     */
    public final Object target;

    public OnlineUserItemListener(Object adapter) {
        this.target = adapter;
    }

    @Override
    public Object apply(Object obj) {
        return OnlineUserViewModel.applyFilter((FilterFunction) this.target, obj);
    }

    @Override
    public void onItemClick(IUserModel iUserModel, String str) {
        GroupExtendableListViewAdapter.handleItemClick((GroupExtendableListViewAdapter) this.target, iUserModel, str);
    }
}
