/*
 * Gson-mapped data model for a list of key frames: the outer object holds the total count, the
 * list and a jump flag, and each entry holds an offset, link, image, description and button text.
 */
package com.baijiayun.videoplayer.bean.keyframe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KeyFrameModel implements Serializable {
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<KeyFrameInfo> list;
    @SerializedName("enable_jump")
    public boolean enableJump;

    public static class KeyFrameInfo implements Serializable, KeyFrameBean {
        @SerializedName("time_offset")
        public String timeOffset;
        @SerializedName("reference_link")
        public String link;
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("description")
        public String description;
        @SerializedName("btntxt")
        public String btntxt;
        /**
         * This flag has no SerializedName annotation, so its JSON key comes from the Gson naming
         * policy in use, not from an explicit name.
         */
        public boolean enableJump;
    }
}
