/*
 * Holds a chat file's URL and its size, read by Gson from file_url and file_size. The size is a
 * long and is 0 when the key is missing.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPChatFileModel extends LPDataModel {
    @SerializedName("file_url")
    public String fileUrl;
    @SerializedName("file_size")
    public long   fileSize;
}
