/*
 * Keeps a reference to a ZXYB view model and declares no methods beyond its constructor.
 */
package com.baijiayun.livecore.viewmodels.impl;

public final class ZXYBCallback implements
        f.c_2 {
    public final LPZXYBViewModel viewModel;

    public ZXYBCallback(LPZXYBViewModel lPZXYBViewModel) {
        this.viewModel = lPZXYBViewModel;
    }
}
