/*
 * Dispatches a click on a PPTManagerWindow control to one of its static handlers, chosen by the
 * code given at construction.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.view.View;

public final class PPTManagerWindowClickListener implements View.OnClickListener {

    public final int action;
    public final PPTManagerWindow window;


    public PPTManagerWindowClickListener(PPTManagerWindow window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void onClick(View it) {
        // 0 refreshes, 1 exits, and every other code, 2 included, goes back.
        switch (action) {
            case 0:
                PPTManagerWindow.handleRefreshClick(window, it);
                return;
            case 1:
                PPTManagerWindow.handleExitClick(window, it);
                return;
            default:
                PPTManagerWindow.handleBackClick(window, it);
        }
    }
}
