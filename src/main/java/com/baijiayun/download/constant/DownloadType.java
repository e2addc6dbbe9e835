package com.baijiayun.download.constant;

/** What a task downloads: a single video, or a recorded class (its video and signal file). */
public enum DownloadType {
    VIDEO,
    PLAYBACK
}
