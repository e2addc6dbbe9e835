package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a translation request: the message it was asked for and the result, or the
 * server's error code and message when it could not translate.
 */
public class LPMessageTranslateModel extends LPDataModel {
    @SerializedName("message_id")
    public String messageId;
    @SerializedName("result")
    public String result;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
