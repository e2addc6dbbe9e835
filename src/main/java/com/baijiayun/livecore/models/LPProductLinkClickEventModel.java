package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.request.LPRequestModel;

import json.JsonKey;

/**
 * 统计用户点击商品购买
 */

public class LPProductLinkClickEventModel extends LPRequestModel {
    public LPProductLinkClickEventModel() {
        clickTimestamp = System.currentTimeMillis();
    }

    @JsonKey("room_id")
    public String roomId;

    @JsonKey("group_id")
    public int groupId;

    @JsonKey("product_link")
    public String productLink;

    @JsonKey("user_name")
    public String userName;

    @JsonKey("user_number")
    public String userNumber;

    @JsonKey("click_timestamp")
    public long clickTimestamp;//点击时间戳，毫秒
}
