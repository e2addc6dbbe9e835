/*
 * Forwards clicks to one of AnnouncementWindow's four static handlers, chosen by the action code
 * given at construction: 0 edit, 1 cancel, 2 send, and any other value exit.
 * AnnouncementWindow.initView attaches one instance per header button, with codes 0 through 3.
 */
package com.baijiayun.liveuibase.announcement;

import android.view.View;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final int action;
    public final AnnouncementWindow window;

    public AnnouncementClickListener(AnnouncementWindow window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AnnouncementWindow.handleEditClick(this.window, view);
                break;
            case 1:
                AnnouncementWindow.handleCancelClick(this.window, view);
                break;
            case 2:
                AnnouncementWindow.handleSendClick(this.window, view);
                break;
            // Code 3 and any unexpected code both close the announcement.
            default:
                AnnouncementWindow.handleExitClick(this.window, view);
                break;
        }
    }
}
