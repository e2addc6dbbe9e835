package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

/** A recharge order of the reward account, for the payment client: its id and amount in cents. */
public class LPRechargeOrderModel {
    @SerializedName("order_id")
    public String orderId;
    public long amount;
    public String token;
}
