/*
 * Gson maps keys onto fields by name; only last_time and category need renamed keys.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;

import com.google.gson.annotations.SerializedName;

/** A question just asked, as the server took it. */
public class LPQuestionSendModel extends LPDataModel {
    public String id;
    public int status;
    public String content;
    public LPUserModel from;
    public long time;
    @SerializedName("last_time")
    public long lastTime;
    /**
     * The question counts the server sends along with this question.
     */
    @SerializedName("category")
    public LPQuestionCategoryModel lpQuestionCategoryModel;
}
