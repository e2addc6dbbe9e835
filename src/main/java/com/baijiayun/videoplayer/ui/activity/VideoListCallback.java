/*
 * Turns a ValueCallback into a Consumer2, so that a delivered value reaches the callback through a
 * static activity helper picked by the selector.
 */
package com.baijiayun.videoplayer.ui.activity;

import callbacks.ValueCallback;
import functions.Consumer2;

public final class VideoListCallback implements Consumer2 {

    public final int error;
    public final ValueCallback target;

    public VideoListCallback(ValueCallback callback, int i) {
        this.error = i;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Selector 0 takes the success path, 1 the failure path, and any other value the
        // VideoPlayTripleActivity helper. obj is passed on without a cast in every case.
        switch (this.error) {
            case 0:
                VideoListActivity.invokeSuccessCallback(this.target, obj);
                return;
            case 1:
                VideoListActivity.invokeFailureCallback(this.target, obj);
                return;
            default:
                VideoPlayTripleActivity.invokeCallback(this.target, obj);
                return;
        }
    }
}
