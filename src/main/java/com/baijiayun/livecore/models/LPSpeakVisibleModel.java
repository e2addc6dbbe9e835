/*
 * Carries a single flag, read from "enable", that says whether mute status is visible; it is false
 * when the key is missing.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPSpeakVisibleModel extends LPDataModel {
    /**
     *  "enable": 禁言是否可见
     *  true：可见，false：不可见
     */
    @SerializedName("enable")
    public boolean enable;
}
