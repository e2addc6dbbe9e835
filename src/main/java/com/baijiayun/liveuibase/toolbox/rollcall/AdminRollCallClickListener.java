/*
 * Routes clicks from views in the admin roll-call window to one of three static
 * AdminRollCallWindow handlers, chosen by an integer mode fixed at construction, so one listener
 * class can serve several buttons.
 */
package com.baijiayun.liveuibase.toolbox.rollcall;

import android.view.View;

public final class AdminRollCallClickListener implements View.OnClickListener {
    public final int mode;
    public final AdminRollCallWindow window;

    public AdminRollCallClickListener(AdminRollCallWindow adminRollCallWindow, int i) {
        this.mode = i;
        this.window = adminRollCallWindow;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AdminRollCallWindow.onCloseClick(this.window, v);
                return;
            case 1:
                AdminRollCallWindow.onStartRollCallClick(this.window, v);
                return;
            // Any mode other than 0 or 1, including negative values, falls through to the restart
            // handler.
            default:
                AdminRollCallWindow.onRestartClick(this.window, v);
                return;
        }
    }
}
