/*
 * Routes clicks on the play screen's views to VideoPlayActivity handlers chosen by the int given
 * at construction, passing the clicked view through.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.view.View;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final int error;
    public final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity videoPlayActivity, int i) {
        this.error = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is back and 1 is album. Any other value, such as 2 or -1, runs the retry handler.
        switch (this.error) {
            case 0:
                VideoPlayActivity.onBackClick(this.activity, view);
                return;
            case 1:
                VideoPlayActivity.onAlbumClick(this.activity, view);
                return;
            default:
                VideoPlayActivity.onRetryClick(this.activity, view);
                return;
        }
    }
}
