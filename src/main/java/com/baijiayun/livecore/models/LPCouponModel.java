/*
 * One coupon issued to a user: batch number, serial, owner, use state, string timestamps, expiry,
 * room, id and bag id. The batch settings are nested in couponInfo, which Gson fills as an
 * LPCouponInfoModel, so its getDiscount default also applies here. couponInfo is null when
 * coupon_info is missing.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPCouponModel {

    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("coupon_batch_no")
    public String couponBatchNo;
    @SerializedName("coupon_sn")
    public String couponSn;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("use_state")
    public int useState;
    @SerializedName("draw_time")
    public String drawTime;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("is_expired")
    public boolean isExpired;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("id")
    public int id;
    /**
     * coupon info 其他信息
     */
    @SerializedName("coupon_info")
    public LPCouponInfoModel couponInfo;

    /**
     * bag_id
     */
    @SerializedName("bag_id")
    public int bagId;
}
