/*
 * Dispatches a view click to one of nine PBRoomActivity click handlers, chosen by the int given at
 * construction, and passes the clicked view along. Different views share this one type by using
 * different selectors.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.view.View;

public final class PBRoomClickListener implements View.OnClickListener {

    public final int error;
    public final PBRoomActivity activity;

    public PBRoomClickListener(PBRoomActivity pBRoomActivity, int i) {
        this.error = i;
        this.activity = pBRoomActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 7 map in order to back, more, chat, question, album, setting, share and
        // announcement. Any other value, such as 8 or -1, runs the retry handler.
        switch (this.error) {
            case 0:
                PBRoomActivity.onBackClick(this.activity, view);
                return;
            case 1:
                PBRoomActivity.onMoreClick(this.activity, view);
                return;
            case 2:
                PBRoomActivity.onChatClick(this.activity, view);
                return;
            case 3:
                PBRoomActivity.onQuestionClick(this.activity, view);
                return;
            case 4:
                PBRoomActivity.onAlbumClick(this.activity, view);
                return;
            case 5:
                PBRoomActivity.onSettingClick(this.activity, view);
                return;
            case 6:
                PBRoomActivity.onShareClick(this.activity, view);
                return;
            case 7:
                PBRoomActivity.onAnnouncementClick(this.activity, view);
                return;
            default:
                PBRoomActivity.onRetryClick(this.activity, view);
                return;
        }
    }
}
