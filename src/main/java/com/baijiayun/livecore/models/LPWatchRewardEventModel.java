/*
 * Request body that reports viewing time for a watch reward: app type, extra data, room, group,
 * user, section duration and section view duration, live status, total view duration and a
 * timestamp.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.request.LPRequestModel;

import com.google.gson.annotations.SerializedName;

public class LPWatchRewardEventModel extends LPRequestModel {
    @SerializedName("app_type")
    public String appType;

    public String ext;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_number")
    public String userNumber;

    @SerializedName("section_duration")
    public long sectionDuration;

    @SerializedName("section_view_duration")
    public long sectionViewDuration;

    @SerializedName("live_status")
    public int liveStatus;

    @SerializedName("view_duration")
    public long viewDuration;

    /**
     * ext and timestamp have no annotation, so their JSON keys are the field names. Nothing here
     * sets timestamp, so it stays 0 unless the caller assigns it.
     */
    public long timestamp;
}
