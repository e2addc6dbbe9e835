/*
 * Request model for playback statistics with no logic of its own: each public field is sent under
 * the JSON key named in its SerializedName. Several keys differ from the Java names, for example
 * fileType goes under playfiletype and videoId under fid. Fields left unset keep Java defaults, 0
 * for numbers and null for strings.
 */
package com.baijiayun.network.request;

import com.baijiayun.livecore.models.request.LPRequestModel;
import com.google.gson.annotations.SerializedName;

public class PayloadModel extends LPRequestModel {
    @SerializedName("type")
    public String type;
    @SerializedName("guid")
    public String guId;
    @SerializedName("uuid")
    public String uuId;
    @SerializedName("event")
    public String event;
    @SerializedName("partner_id")
    public long partnerId;
    @SerializedName("net")
    public int netType;
    @SerializedName("cdn")
    public String cdn;
    @SerializedName("clientype")
    public int clientType;
    @SerializedName("contenttype")
    public int contentType;
    @SerializedName("filesize")
    public long fileSize;
    @SerializedName("totaltime")
    public long totalTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("playbegintime")
    public long playBeginTime;
    @SerializedName("playendtime")
    public long playEndTime;
    @SerializedName("playfiletype")
    public String fileType;
    @SerializedName("bjydata")
    public String bjydata;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("fid")
    public long videoId;
    @SerializedName("extdata")
    public String extData;
    @SerializedName("version")
    public String version;
    @SerializedName("customstr")
    public String customStr;
    /**
     * videoRate is a float, so a rate such as 1.25 keeps its fraction in the JSON.
     */
    @SerializedName("speedup")
    public float videoRate;
    @SerializedName("user_number")
    public String userIdentity;
    @SerializedName("user_name")
    public String userName;
}
