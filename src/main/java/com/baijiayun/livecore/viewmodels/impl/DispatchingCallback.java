/*
 * Binds a cloud file view model and one file model so that later callbacks can act on that file.
 * As a directory-change listener, type 0 calls onFileDirChangeEvent and any other type calls
 * onFileDirChangeUpdate. As a consumer, it passes each received document image, together with the
 * stored file, to onDocumentImage whatever the type.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPDocumentImageModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;

import functions.Consumer;

public final class DispatchingCallback implements
        LPCloudFileViewModel.IOnChangeDirResponseListener,
        Consumer {
    public final int type;
    public final LPCloudFileViewModel viewModel;
    public final LPCloudFileModel fileModel;

    public DispatchingCallback(LPCloudFileViewModel lPCloudFileViewModel, LPCloudFileModel lPCloudFileModel, int i) {
        this.type = i;
        this.viewModel = lPCloudFileViewModel;
        this.fileModel = lPCloudFileModel;
    }

    @Override
    public final void onChangeDirResponse() {
        switch (this.type) {
            case 0:
                LPCloudFileViewModel.onFileDirChangeEvent(this.viewModel, this.fileModel);
                return;
            default:
                LPCloudFileViewModel.onFileDirChangeUpdate(this.viewModel, this.fileModel);
                return;
        }
    }

    @Override
    public final void accept(Object news) {
        LPCloudFileViewModel.onDocumentImage(this.viewModel, this.fileModel, (LPDocumentImageModel) news);
    }
}
