package com.baijiayun.constant;

/** What a player plays: the content video (seekable). */
public enum VideoType {
    ContentVideo
}
