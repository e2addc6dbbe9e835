/*
 * Binds a view model, an argument and a listener so that a consumer can complete a cloud file
 * request or a study room countdown. The type decides both the handler and how the stored Objects
 * are cast. Type 0 treats them as a cloud file view model, a directory request and a
 * directory-change listener, and receives the full file listing. Any other type treats them as a
 * study room view model, a string and a countdown listener, and receives a Throwable.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.listener.OnCountDownListener;
import com.baijiayun.livecore.models.file.cloudfile.LPResCloudFileAllModel;

import functions.Consumer;

public final class DownloadTaskCallback implements
        Consumer {
    public final int type;
    public final LPBaseViewModel viewModel;
    public final Object argument;
    public final Object listener;

    public DownloadTaskCallback(LPBaseViewModel lPBaseViewModel, Object argument, Object listener, int i) {
        this.type = i;
        this.viewModel = lPBaseViewModel;
        this.argument = argument;
        this.listener = listener;
    }

    @Override
    public final void accept(Object news) {
        switch (this.type) {
            case 0:
                LPCloudFileViewModel.onCloudFileAll((LPCloudFileViewModel) this.viewModel, (LPCloudFileViewModel.ReqDirData) this.argument, (LPCloudFileViewModel.IOnChangeDirResponseListener) this.listener, (LPResCloudFileAllModel) news);
                return;
            default:
                LPStudyRoomViewModel.onCountDownError((LPStudyRoomViewModel) this.viewModel, (String) this.argument, (OnCountDownListener) this.listener, (Throwable) news);
                return;
        }
    }
}
