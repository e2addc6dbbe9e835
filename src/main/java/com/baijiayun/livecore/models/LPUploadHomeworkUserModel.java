package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.google.gson.annotations.SerializedName;

/**
 * Who acts on a homework: the user's number, name and type, as the homework requests carry them.
 */
public class LPUploadHomeworkUserModel extends LPDataModel {
    @SerializedName("number")
    public String number;
    public String name;
    public int type;

    public static LPUploadHomeworkUserModel copyData(LPUserModel user) {
        LPUploadHomeworkUserModel model = new LPUploadHomeworkUserModel();
        model.number = user.number;
        model.name = user.name;
        model.type = user.type == null ? 0 : user.type.getType();
        return model;
    }
}
