package com.baijiayun.livecore.models;

import json.JsonKey;

public class LPCouponModel {

    @JsonKey("partner_id")
    public String partnerId;
    @JsonKey("coupon_batch_no")
    public String couponBatchNo;
    @JsonKey("coupon_sn")
    public String couponSn;
    @JsonKey("user_number")
    public String userNumber;
    @JsonKey("user_name")
    public String userName;
    @JsonKey("use_state")
    public int useState;
    @JsonKey("draw_time")
    public String drawTime;
    @JsonKey("create_time")
    public String createTime;
    @JsonKey("update_time")
    public String updateTime;
    @JsonKey("is_expired")
    public boolean isExpired;
    @JsonKey("room_id")
    public String roomId;
    @JsonKey("id")
    public int id;
    /**
     * coupon info 其他信息
     */
    @JsonKey("coupon_info")
    public LPCouponInfoModel couponInfo;

    /**
     * bag_id
     */
    @JsonKey("bag_id")
    public int bagId;
}
