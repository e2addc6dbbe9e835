package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** Whether students may upload homework, as a teacher sets it for the room. */
public class LPAllowUploadHomeworkModel extends LPDataModel {
    @SerializedName("allow")
    public boolean allow;

    public LPAllowUploadHomeworkModel(boolean allow) {
        this.allow = allow;
    }
}
