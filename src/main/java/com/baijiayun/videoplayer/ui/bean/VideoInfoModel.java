package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** A video of the list that an app hands the video list screen (CallbackManager.OnVideoListCallback). */
public class VideoInfoModel implements Serializable {
    public long videoId;
    public String token;
    public String title;
    /** The cover picture. */
    public String prefaceUrl;
}
