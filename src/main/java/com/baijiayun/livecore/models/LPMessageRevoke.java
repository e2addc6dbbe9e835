package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Messages the room server took back: one message by id, several by id, or every message of the
 * users with these numbers.
 */
public class LPMessageRevoke extends LPDataModel {
    @SerializedName("message_id")
    public String messageId;
    @SerializedName("ids")
    public ArrayList<String> ids;
    @SerializedName("user_numbers")
    public ArrayList<String> userNumbers;
}
