package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

/** Asks for a page of the questions whose status shares a bit with status; is_self 1: only this user's own. */
public class LPQuestionPullReqModel extends LPDataModel {
    public int page;
    @SerializedName("count_per_page")
    public int countPerPage;
    public int status;
    @SerializedName("is_self")
    public int isSelf;
}
