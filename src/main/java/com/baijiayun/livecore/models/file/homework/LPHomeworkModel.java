package com.baijiayun.livecore.models.file.homework;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** A homework file handed in to the room, with who handed it in. */
public class LPHomeworkModel extends LPDataModel {
    @SerializedName("homework_id")
    public String homeworkId;
    public String name;
    public String ext;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_name")
    public String userName;
}
