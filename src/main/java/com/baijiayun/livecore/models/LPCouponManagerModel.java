/*
 * Coupon display state: begin time, gain flag, arrays of ids to show and hide, and the id of the
 * coupon to pop up. The arrays are null when their keys are missing.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPCouponManagerModel {

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("gain_status")
    public boolean gainStatus;

    @SerializedName("show_ids")
    public String[] showIds;

    @SerializedName("hide_ids")
    public String[] hideIds;

    @SerializedName("popup_coupon_id")
    public String popupCouponId;

    /**
     * status and isFromCache have no annotation, so Gson uses the field names as JSON keys.
     */
    public int status;

    /**
     * 是否来自缓存
     */
    public boolean isFromCache;
}
