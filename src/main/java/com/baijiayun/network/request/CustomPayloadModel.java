/*
 * Request model for playback reports; each annotated field is sent under the JSON key in its
 * SerializedName, so renaming a Java field leaves the wire name unchanged.
 */
package com.baijiayun.network.request;

import com.baijiayun.livecore.models.request.LPRequestModel;
import com.google.gson.annotations.SerializedName;

public class CustomPayloadModel extends LPRequestModel {

    @SerializedName("event")
    public String event;
    @SerializedName("partner_id")
    public long partnerId;
    @SerializedName("clientype")
    public int clientType;
    @SerializedName("fid")
    public long videoId;
    @SerializedName("duration")
    public long duration;
    @SerializedName("speedup")
    public float videoRate;
    @SerializedName("user_number")
    public String userIdentity;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("browser")
    public int browser;
    @SerializedName("ext_data")
    public String extData;
    @SerializedName("customstr")
    public String customStr;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("custom_playback_report_interval")
    public int customPlaybackReportInterval;
    /**
     * currentTime is the only camelCase key here; the others are snake_case or run-together
     * lowercase.
     */
    @SerializedName("currentTime")
    public long currentTime;

    /**
     * paused and ts have no SerializedName, so their keys come from Gson's field naming policy.
     */
    public boolean paused;
    public long ts;
}
