package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.google.gson.annotations.SerializedName;

/**
 * The enter-room answer: the room, the user as the server knows them, and the token that logs the
 * user in on the room server.
 */
public class LPEnterRoomModel extends LPDataModel {
    @SerializedName("room")
    public LPRoomInfo roomInfo;
    @SerializedName("user")
    public LPUserModel user;
    @SerializedName("token")
    public String token;
}
