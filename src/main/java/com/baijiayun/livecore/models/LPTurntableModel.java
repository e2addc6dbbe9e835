/*
 * Turntable event: an action string and an integer end position, which is 0 when the key is
 * missing.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPTurntableModel extends LPDataModel {

    /**
     * action 转盘事件类型
     */
    @SerializedName("action")
    public String action;

    /**
     * 转盘返回终点位置
     */
    @SerializedName("value")
    public int value;
}
