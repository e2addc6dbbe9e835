package com.baijiayun.videoplayer.bean.keyframe;

import dd.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type must stay serializable too, including each entry held in list;
 * KeyFrameInfo implements Serializable for that reason.
 */
public class KeyFrameModel implements Serializable {
    @b_2("total")
    public int total;
    @b_2("list")
    public List<KeyFrameInfo> list;
    @b_2("enable_jump")
    public boolean enableJump;

    public static class KeyFrameInfo implements Serializable, KeyFrameBean {
        @b_2("time_offset")
        public String timeOffset;
        @b_2("reference_link")
        public String link;
        @b_2("image")
        public String imageUrl;
        @b_2("description")
        public String description;
        @b_2("btntxt")
        public String btntxt;
        public boolean enableJump;
    }
}
