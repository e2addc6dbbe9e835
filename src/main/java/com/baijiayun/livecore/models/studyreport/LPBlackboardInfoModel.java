package com.baijiayun.livecore.models.studyreport;

import dd.SerializedName;

/**
 * One blackboard image in a study report: where it is and what it is called.
 */
public class LPBlackboardInfoModel {

    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;
}
