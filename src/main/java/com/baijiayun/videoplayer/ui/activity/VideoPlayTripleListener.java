/*
 * Gathers three callback roles for VideoPlayTripleActivity into one object: the f_2 accept
 * callback, quiz list updates and component events each go straight to a static handler on the
 * held activity. No state is kept besides that activity.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.os.Bundle;

import com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener;
import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;

import java.util.List;

import rm.f_2;

public final class VideoPlayTripleListener implements f_2, IComponentEventListener, OnVideoQuizListUpdateListener {
    public final VideoPlayTripleActivity activity;

    public VideoPlayTripleListener(VideoPlayTripleActivity videoPlayTripleActivity) {
        this.activity = videoPlayTripleActivity;
    }

    @Override
    public void accept(Object obj) {
        // The incoming value must be an Integer. It is unboxed before being handed to
        // handleQuizTimeReached.
        int intValue = ((Integer) obj).intValue();
        VideoPlayTripleActivity.handleQuizTimeReached(this.activity, intValue);
    }

    @Override // com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener
    public void init(List list) {
        // The list reaches the activity as received, with no copy or filtering.
        VideoPlayTripleActivity.handleQuizListLoaded(this.activity, list);
    }

    @Override // com.baijiayun.videoplayer.ui.listener.IComponentEventListener
    public void onReceiverEvent(int i, Bundle bundle) {
        // The event code and bundle are forwarded untouched.
        VideoPlayTripleActivity.handleComponentEvent(this.activity, i, bundle);
    }
}
