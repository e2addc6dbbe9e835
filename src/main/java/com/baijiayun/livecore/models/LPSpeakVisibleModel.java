package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

public class LPSpeakVisibleModel extends LPDataModel {
    /**
     *  "enable": 禁言是否可见
     *  true：可见，false：不可见
     */
    @JsonKey("enable")
    public boolean enable;
}
