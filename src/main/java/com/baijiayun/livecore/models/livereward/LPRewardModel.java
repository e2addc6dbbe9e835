package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

/**
 * A reward a viewer sends: cash (type 1) or a gift (type 2) with its picture and effect; money in
 * cents, paid from the account of the token.
 */
public class LPRewardModel {
    @SerializedName("reward_name")
    public String rewardName;
    public long money;
    public int type;
    @SerializedName("custom_img")
    public String customImg;
    @SerializedName("special_effects")
    public int specialEffects;
    @SerializedName("is_float")
    public boolean isFloat;
    public String token;
    @SerializedName("gift_url")
    public String giftUrl;
}
