package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;

/** One message of a question: the question itself or an answer, with who wrote it and when (seconds). */
public class LPQuestionPullListItem extends LPDataModel {
    public LPUserModel from;
    public String content;
    public long time;
}
