package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room the client has entered, as the room info the enter-room answer gives.
 */
public class LPRoomInfo extends LPDataModel {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("title")
    public String title;
    @SerializedName("room_type")
    public LPConstants.LPRoomType roomType;
    @SerializedName("graphic_live_config")
    public LPGraphicLiveConfigModel graphicLiveConfig;
    @SerializedName("all_in_parent_room")
    public boolean allInParentRoom;
}
