package com.baijiayun.livebase.models;

import cd.l_2;

/**
 * 直接缓存服务器通知的整个msg数据
 */
public class LPJsonModel extends LPDataModel {
    /**
     * Holds the whole received message as it arrived, instead of mapped fields.
     */
    public l_2 data;

    public LPJsonModel() {
    }
}
