package com.baijiayun.livecore.models;

import json.JsonKey;

public class LPCouponManagerModel {

    @JsonKey("begin_time")
    public long beginTime;

    @JsonKey("gain_status")
    public boolean gainStatus;

    @JsonKey("show_ids")
    public String[] showIds;

    @JsonKey("hide_ids")
    public String[] hideIds;

    @JsonKey("popup_coupon_id")
    public String popupCouponId;

    public int status;

    /**
     * 是否来自缓存
     */
    public boolean isFromCache;
}
