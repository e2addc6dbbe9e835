package com.baijiayun.livecore.viewmodels;

/**
 * The users in the room.
 */
public interface OnlineUserVM {

    /**
     * Whether the users of a group publish to their own group only.
     */
    boolean enableMyGroupUsersPublish();
}
