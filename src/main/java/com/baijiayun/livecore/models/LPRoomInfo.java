package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room the client has entered, as the room info the enter-room answer gives.
 */
public class LPRoomInfo extends LPDataModel {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("title")
    public String title;
    @SerializedName("room_type")
    public LPConstants.LPRoomType roomType;
    @SerializedName("graphic_live_config")
    public LPGraphicLiveConfigModel graphicLiveConfig;
    @SerializedName("customize_teacher_label")
    public String customizeTeacherLabel;
    @SerializedName("customize_assistant_label")
    public String customizeAssistantLabel;
    @SerializedName("is_broadcasting")
    public boolean isBroadcasting;
    /**
     * Audio for an audio-only room; null for a room with video.
     */
    @SerializedName("media_type")
    public LPConstants.LPMediaType mediaType;
    @SerializedName("sync_ppt_video")
    public boolean syncPPTVideo;
    /**
     * The room's WebRTC type; 0 for a room without WebRTC.
     */
    @SerializedName("webrtc_type")
    public int webRTCType;
}
