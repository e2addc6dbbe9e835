package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * The web page a teacher shares with the room: its url, whether it is open (status 1), whether
 * students may operate it, and what a change does (action_type 0: open or close it, 1: change the
 * students' permission).
 */
public class LPWebPageInfoModel extends LPDataModel {
    public String id;
    public String url;
    public int status;
    @SerializedName("allow_operate")
    public int allowOperate;
    @SerializedName("action_type")
    public int actionType;

    public boolean isOpenStatus() {
        return status == 1;
    }
}
