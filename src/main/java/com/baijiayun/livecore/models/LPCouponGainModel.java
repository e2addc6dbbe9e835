package com.baijiayun.livecore.models;

import json.JsonKey;

public class LPCouponGainModel {
    /**
     * has_prize 是否获得奖券
     */
    @JsonKey("has_prize")
    public int hasPrize;

    /**
     * error_type 错误类型
     */
    @JsonKey("error_type")
    public int errorType;

}
