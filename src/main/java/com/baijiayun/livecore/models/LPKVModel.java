package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A broadcast key and its value; the value is whatever JSON the sender put there.
 */
public class LPKVModel extends LPDataModel {
    public String key;
    public Object value;
}
