package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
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
    @SerializedName("all_in_parent_room")
    public boolean allInParentRoom;
    /**
     * A room that gives no partner config has every switch at its start value.
     */
    @SerializedName("partner_config")
    public LPPartnerConfig partnerConfig = new LPPartnerConfig();
    @SerializedName("template_type")
    public LPConstants.TemplateType templateType;
    /**
     * A recording played as if live.
     */
    @SerializedName("is_mock_live")
    public boolean isMockLive;
    /**
     * A stream pushed from outside rather than a class.
     */
    @SerializedName("is_push_live")
    public boolean isPushLive;
    /**
     * 0: no groups; 1 and 2: a live class split into groups.
     */
    @SerializedName("new_group_live")
    public int newGroupLive;
    @SerializedName("is_study_room")
    public boolean isStudyRoom;
    @SerializedName("max_video_definition")
    public LPConstants.LPResolutionType maxVideoDefinition;
}
