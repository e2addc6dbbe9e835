package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

/**
 * A reward on offer in a live-show room (a gift with its picture, or cash when it has no name and
 * picture), or a gift that plays over the room: its picture, whether it floats, who sent it.
 */
public class LPLiveRewardConfigModel {
    public String name;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("gift_url")
    public String giftUrl;
    public float price;
    @SerializedName("special_effects")
    public int specialEffects;
    @SerializedName("is_float")
    public boolean isFloat;
    @SerializedName("is_show")
    public boolean isShow = true;
    @SerializedName("sender_name")
    public String senderName;

    private LPLiveRewardConfigModel() {
    }

    public LPLiveRewardConfigModel(String imgUrl, boolean isFloat, String senderName) {
        this.imgUrl = imgUrl;
        this.isFloat = isFloat;
        this.senderName = senderName;
    }

    public LPLiveRewardConfigModel(String name, String imgUrl, int specialEffects) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.specialEffects = specialEffects;
    }
}
