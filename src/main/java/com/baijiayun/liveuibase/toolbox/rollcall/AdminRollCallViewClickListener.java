/*
 * Routes clicks on the admin roll-call duration options to a static AdminRollCallWindow handler
 * chosen by the mode fixed at construction, passing both the stored view and the clicked one.
 */
package com.baijiayun.liveuibase.toolbox.rollcall;

import android.view.View;

public final class AdminRollCallViewClickListener implements View.OnClickListener {
    public final int mode;
    public final AdminRollCallWindow window;
    /**
     * Captured once at construction and handed to every handler alongside the view that was
     * actually clicked.
     */
    public final View view;

    public AdminRollCallViewClickListener(AdminRollCallWindow adminRollCallWindow, View view, int i) {
        this.mode = i;
        this.window = adminRollCallWindow;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AdminRollCallWindow.onTime10sClick(this.window, this.view, v);
                return;
            case 1:
                AdminRollCallWindow.onTime20sClick(this.window, this.view, v);
                return;
            case 2:
                AdminRollCallWindow.onTime30sClick(this.window, this.view, v);
                return;
            // Modes 0, 1 and 2 pick the 10, 20 and 30 second handlers, and any other value, such
            // as 3 or -1, picks the 60 second one.
            default:
                AdminRollCallWindow.onTime60sClick(this.window, this.view, v);
                return;
        }
    }
}
