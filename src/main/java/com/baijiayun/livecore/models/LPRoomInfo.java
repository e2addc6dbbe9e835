package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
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
    /** Whether the users of a group see only their own group. */
    @SerializedName("enable_my_group_users_publish")
    public boolean enableMyGroupUsersPublish;
    /** Labels shown instead of "teacher" and "assistant"; empty for the default. */
    @SerializedName("customize_teacher_label")
    public String customizeTeacherLabel;
    @SerializedName("customize_assistant_label")
    public String customizeAssistantLabel;
}
