/*
 * Maps the JSON "list" array of reward tasks and the user's viewing duration; the public fields
 * and the accessors read and write the same values.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学习奖励信息
 */
public class LPResWatchRewardTaskListModel extends LPDataModel {

    /**
     * 学习奖励任务列表
     */
    @SerializedName("list")
    public List<LPWatchRewardModel> models;

    /**
     * 用户学习时长
     */
    @SerializedName("user_view_duration")
    public int userViewDuration;

    public List<LPWatchRewardModel> getModels() {
        return models;
    }

    /**
     * Returns 0 when the JSON lacks user_view_duration, since Gson then leaves the int field at
     * its default.
     */
    public int getUserViewDuration() {
        return userViewDuration;
    }

    public void setModels(List<LPWatchRewardModel> models) {
        this.models = models;
    }

    public void setUserViewDuration(int userViewDuration) {
        this.userViewDuration = userViewDuration;
    }
}
