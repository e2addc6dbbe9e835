package com.baijiayun.playback.bean.models;

import java.util.ArrayList;
import java.util.List;

/** A page of a video's comments, as the server lists them, and how many there are in all. */
public class LPCommentDataModel {
    public int total;
    public List<LPCommentItemModel> comments = new ArrayList<>();

    public static class LPCommentItemModel {
        public String id;
        public String name;
        public String avatar;
        public String comment;
        public String updateTime;
        public boolean isTop;
        public boolean isLike;
        /** Written by the viewer whose token asked. */
        public boolean currentUserComment;
    }
}
