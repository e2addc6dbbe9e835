package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** A relay of another room's class into this one begins (status true) or ends (broadcast_begin). */
public class LPBroadcastBeginModel extends LPDataModel {
    @SerializedName("status")
    public boolean status;
}
