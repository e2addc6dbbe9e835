package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

/** The answer to a raised hand: whose, and whether they may speak. */
public class LPSpeakApplyResModel {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("agree")
    public boolean isApplyAgreed;
    public int code;
}
