/*
 * Bridges VideoPlayActivity to the album, web view, component-event, quiz-list and Consumer2
 * interfaces, forwarding each call to a static handler with the activity first. Only accept looks
 * at the selector. init, onAlbumItemClick, onComplete and onReceiverEvent each always reach a
 * single handler.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.os.Bundle;

import com.baijiayun.livebase.widgets.view.webview.ControllerWebView;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;

import java.util.List;

import functions.Consumer2;

public final class VideoPlayCallback implements VideoAlbumDialogFragment.OnAlbumItemClickListener, ControllerWebView.IOnOptListener, IComponentEventListener, OnVideoQuizListUpdateListener, Consumer2 {

    public final int error;
    public final VideoPlayActivity activity;

    public VideoPlayCallback(VideoPlayActivity videoPlayActivity, int i) {
        this.error = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public void accept(Object obj) {
        // Selector 4 expects a KeyFrameModel and 5 a PlayerStatus. Every other value treats obj as
        // an Integer play position, so a mismatched type throws ClassCastException before any
        // handler runs.
        switch (this.error) {
            case 4:
                VideoPlayActivity.onKeyFrameSelected(this.activity, (KeyFrameModel) obj);
                return;
            case 5:
                VideoPlayActivity.onPlayerStatusChanged(this.activity, (PlayerStatus) obj);
                return;
            default:
                // For instance, selector 0 with the value 1200 passes 1200 to
                // onPlayPositionChanged.
                VideoPlayActivity.onPlayPositionChanged(this.activity, (Integer) obj);
                return;
        }
    }

    @Override
    public void init(List list) {
        // The quiz list arrives as a raw List, so its element type is not checked here.
        VideoPlayActivity.onQuizListInit(this.activity, list);
    }

    @Override
    public void onAlbumItemClick(int i) {
        VideoPlayActivity.onAlbumItemClick(this.activity, i);
    }

    @Override
    public void onComplete() {
        // The web view completion carries no data; only the activity is passed on.
        VideoPlayActivity.onWebViewComplete(this.activity);
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {
        VideoPlayActivity.onComponentEvent(this.activity, i, bundle);
    }
}
