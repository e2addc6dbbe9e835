package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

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

    /**
     * The presenter's user id; empty when nobody presents.
     */
    String getPresenter();

    /**
     * The presenter's id on each change; empty when the presenter left.
     */
    Observable<String> getObservableOfPresenterChange();

    /**
     * The users speaking now, and again on each change of the whole list.
     */
    Observable<List<IMediaModel>> getObservableOfActiveUsers();

    /**
     * Each media change of a user: started, changed or stopped publishing.
     */
    Observable<IMediaModel> getObservableOfMediaPublish();

    /**
     * Whether another user publishes in place of the current user.
     */
    boolean isReplacedUser();

    /**
     * Asks to mirror everyone's (toAll) or one user's video; a null mode stays as it is.
     */
    void requestMirrorMode(boolean toAll, String userId, Integer horizonMirrorMode, Integer verticalMirrorMode);

    /**
     * The ids of the users whose video is mirrored horizontally, and vertically.
     */
    Set<String> getHorizontalMirrorModeSet();

    Set<String> getVerticalMirrorModeSet();

    /**
     * Each mirror mode the teacher sets.
     */
    Observable<LPMirrorModeModel> getObservableOfMirrorMode();

    /**
     * Whether a warming-up video plays before class; this client plays none.
     */
    default boolean enableWarmingUpVideo() {
        return false;
    }

    /**
     * A student on stage asks to open the microphone: it goes to the teacher as a raised hand.
     */
    void requestMicApply();

    /** The answers to raised hands, as the room hears them. */
    Observable<com.baijiayun.livecore.models.LPSpeakApplyResModel> getObservableOfSpeakApplyResResult();

    /** The server refused this user's publishing. */
    Observable<com.baijiayun.livecore.models.LPMediaModel> getObservableOfMediaDeny();

    /** A hand was raised, or lowered or refused. */
    Observable<IUserModel> getObservableOfSpeakApply();

    Observable<IUserModel> getObservableOfSpeakApplyDeny();

    /** A teacher's invitation to speak (or its withdrawal). */
    Observable<com.baijiayun.livecore.models.LPSpeakInviteModel> getObservableOfSpeakInvite();

    /** A teacher invites a student to speak (true) or takes the invitation back; true once sent. */
    boolean sendSpeakInviteReq(String userId, boolean invite);

    /** A teacher turns a user's microphone and camera on or off (forced speaking). */
    void controlRemoteUser(String userId, boolean audioOn, boolean videoOn);
}
