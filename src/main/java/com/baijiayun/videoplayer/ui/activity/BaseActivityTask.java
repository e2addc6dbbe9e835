/*
 * Wraps one of two BaseActivity actions as a Runnable so it can be scheduled: selector 0 runs the
 * delayed action, and any other value runs the posted action.
 */
package com.baijiayun.videoplayer.ui.activity;

public final class BaseActivityTask implements Runnable {

    public final int error;
    public final BaseActivity activity;

    public BaseActivityTask(BaseActivity activity, int i) {
        this.error = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.error) {
            case 0:
                BaseActivity.runDelayedAction(this.activity);
                return;
            default:
                BaseActivity.runPostedAction(this.activity);
                return;
        }
    }
}
