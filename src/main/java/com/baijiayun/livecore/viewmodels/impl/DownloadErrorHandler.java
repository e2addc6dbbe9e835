/*
 * Carries a cloud file view model and a path string into two callbacks. A directory-change
 * response calls onDirChange with the path. Each value the consumer receives is passed uncast to
 * onDirResult along with the same path.
 */
package com.baijiayun.livecore.viewmodels.impl;

import functions.Consumer;

public final class DownloadErrorHandler implements
        LPCloudFileViewModel.IOnChangeDirResponseListener,
        Consumer {
    public final LPCloudFileViewModel viewModel;
    public final String path;

    public DownloadErrorHandler(LPCloudFileViewModel lPCloudFileViewModel, String str) {
        this.viewModel = lPCloudFileViewModel;
        this.path = str;
    }

    @Override
    public final void onChangeDirResponse() {
        LPCloudFileViewModel.onDirChange(this.viewModel, this.path);
    }

    @Override
    public final void accept(Object news) {
        LPCloudFileViewModel.onDirResult(this.viewModel, this.path, news);
    }
}
