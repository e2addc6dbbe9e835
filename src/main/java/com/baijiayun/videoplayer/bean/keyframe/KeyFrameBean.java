package com.baijiayun.videoplayer.bean.keyframe;

/** An item of a key-frame list (the adapters' data). */
public interface KeyFrameBean {
}
