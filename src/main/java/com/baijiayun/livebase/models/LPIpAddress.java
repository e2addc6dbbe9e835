/*
 * Host and port pair read from the JSON keys ip and port, plus tag and url fields that Gson maps
 * by their own names.
 */
package com.baijiayun.livebase.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LPIpAddress {

    @SerializedName("ip")
    public String ipAddr;
    @SerializedName("port")
    public int port;

    public String tag;
    public String url;

    public LPIpAddress(String ipAddr, int port) {
        this.port = port;
        this.ipAddr = ipAddr;
    }

    /**
     * 返回 ip + ":" + port
     */
    public String getAll() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(ipAddr)) {
            sb.append(ipAddr);
        }
        if (port > 0) {
            sb.append(":");
            sb.append(port);
        }
        return sb.toString();
    }

    public LPIpAddress() {
    }
}
