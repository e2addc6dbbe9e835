/*
 * A Runnable that performs one of three VideoListActivity actions, chosen by the int given at
 * construction, so that starting or stopping a refresh can be scheduled.
 */
package com.baijiayun.videoplayer.ui.activity;

public final class VideoListTask implements Runnable {

    public final int error;
    public final VideoListActivity activity;

    public VideoListTask(VideoListActivity videoListActivity, int i) {
        this.error = i;
        this.activity = videoListActivity;
    }

    @Override
    public final void run() {
        // 0 starts refreshing and 1 stops it. Any other value runs the
        // VideoListActivity$initView$8 action with this activity.
        switch (this.error) {
            case 0:
                VideoListActivity.startRefreshing(this.activity);
                return;
            case 1:
                VideoListActivity.stopRefreshing(this.activity);
                return;
            default:
                VideoListActivity$initView$8.runInitViewAction(this.activity);
                return;
        }
    }
}
