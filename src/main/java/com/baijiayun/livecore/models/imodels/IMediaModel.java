package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A user's published audio/video stream. The mixed stream has media id "-1".
 */
public interface IMediaModel {

    IUserModel getUser();

    String getMediaId();

    boolean isVideoOn();

    boolean isAudioOn();

    /**
     * Kept in the speaker list although audio and video are off.
     */
    boolean isKeepAlive();

    /**
     * The warm-up video played before class rather than a user's camera.
     */
    boolean isWarmingUpVideo();
}
