package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The big pane of the playback room, where the slides of the class show. */
public class BJYPlaybackContainer extends FrameLayout {
    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
