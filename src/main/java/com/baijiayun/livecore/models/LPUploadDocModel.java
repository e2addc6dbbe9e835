package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A file uploaded to the room: the id the server gave it and its name.
 */
public class LPUploadDocModel extends LPDataModel {
    @SerializedName("file_id")
    public long fileId;
    public String name;
}
