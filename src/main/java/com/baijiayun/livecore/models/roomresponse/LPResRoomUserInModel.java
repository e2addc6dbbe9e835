package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user who came into the room (user_in) or left it (user_out).
 */
public class LPResRoomUserInModel extends LPDataModel {
    @SerializedName("user")
    public LPUserModel user;
}
