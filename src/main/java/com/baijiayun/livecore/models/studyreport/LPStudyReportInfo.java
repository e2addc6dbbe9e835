/*
 * Study report data for one room: ids, date, a block count kept as a string, and blackboard
 * images.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学情报告信息
 */
public class LPStudyReportInfo {

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("partner_id")
    public String partnerId;

    @SerializedName("date")
    public String date;

    @SerializedName("block_count")
    public String blockCount;

    @SerializedName("img_list")
    public List<LPBlackboardInfoModel> imgList;

    /**
     * This field has no SerializedName, so Gson maps it by its field name.
     */
    public String whiteboardUrl;
}
