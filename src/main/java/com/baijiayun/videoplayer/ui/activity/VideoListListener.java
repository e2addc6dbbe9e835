/*
 * Connects a VideoListActivity to the pull-to-refresh, load-more and component-event interfaces by
 * forwarding each to a static handler. With no selector, each method always reaches the same
 * handler. The RefreshView, or the event id and Bundle, pass through unchanged.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.os.Bundle;

import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;

import refresh.LoadMoreListener;
import refresh.RefreshListener;
import refreshview.RefreshView;

public final class VideoListListener implements IComponentEventListener, LoadMoreListener, RefreshListener {

    public final VideoListActivity activity;

    public VideoListListener(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override
    public void onRefresh(RefreshView refreshView) {
        VideoListActivity.handleRefresh(this.activity, refreshView);
    }

    @Override
    public void onLoadMore(RefreshView refreshView) {
        VideoListActivity.handleLoadMore(this.activity, refreshView);
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {
        VideoListActivity.onComponentEvent(this.activity, i, bundle);
    }
}
