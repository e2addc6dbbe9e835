package com.baijiayun.videoplayer.bean;

import java.io.Serializable;
import java.util.List;

/** A video's slides: the outline (time, page) and where the slide pictures are. */
public class TripartiteScreen implements Serializable {
    public Txt txt;
    public Ppt ppt;

    public static class Txt implements Serializable {
        public List<ContentBean> content;
    }

    public static class ContentBean implements Serializable {
        public int time;
        public int page;
        public String title;
        /** The slide's outline text; empty: the page title shows. */
        public String outline;
        /** Whether the outline list marks this slide (the one playing or tapped). */
        public boolean isChecked;

        public int getTime() {
            return time;
        }
    }

    public static class Ppt implements Serializable {
        public Url url;
        public String fid;
        public String sn;
    }

    public static class Url implements Serializable {
        public String baseUrl;
    }
}
