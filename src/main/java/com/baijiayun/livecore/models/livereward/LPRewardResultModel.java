package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

/** The server took a reward: its order code; or the room's reward settings changed meanwhile. */
public class LPRewardResultModel {
    @SerializedName("order_code")
    public String code;
    @SerializedName("is_config_change")
    public boolean isConfigChange;
}
