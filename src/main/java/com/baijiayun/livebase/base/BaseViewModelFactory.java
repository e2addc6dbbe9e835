/*
 * Builds ViewModels by invoking a supplied Kotlin no-argument function, whatever class is
 * requested.
 */
package com.baijiayun.livebase.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class BaseViewModelFactory<T> implements ViewModelProvider.Factory {
    private final Function0 creator;

    public BaseViewModelFactory(Function0 creator) {
        super();
        this.creator = creator;
    }

    public final Function0 getCreator() {
        return this.creator;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so a type mismatch surfaces only where the caller uses the
        // result.
        T viewModel = (T) this.creator.invoke();
        return viewModel;
    }
}
