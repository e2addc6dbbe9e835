package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A user mentioned (@) in a chat message; number "all" mentions everyone.
 */
public class LPMessageAtUserModel extends LPDataModel {
    public String name;
    public String number;

    public LPMessageAtUserModel(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
