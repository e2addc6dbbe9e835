package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

import java.io.Serializable;

/**
 * A user in the room. Serializable, because enter-room models carry a user in an Intent.
 */
public interface IUserModel extends Serializable {

    String getUserId();

    String getNumber();

    LPConstants.LPUserType getType();

    String getName();

    String getAvatar();

    LPConstants.LPEndType getEndType();

    /**
     * Number of the user this one replaces.
     */
    String getReplaceNumber();

    /**
     * Number of the user that will replace this one.
     */
    String getUserNumberReplaceMe();

    int getGroup();

    boolean canReplaceOtherUser(IUserModel userModel);
}
