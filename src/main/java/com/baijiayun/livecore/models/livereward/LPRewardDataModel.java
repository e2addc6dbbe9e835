package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One kind of reward of a room (cash amounts or gifts): whether it is open, and what is on offer. */
public class LPRewardDataModel<T> {
    @SerializedName("is_open")
    public boolean isOpen;
    public ArrayList<T> configs = new ArrayList<>();
    /** The least custom cash amount, in yuan. */
    @SerializedName("min_money")
    public float minMoney;
}
