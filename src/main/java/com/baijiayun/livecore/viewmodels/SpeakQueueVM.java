package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;

/**
 * The room's speakers: who is speaking now, who presents, and closing another user's speaking.
 */
public interface SpeakQueueVM {

    /**
     * The users speaking now, each with their media.
     */
    List<IMediaModel> getActiveUserList();

    boolean isPresenterUser(IUserModel user);

    /**
     * Ends the speaking of the user with this id.
     */
    void closeOtherSpeak(String userId);
}
