package com.baijiayun.bjyrtcengine;

/**
 * Stand-in for the constants of the vendor's RTC engine (bjyrtcengine), a closed SDK that no
 * registry serves: the mirror modes of a local video.
 */
public class Defines {

    public static class BJYRtcCommon {

        public enum VideoMirrorMode {
            AUTO_MIRROR, HORIZONTAL_MIRROR, VERTICAL_MIRROR, HORIZONTAL_VERTICAL_MIRROR
        }
    }
}
