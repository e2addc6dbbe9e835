/*
 * Gson maps the JSON "list" array into models, a list of LPWatchRewardModel entries, which is
 * reachable both as a public field and through its getter and setter.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  用户学习奖励信息
 */
public class LPResWatchRewardListModel extends LPDataModel {
    @SerializedName("list")
    public List<LPWatchRewardModel> models;

    public List<LPWatchRewardModel> getModels() {
        return models;
    }

    public void setModels(List<LPWatchRewardModel> models) {
        this.models = models;
    }
}
