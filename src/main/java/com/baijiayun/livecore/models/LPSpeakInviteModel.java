package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** A teacher invites a user to speak (speak_invite): the user's id and the invitation (1 to speak). */
public class LPSpeakInviteModel extends LPDataModel {
    @SerializedName("to")
    public String to;
    @SerializedName("invite")
    public int invite;
}
