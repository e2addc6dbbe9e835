/*
 * Holds a whole raw message object instead of mapped fields.
 */
package com.baijiayun.livebase.models;

import com.google.gson.JsonObject;

/**
 * 直接缓存服务器通知的整个msg数据
 */
public class LPJsonModel extends LPDataModel {
    public JsonObject data;

    public LPJsonModel() {
    }
}
