package com.baijiayun.videoplayer.ui.component;

import android.os.Bundle;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

/** What holds components: the player view, or the playback container of the three-pane screen. */
public interface ComponentHost {
    IBJYVideoPlayer getPlayer();

    /** A component's event to the other components and the host's listener. */
    void notifyComponentEvent(int eventCode, Bundle bundle);
}
