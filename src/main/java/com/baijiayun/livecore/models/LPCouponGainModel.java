/*
 * Gson result of a coupon claim: an integer prize flag and an integer error type, both 0 when the
 * keys are missing.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPCouponGainModel {
    /**
     * has_prize 是否获得奖券
     */
    @SerializedName("has_prize")
    public int hasPrize;

    /**
     * error_type 错误类型
     */
    @SerializedName("error_type")
    public int errorType;

}
