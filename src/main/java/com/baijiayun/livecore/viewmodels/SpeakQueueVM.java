package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import io.reactivex.subjects.PublishSubject;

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

    /** The raised hands (a list of users) after each change (hands_up_list). */
    Observable<Object> getObservableOfSpeakApply();

    /** The room refused this user's raised hand (speak_apply_res with a code). */
    Observable<LPResRoomMediaControlModel> getObservableOfSpeakApplyDeny();

    /** A teacher's answer to a raised hand (speak_apply_res), for whichever user it is. */
    Observable<LPResRoomMediaControlModel> getObservableOfSpeakResponse();

    /** The raised hands now. */
    List<IUserModel> getApplyList();

    /** Raises this user's hand; the listener counts the seconds until the wait times out. */
    void requestSpeakApply(OnSpeakApplyCountDownListener listener);

    /** Lowers this user's hand and stops its countdown. */
    void cancelSpeakApply();

    /** A teacher invites a user to speak (speak_invite). */
    Observable<LPSpeakInviteModel> getObservableOfSpeakInvite();

    /** This user's answer to an invitation: 1 speaks, 0 does not. */
    void sendSpeakInvite(int invite);

    /** The room ends this user's speaking (media_deny). */
    Observable<com.baijiayun.livecore.models.LPMediaModel> getObservableOfMediaDeny();

    /** A teacher opens or closes this user's devices (media_remote_control). */
    Observable<LPResRoomMediaControlModel> getObservableOfMediaControl();

    /** A teacher gives a student the pen (true) or takes it back (drawing_auth). */
    PublishSubject<Boolean> getPublishSubjectOfStudentDrawingAuth();

    /** The answer to this user's microphone request (mic_apply_res). */
    Observable<Boolean> getObservableOfMicApply();

    /** A follow-read starts with the numbers of the users who read (follow_read_start), and ends. */
    Observable<List<String>> getObservableOfFollowReadStart();

    Observable<Boolean> getObservableOfFollowReadEnd();
    /** The answers to raised hands, as the room hears them. */
    Observable<com.baijiayun.livecore.models.LPSpeakApplyResModel> getObservableOfSpeakApplyResResult();

    /** A teacher invites a student to speak (true) or takes the invitation back; true once sent. */
    boolean sendSpeakInviteReq(String userId, boolean invite);

    /** A teacher turns a user's microphone and camera on or off (forced speaking). */
    void controlRemoteUser(String userId, boolean audioOn, boolean videoOn);

    /** Whether the room plays its speakers mixed into one stream (media id "-1"). */
    boolean isMixModeOn();

    /** Whether the class is a mixed-stream class. */
    boolean isMixStreamClass();

    /** The mixed stream's layout ("1x1", "3x3"); empty before the presenter asked for one. */
    String getMixTemplate();

    /** The layout of the mixed stream on each change, as the room publishes it again. */
    Observable<String> getObservableOfMixModeMediaPublish();

    /** The presenter asks the room to mix the speakers in this layout. */
    void requestMixTemplate(String presenterId, String userId, com.baijiayun.livebase.models.LPUserModel user, String template);
}
