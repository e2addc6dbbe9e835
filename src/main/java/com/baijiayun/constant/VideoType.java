package com.baijiayun.constant;

/** Which part of a play a video is: an opening video, the content, or a closing video. */
public enum VideoType {
    StartVideo, ContentVideo, EndVideo
}
