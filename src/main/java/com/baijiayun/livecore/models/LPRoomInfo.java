package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    /** The emojis the chat offers. */
    @SerializedName("expressions")
    public List<LPExpressionModel> expressions;
    /** Whether users may chat privately. */
    @SerializedName("enable_whisper")
    public boolean enableWhisper;
    /** Whether users may mention (@) each other. */
    @SerializedName("enable_user_at_user")
    public boolean enableUserAtUser;
    @SerializedName("groups")
    public List<GroupItem> groups;
    /** Labels shown instead of "teacher" and "assistant"; empty for the default. */
    @SerializedName("customize_teacher_label")
    public String customizeTeacherLabel;
    @SerializedName("customize_assistant_label")
    public String customizeAssistantLabel;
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
    /**
     * 1: the teacher's roll-call window shows the result of a roll call an assistant started.
     */
    @SerializedName("teacher_display_sign_in_trigger_by_assistant")
    public int teacherDisplaySignInTriggerByAssistant;
    /** Whether students may raise their hands in this room. */
    @SerializedName("has_student_raise")
    public boolean hasStudentRaise = true;
    /** How many lines (CDNs) the room's mixed stream plays from. */
    @SerializedName("cdn_count")
    public int cdnCount = 2;

    /** When the class going on started (ms); 0 when the server did not say. */
    @SerializedName("class_start_time")
    public long classStartTime;
    /** Whether the class had started when this user entered. */
    @SerializedName("class_started")
    public boolean classStarted;
    /** The room belongs to an organization account, whose users have a cloud disk. */
    @SerializedName("is_organization")
    public boolean isOrganization;
    /** The room's own decoration (a background picture); null when it has none. */
    @SerializedName("custom_decorate")
    public CustomDecorate customDecorate;

    public static class CustomDecorate extends LPDataModel {
        @SerializedName("bg_img")
        public String bgImg;
    }
    /** The room plays its speakers mixed into one stream (media id "-1"). */
    @SerializedName("is_mix_stream")
    public boolean isMixStream;
}
