package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A change of the room's chat ban: its kind and whether it is now on.
 */
public class LPRoomForbidChatResult extends LPDataModel {
    @SerializedName("type")
    public LPConstants.LPForbidChatType type;
    @SerializedName("forbid")
    public boolean isForbid;
}
