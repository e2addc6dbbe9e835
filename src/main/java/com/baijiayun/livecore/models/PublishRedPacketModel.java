package com.baijiayun.livecore.models;

import json.JsonKey;

/**
 * 发布红包事件
 */

public class PublishRedPacketModel {
    public int status;

    @JsonKey("package_id")
    public int packageId;
}
