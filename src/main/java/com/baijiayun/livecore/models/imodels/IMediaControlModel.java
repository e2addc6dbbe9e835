package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.LPUserModel;

/**
 * A teacher's answer to a user's speaking: whether the user may speak and with which devices, and
 * who sent it.
 */
public interface IMediaControlModel {
    LPUserModel getUser();

    boolean isApplyAgreed();

    boolean isAudioOn();

    boolean isVideoOn();

    String getSenderUserId();
}
