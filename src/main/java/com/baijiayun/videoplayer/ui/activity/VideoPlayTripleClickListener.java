/*
 * Routes clicks to one of two static handlers on VideoPlayTripleActivity$initDataModel$2, chosen
 * by the index fixed at construction, passing along the activity and the clicked view.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.view.View;

public final class VideoPlayTripleClickListener implements View.OnClickListener {
    public final int index;
    public final VideoPlayTripleActivity activity;

    public VideoPlayTripleClickListener(VideoPlayTripleActivity videoPlayTripleActivity, int i) {
        this.index = i;
        this.activity = videoPlayTripleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 selects the navigate handler. Every other value, including negatives, selects
        // the positive handler.
        switch (this.index) {
            case 0:
                VideoPlayTripleActivity$initDataModel$2.handleNavigateClick(this.activity, view);
                return;
            default:
                VideoPlayTripleActivity$initDataModel$2.handlePositiveClick(this.activity, view);
                return;
        }
    }
}
