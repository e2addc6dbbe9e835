package com.baijiayun.livecore.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;

import json.JsonKey;

public class LPCouponInfoModel {

    @JsonKey("coupon_batch_no")
    public String    couponBatchNo;
    @JsonKey("discount")
    private String  discount;
    @JsonKey("type")
    public LPConstants.CouponType  type;
    @JsonKey("total")
    public int       total;
    @JsonKey("unused_total")
    public int       unusedTotal;
    @JsonKey("used_total")
    public int       usedTotal;
    @JsonKey("coupon_title")
    public String    couponTitle;
    @JsonKey("money")
    public int       money;
    @JsonKey("draw_validity_day")
    public int       drawValidityDay;
    @JsonKey("use_state")
    public int       useState;
    @JsonKey("validity_time_type")
    public int       validityTimeType;
    @JsonKey("valid_start_time")
    public String    validStartTime;
    @JsonKey("valid_end_time")
    public String    validEndTime;
    @JsonKey("create_time")
    public String    createTime;
    @JsonKey("update_time")
    public String    updateTime;
    @JsonKey("mini_charge_money")
    public int miniChargeMoney;
    @JsonKey("status")
    public String    status;
    @JsonKey("callback")
    public String    callback;
    @JsonKey("partner_id")
    public String    partnerId;
    @JsonKey("restrict_num")
    public int       restrictNum;
    @JsonKey("draw_status")
    public int       drawStatus;
    @JsonKey("is_expired")
    public boolean   isExpired;
    @JsonKey("id")
    public int       id;

    public String getDiscount() {
        if (TextUtils.isEmpty(discount)) return "1";
        return discount;
    }
}
