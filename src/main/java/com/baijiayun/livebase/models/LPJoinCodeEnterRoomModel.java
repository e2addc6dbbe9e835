/*
 * Serializable bundle of the data used to enter a room with a join code: the code, the user name,
 * and optionally an avatar, a custom string and a user type. The two-argument constructor leaves
 * avatar and type null, and neither constructor sets customStr.
 */
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;

import java.io.Serializable;

public class LPJoinCodeEnterRoomModel implements Serializable {
    /** 加入码 */
    public String joinCode;
    /** 用户名 */
    public String userName;
    /** 头像 */
    public String userAvatar;
    /** 自定义信息 */
    public String customStr;
    /** 用户身份 */
    public LPConstants.LPUserType userType;

    public LPJoinCodeEnterRoomModel(String joinCode, String userName) {
        this.joinCode = joinCode;
        this.userName = userName;
    }

    public LPJoinCodeEnterRoomModel(String joinCode, String userName, String userAvatar, LPConstants.LPUserType userType) {
        this.joinCode = joinCode;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userType = userType;
    }
}
