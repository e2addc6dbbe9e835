/*
 * Adapts one Observer class to six LiveData streams of the video play screen: the index fixed at
 * construction picks which static VideoPlayActivity handler receives each new value, and the value
 * is cast to that stream's type before the call.
 */
package com.baijiayun.videoplayer.ui.activity;

import androidx.lifecycle.Observer;

import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;

import kotlin.Unit;

// Forwards LiveData updates to the VideoPlayActivity handler selected by index.
public final class VideoPlayActivityObserver implements Observer {
    public final int index;
    public final VideoPlayActivity activity;

    public VideoPlayActivityObserver(VideoPlayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Indexes 0 and 1 carry sign and visitor models and 2 to 4 carry Unit events. Any other
        // index, negative or 5 and above, falls to the video item handler, so the observed value
        // must match the cast chosen by the index.
        switch (this.index) {
            case 0:
                VideoPlayActivity.onSignModelChanged(this.activity, (SignModel) obj);
                return;
            case 1:
                VideoPlayActivity.onVisitorModelChanged(this.activity, (VisitorModel) obj);
                return;
            case 2:
                VideoPlayActivity.onFirstUnitEvent(this.activity, (Unit) obj);
                return;
            case 3:
                VideoPlayActivity.onSecondUnitEvent(this.activity, (Unit) obj);
                return;
            case 4:
                VideoPlayActivity.onThirdUnitEvent(this.activity, (Unit) obj);
                return;
            default:
                VideoPlayActivity.onVideoItemChanged(this.activity, (VideoItem) obj);
                return;
        }
    }
}
