package com.baijiayun.videoplayer.render;

/** How the video picture fills the player view. */
public enum AspectRatio {
    AspectRatio_FIT_PARENT,
    AspectRatio_FILL_PARENT
}
