/*
 * Request body that records a click on a product link: room, group, link, user name and number,
 * and the click time in milliseconds.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.request.LPRequestModel;

import com.google.gson.annotations.SerializedName;

/**
 * 统计用户点击商品购买
 */

public class LPProductLinkClickEventModel extends LPRequestModel {
    /**
     * The constructor stamps the current epoch milliseconds, so the object is meant to be built
     * when the click happens. When Gson builds one from JSON, a click_timestamp value in the data
     * replaces this stamp.
     */
    public LPProductLinkClickEventModel() {
        clickTimestamp = System.currentTimeMillis();
    }

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("product_link")
    public String productLink;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_number")
    public String userNumber;

    @SerializedName("click_timestamp")
    public long clickTimestamp;//点击时间戳，毫秒
}
