/*
 * Red packet publish event: status is read by its field name, and package_id maps to packageId;
 * both are 0 when missing.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

/**
 * 发布红包事件
 */

public class PublishRedPacketModel {
    public int status;

    @SerializedName("package_id")
    public int packageId;
}
