/*
 * Pairs a blackboard image URL with its name, both mapped from JSON by Gson.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

public class LPBlackboardInfoModel {

    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;
}
