/*
 * Sends touch events to one of two static BrowserWindow handlers, chosen by the int given at
 * construction, and returns that handler's result.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.view.MotionEvent;
import android.view.View;

public final class BrowserTouchListener implements View.OnTouchListener {
    public final int kind;
    public final BrowserWindow window;

    public BrowserTouchListener(BrowserWindow browserWindow, int i) {
        this.kind = i;
        this.window = browserWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return BrowserWindow.onWebViewTouch(this.window, view, motionEvent);
            // The returned boolean goes back to Android: true consumes the event, and false lets
            // the view handle it normally.
            default:
                return BrowserWindow.onAllowOperateTouch(this.window, view, motionEvent);
        }
    }
}
