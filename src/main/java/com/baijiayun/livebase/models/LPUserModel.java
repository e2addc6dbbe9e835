/*
 * User record in a live room, read from server JSON by Gson and exposed through IUserModel.
 * Several fields accept both snake_case and camelCase keys through alternate names, while the
 * transient fields are skipped by Gson and by Java serialization. Identity rests on userId alone,
 * so equals and hashCode ignore every other field. newLPUserModel builds a new model from any
 * IUserModel, while setUser overwrites this instance from another LPUserModel.
 */
package com.baijiayun.livebase.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LPUserModel implements IUserModel {
    @SerializedName("id")
    public String userId;
    /**
     * 用户号码
     */
    @SerializedName("number")
    public String number;
    @SerializedName("type")
    public LPConstants.LPUserType type;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    /**
     * 结束说话原因
     */
    @SerializedName(alternate = "endType", value = "end_type")
    public LPConstants.LPEndType endType;
    @SerializedName("status")
    public LPConstants.LPUserState status;
    /**
     * 要取代的用户号
     */
    @SerializedName("replace_user_number")
    public String replaceUserNumber;
    /**
     * 将取代该用户的用户号
     */
    @SerializedName("user_number_replace_me")
    public String userNumberReplaceMe;
    @SerializedName("group")
    public int groupId;
    /**
     * 课程绑定的小组对象
     */
    public GroupItem groupItem;
    /**
     * 课程中的用户唯一id
     */
    @SerializedName(alternate = "sessionId", value = "session_id")
    public String session;
    public transient String extraInfo;
    /**
     * 视频状态
     */
    @SerializedName(alternate = "videoState", value = "video_state")
    public LPConstants.MediaState videoState;
    /**
     * 音频状态
     */
    @SerializedName(alternate = "audioState", value = "audio_state")
    public LPConstants.MediaState audioState;
    @SerializedName("video_fit")
    public int videoFit;
    /**
     * 是否在试听
     */
    @SerializedName(alternate = "isAudition", value = "is_audition")
    public boolean isAudition;
    /**
     * 试听剩余时间
     */
    @SerializedName(alternate = "auditionDuration", value = "audition_duration")
    public int audition_duration;
    public String ip;
    /**
     * 进入房间时间
     */
    public Date joinTime;
    /**
     * 被禁言
     */
    public transient boolean isForbidChat;
    /**
     * 自定义字符串
     */
    public transient String customStr;
    /**
     * 摄像头封面图
     */
    @SerializedName("camera_cover")
    public String cameraCover;

    public LPUserModel() {
    }

    @Override
    public boolean canReplaceOtherUser(IUserModel userModel) {
        // True only when each side names the other: this user's replace number equals the other's
        // number, and the other's replace-me number equals this user's number; two null values
        // count as equal under TextUtils.equals.
        return TextUtils.equals(getReplaceNumber(), userModel.getNumber())
                && TextUtils.equals(getNumber(), userModel.getUserNumberReplaceMe());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LPUserModel)) {
            return false;
        }
        LPUserModel userModel = (LPUserModel) obj;
        // Models are equal when their userIds match, and two null ids also count as equal.
        return TextUtils.equals(userId, userModel.userId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 and any other id to its String hash times 31, so models that are
        // equal by userId always share a hash.
        return userId == null ? 0 : userId.hashCode() * 31;
    }

    public LPUserModel(String userId) {
        this.userId = userId;
    }

    /**
     * An empty or null name or avatar becomes ""; userId stays null, so every model built this way
     * is equal to the others under equals.
     */
    public LPUserModel(String name, String avatar, LPConstants.LPUserType userType) {
        this.name = checkNull(name);
        this.avatar = checkNull(avatar);
        this.type = userType;
    }

    /**
     * 拷贝一个用户
     */
    public static LPUserModel newLPUserModel(IUserModel userModel) {
        // userId is copied as is, so a null id stays null, while name, number and avatar go
        // through checkNull; status, group, session and media states are not copied.
        LPUserModel user = new LPUserModel(userModel.getUserId());
        user.type = userModel.getType();
        user.name = checkNull(userModel.getName());
        user.number = checkNull(userModel.getNumber());
        user.avatar = checkNull(userModel.getAvatar());
        user.endType = userModel.getEndType();
        return user;
    }

    /**
     * Overwrites identity, display and status fields from the given model; session, media states,
     * groupItem, ip, joinTime and the transient fields keep their current values. A null argument
     * throws NullPointerException at the first field read.
     */
    public void setUser(LPUserModel userModel) {
        userId = checkNull(userModel.userId);
        number = checkNull(userModel.number);
        type = userModel.type;
        name = checkNull(userModel.name);
        avatar = checkNull(userModel.avatar);
        endType = userModel.endType;
        status = userModel.status;
        videoFit = userModel.videoFit;
        cameraCover = checkNull(userModel.cameraCover);
    }

    private static String checkNull(String string) {
        // TextUtils.isEmpty treats null and "" alike, so both map to ""; any other string is
        // returned unchanged.
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public LPUserModel getUser() {
        // Returns this same instance, not a copy.
        return this;
    }

    /**
     * 用户唯一标识
     */
    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * 用户号码
     */
    @Override
    public String getNumber() {
        return number;
    }

    /**
     * 用户类型
     */
    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * 结束说话原因
     */
    @Override
    public LPConstants.LPEndType getEndType() {
        return endType;
    }

    @Override
    public String toString() {
        // Leaves out session, media states, ip, join time, cameraCover and the custom strings.
        return "LPUserModel{" +
                "userId='" + userId + '\'' +
                ", number='" + number + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", endType=" + endType +
                ", status=" + status +
                ", groupId=" + groupId +
                ", isForbidChat=" + isForbidChat +
                '}';
    }

    @Override
    public String getReplaceNumber() {
        return replaceUserNumber;
    }

    @Override
    public String getUserNumberReplaceMe() {
        return userNumberReplaceMe;
    }

    @Override
    public int getGroup() {
        return groupId;
    }
}
