package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

public class LPTurntableModel extends LPDataModel {

    /**
     * action 转盘事件类型
     */
    @JsonKey("action")
    public String action;

    /**
     * 转盘返回终点位置
     */
    @JsonKey("value")
    public int value;
}
