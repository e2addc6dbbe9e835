package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

/** A video of an album: its name, its cover picture and whether it has expired (1). */
public class AlbumInfoModel implements Serializable {
    public String name;
    public String prefaceUrl;
    public int isExpired;
    public long videoUnique;
    /** Set once the album's play information for this video is loaded. */
    public String playerToken;
}
