/*
 * Forwards a view click to RemoteItem.onRouterViewClick, along with the RemoteItem and
 * RouterViewModel captured at construction.
 */
package com.baijiayun.liveuibase.speaklist.item;

import android.view.View;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public final class RemoteItemClickListener implements View.OnClickListener {
    public final RemoteItem item;
    public final RouterViewModel viewModel;

    public RemoteItemClickListener(RouterViewModel routerViewModel, RemoteItem remoteItem) {
        this.item = remoteItem;
        this.viewModel = routerViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view model is the instance captured at construction; it is not looked up again at
        // click time.
        RemoteItem.onRouterViewClick(this.item, this.viewModel, view);
    }
}
