package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

/** A room's reward settings: the cash amounts and the gifts; either may be absent. */
public class LPRewardConfigModel {
    @SerializedName("cash")
    public LPRewardDataModel<String> cashRewardModel;
    @SerializedName("gift")
    public LPRewardDataModel<LPLiveRewardConfigModel> giftRewardModel;
}
