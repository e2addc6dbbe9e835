/*
 * Gson fills the public fields by their serialized names, and each IMediaModel getter returns its
 * field as it is, except the warm-up check.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user's media as the room's media_publish frames give it.
 */
public class LPMediaModel extends LPDataModel implements IMediaModel {
    @SerializedName("user")
    public LPUserModel user;
    @SerializedName("media_id")
    public String mediaId;
    @SerializedName("audio_on")
    public boolean audioOn;
    @SerializedName("video_on")
    public boolean videoOn;
    /**
     * True keeps the user in the speaker list even when audioOn and videoOn are both false.
     */
    @SerializedName("keep_alive")
    public boolean keepAlive;

    @Override
    public IUserModel getUser() {
        return user;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * Fixed at false whatever the frame holds, so this model never counts as the warm-up video.
     */
    @Override
    public boolean isWarmingUpVideo() {
        return false;
    }
}
