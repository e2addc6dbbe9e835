package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of questions as asked for (status mask, is_self), with the counts of the questions this user may see. */
public class LPQuestionPullResModel extends LPDataModel {
    public int status;
    @SerializedName("is_self")
    public boolean isSelf;
    public List<LPQuestionPullResItem> list;
    @SerializedName("category")
    public LPQuestionCategoryModel lpQuestionCategoryModel;
}
