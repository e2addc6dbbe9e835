package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room's frame that lets a user speak or not (speak_apply_res, media_remote_control): the
 * user, the answer, the devices to open and the sender's id.
 */
public class LPResRoomMediaControlModel extends LPDataModel implements IMediaControlModel {
    @SerializedName("user")
    public LPUserModel user;
    @SerializedName("agree")
    public boolean agree;
    @SerializedName("audio_on")
    public boolean audioOn;
    @SerializedName("video_on")
    public boolean videoOn;
    @SerializedName("sender_id")
    public String senderUserId;

    @Override
    public LPUserModel getUser() {
        return user;
    }

    @Override
    public boolean isApplyAgreed() {
        return agree;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public String getSenderUserId() {
        return senderUserId;
    }
}
