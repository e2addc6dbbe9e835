package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room the client has entered, as the room info the enter-room answer gives.
 */
public class LPRoomInfo extends LPDataModel {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("graphic_live_config")
    public LPGraphicLiveConfigModel graphicLiveConfig;
}
