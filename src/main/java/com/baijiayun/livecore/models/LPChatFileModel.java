package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

public class LPChatFileModel extends LPDataModel {
    @JsonKey("file_url")
    public String fileUrl;
    @JsonKey("file_size")
    public long   fileSize;
}
