/*
 * Routes a click to one of four static handlers on BrowserWindow, chosen by the int given at
 * construction, so one listener class can serve several buttons of the same window.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.view.View;

public final class BrowserClickListener implements View.OnClickListener {
    public final int kind;
    public final BrowserWindow window;

    public BrowserClickListener(BrowserWindow browserWindow, int i) {
        this.kind = i;
        this.window = browserWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BrowserWindow.clearUrlText(this.window, view);
                return;
            case 1:
                BrowserWindow.onCloseClick(this.window, view);
                return;
            case 2:
                BrowserWindow.onRefreshClick(this.window, view);
                return;
            // Any kind other than 0, 1 or 2 lands here, so kind 3 or -1 both run the publish
            // handler.
            default:
                BrowserWindow.onPublishClick(this.window, view);
                return;
        }
    }
}
