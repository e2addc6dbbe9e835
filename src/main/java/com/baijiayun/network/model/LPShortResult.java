/*
 * Response envelope mapping JSON keys code, msg and data to errNo, message and the typed payload.
 */
package com.baijiayun.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>  数据返回结构
 */

public class LPShortResult<T> {

    @SerializedName("code")
    public int errNo;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

}
