package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/** How many questions there are: in all, published, answered, and answered but not published. */
public class LPQuestionCategoryModel extends LPDataModel {
    public int total;
    public int pub;
    public int reply;
    public int replynopub;
}
