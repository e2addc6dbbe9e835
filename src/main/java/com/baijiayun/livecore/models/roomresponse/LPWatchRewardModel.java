/*
 * Describes one study-reward entry as read from JSON: its coupon, gift count and type, points,
 * room, two viewing durations, and completion and issue flags. All fields are private and are
 * reached through plain getters and setters. isCompleted turns the int completion flag into a
 * boolean. The class is Serializable, so it can be passed where Java serialization is used.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.LPCouponInfoModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LPWatchRewardModel extends LPDataModel implements Serializable {

    @SerializedName("coupon_info")
    private LPCouponInfoModel couponInfo;

    /**
     * The creation time stays an unparsed string, in whatever format the JSON carries.
     */
    @SerializedName("create_time")
    private String createTime;

    /**
     * The gift count is kept as a string exactly as received, so callers must parse it before
     * doing arithmetic.
     */
    @SerializedName("gift_num")
    private String giftNum;

    @SerializedName("gift_type")
    private int giftType;

    @SerializedName("is_complete")
    private int isComplete;

    @SerializedName("issue_status")
    private int issueStatus;

    @SerializedName("point")
    private int point;

    @SerializedName("room_id")
    private String roomId;

    /**
     * use_view_duration and view_duration arrive as two separate ints, and their getters return
     * each one unchanged.
     */
    @SerializedName("use_view_duration")
    private int useViewDuration;

    @SerializedName("view_duration")
    private int viewDuration;

    public LPCouponInfoModel getCouponInfo() {
        return couponInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Only the exact value 1 counts as complete; for example, 0 or 2 both yield false.
     */
    public boolean isCompleted() {
        return isComplete == 1;
    }

    /**
     * Returns the raw int flag that isCompleted compares with 1.
     */
    public int getIsComplete() {
        return isComplete;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public int getPoint() {
        return point;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUseViewDuration() {
        return useViewDuration;
    }

    public int getViewDuration() {
        return viewDuration;
    }

    public void setCouponInfo(LPCouponInfoModel couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUseViewDuration(int useViewDuration) {
        this.useViewDuration = useViewDuration;
    }

    public void setViewDuration(int viewDuration) {
        this.viewDuration = viewDuration;
    }
}
