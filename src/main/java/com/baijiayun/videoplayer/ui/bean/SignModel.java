package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** A sign-in at a second of a video: playback stops there until the viewer signs in. */
public class SignModel implements Serializable {
    public int seconds;
    public String logo;
    public String title;
    public String content;
    public String btnText;
}
