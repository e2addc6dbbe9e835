package com.baijiayun.livebase.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import functions.DeviceCheckResult;

public final class BaseViewModelFactory<T> implements ViewModelProvider.Factory {
    private final DeviceCheckResult creator;

    public BaseViewModelFactory(DeviceCheckResult creator) {
        super();
        this.creator = creator;
    }

    public final DeviceCheckResult getCreator() {
        return this.creator;
    }

    /**
     * modelClass is ignored; the creator's result is cast unchecked, so a mismatched type fails at
     * the caller.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        T viewModel = (T) this.creator.invoke();
        return viewModel;
    }
}
