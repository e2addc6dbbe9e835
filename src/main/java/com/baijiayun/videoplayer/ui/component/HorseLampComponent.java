package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.livebase.widgets.HorseLampView;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

/** The running text over the video (the config's horse lamp, filled with the viewer's name or id). */
public class HorseLampComponent extends BaseComponent {
    public HorseLampComponent(Context context) {
        super(context);
    }

    @Override
    public View onCreateComponentView(Context context) {
        return new HorseLampView(context);
    }

    @Override
    public void setKey() {
        key = "horse_lamp_component";
    }

    /** The screen's config (-80049) starts the lamp it asks for. */
    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode == BJYVideoView.EVENT_VIDEO_CONFIG && bundle != null) {
            VideoPlayerConfig config = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
            if (config != null) {
                ((HorseLampView) getView()).startHorseLamp(PBUIUtils.checkHorseLampConfig(null, config));
            }
        }
    }
}
