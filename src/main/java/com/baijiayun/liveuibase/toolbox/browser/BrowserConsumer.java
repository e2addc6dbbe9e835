/*
 * Implements f_2 as a callback that casts each incoming object and hands it to one of two static
 * BrowserWindow handlers, chosen by the int given at construction.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import com.baijiayun.livecore.models.LPKVModel;

import rm.f_2;

public final class BrowserConsumer implements f_2 {
    public final int kind;
    public final BrowserWindow window;

    public BrowserConsumer(BrowserWindow browserWindow, int i) {
        this.kind = i;
        this.window = browserWindow;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BrowserWindow.onBroadcastReceived(this.window, (LPKVModel) obj);
                return;
            // Every kind except 0 treats the value as an Integer, so any other object type throws
            // ClassCastException here.
            default:
                BrowserWindow.onAllowOperateChanged(this.window, (Integer) obj);
                return;
        }
    }
}
