package com.baijiayun.livecore.utils;

import com.baijiayun.livebase.context.LPConstants;

/**
 * Reads media ids: a user's main camera has the user id as its media id, another camera of the
 * user the user id, "_" and the camera's number.
 */
public class LPMediaIdUtils {

    public static LPConstants.MediaSourceType getMediaSourceType(String mediaId) {
        return mediaId.contains("_") ? LPConstants.MediaSourceType.ExtCamera : LPConstants.MediaSourceType.MainCamera;
    }
}
