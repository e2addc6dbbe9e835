package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

/** The video a player has opened, as the server or the download describes it. */
public class VideoItem implements Serializable {
    public long videoId;
    public String title;
    /** Seconds. */
    public int duration;
    /** The slides of the video, when it has them. */
    public TripartiteScreen tripartiteScreen;
    /** Where the server plays it from; null for a downloaded one. */
    public String playUrl;
    /** The picture to show while only the sound plays; null: none. */
    public String audioModeCover;
}
