package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of a roll call: who answered it and who did not.
 */
public class LPRoomRollCallResultModel extends LPDataModel {
    @SerializedName("ack_list")
    public List<User> ackList = new ArrayList<>();
    @SerializedName("nack_list")
    public List<User> nackList = new ArrayList<>();

    public static class User {
        public String name;
        public String number;
    }
}
