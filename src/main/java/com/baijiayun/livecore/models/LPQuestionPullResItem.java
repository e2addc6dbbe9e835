package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A question with its messages (the question first, then the answers) and its status bits. */
public class LPQuestionPullResItem extends LPDataModel {
    public String id;
    public int status;
    @SerializedName("last_time")
    public long lastTime;
    @SerializedName("item_list")
    public List<LPQuestionPullListItem> itemList = new ArrayList<>();
}
