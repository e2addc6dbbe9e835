package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A question changed (answered, published, taken back): its status, owner's number and messages. */
public class LPQuestionPubModel extends LPDataModel {
    public String id;
    public int status;
    public String owner;
    @SerializedName("last_time")
    public long lastTime;
    public List<LPQuestionPullListItem> content;
    @SerializedName("category")
    public LPQuestionCategoryModel categoryModel;
}
