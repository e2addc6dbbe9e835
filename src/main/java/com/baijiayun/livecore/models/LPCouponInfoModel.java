/*
 * Gson holder for one coupon batch: discount, type, amount, minimum charge, counts, validity
 * window, state flags and timestamps. All fields map to snake_case JSON keys. Discount is the only
 * private field and is read through getDiscount, which replaces a missing or empty value with "1".
 * Times are kept as raw strings and are not parsed here.
 */
package com.baijiayun.livecore.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;

import com.google.gson.annotations.SerializedName;

public class LPCouponInfoModel {

    @SerializedName("coupon_batch_no")
    public String    couponBatchNo;
    /**
     * Private, so reads go through getDiscount and its default.
     */
    @SerializedName("discount")
    private String  discount;
    /**
     * Gson maps the JSON string to a CouponType constant by name; a value that matches no constant
     * gives null.
     */
    @SerializedName("type")
    public LPConstants.CouponType  type;
    /**
     * total, unusedTotal and usedTotal are separate values from JSON; nothing here keeps them
     * consistent.
     */
    @SerializedName("total")
    public int       total;
    @SerializedName("unused_total")
    public int       unusedTotal;
    @SerializedName("used_total")
    public int       usedTotal;
    @SerializedName("coupon_title")
    public String    couponTitle;
    @SerializedName("money")
    public int       money;
    @SerializedName("draw_validity_day")
    public int       drawValidityDay;
    @SerializedName("use_state")
    public int       useState;
    @SerializedName("validity_time_type")
    public int       validityTimeType;
    @SerializedName("valid_start_time")
    public String    validStartTime;
    @SerializedName("valid_end_time")
    public String    validEndTime;
    @SerializedName("create_time")
    public String    createTime;
    @SerializedName("update_time")
    public String    updateTime;
    @SerializedName("mini_charge_money")
    public int miniChargeMoney;
    @SerializedName("status")
    public String    status;
    @SerializedName("callback")
    public String    callback;
    @SerializedName("partner_id")
    public String    partnerId;
    @SerializedName("restrict_num")
    public int       restrictNum;
    @SerializedName("draw_status")
    public int       drawStatus;
    @SerializedName("is_expired")
    public boolean   isExpired;
    @SerializedName("id")
    public int       id;

    public String getDiscount() {
        // Examples: null or "" gives "1" and "0.8" gives "0.8". A blank string such as " " is not
        // empty, so it is returned unchanged.
        if (TextUtils.isEmpty(discount)) return "1";
        return discount;
    }
}
