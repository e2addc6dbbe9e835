package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.request.LPRequestModel;

import json.JsonKey;

public class LPWatchRewardEventModel extends LPRequestModel {
    @JsonKey("app_type")
    public String appType;

    public String ext;

    @JsonKey("room_id")
    public String roomId;

    @JsonKey("group_id")
    public int groupId;

    @JsonKey("user_name")
    public String userName;

    @JsonKey("user_number")
    public String userNumber;

    @JsonKey("section_duration")
    public long sectionDuration;

    @JsonKey("section_view_duration")
    public long sectionViewDuration;

    @JsonKey("live_status")
    public int liveStatus;

    @JsonKey("view_duration")
    public long viewDuration;

    public long timestamp;
}
