package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

/**
 * The structured part of a chat message: an emoji key, an image with its size, or a reward
 * ("reward-gift" / "reward-cash") with its gift and price.
 */
public class LPMessageDataModel extends LPDataModel {
    public String type;
    public String key;
    public String url;
    public int width;
    public int height;
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_img")
    public String giftImg;
    public String price;
    @SerializedName("is_float")
    public int isFloat;
}
