/*
 * Receives the new VideoType whenever the playing video's type changes.
 */
package com.baijiayun.videoplayer.listeners;

import com.baijiayun.constant.VideoType;

public interface OnVideoTypeChangeListener {
    void onVideoTypeChange(VideoType videoType);
}
