package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPVoteUserModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * The room's teaching tools.
 */
public interface ToolBoxVM {

    /**
     * Whether the assistants of a group may run a roll call.
     */
    boolean enableAssistantRollCall();

    /** Starts a roll call that students may answer for this many seconds; teachers and assistants may. */
    void startRollCall(int time);

    /** Told of each roll call that starts, and of its end. */
    void setOnRollCallListener(OnPhoneRollCallListener listener);

    /** Who answered a roll call and who did not, once it ended; for teachers and assistants. */
    Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult();

    /** Votes for this contestant of the PK going on; a later vote moves this user's vote. */
    void requestPKVote(String number);

    /** A PK started, its voting started, or it ended. */
    Observable<LPPKStatusModel> getObservableOfPKStatus();

    /** The contestants with their vote counts, on each vote. */
    Observable<List<LPVoteUserModel>> getObservableOfPKVoteChange();

    /** The shared web page as the room last told it; null before any. */
    LPWebPageInfoModel getWebPageInfo();

    /** Opens, closes or changes the shared web page for the room; teachers and assistants may. */
    void requestOpenWebPage(LPWebPageInfoModel webPageInfo);

    /** The shared web page on each change. */
    Observable<LPWebPageInfoModel> getObservableOfWebPageInfo();
    /**
     * The bonus points this user is given, each time (bonus_points_add {points}).
     */
    io.reactivex.Observable<Integer> getObservableOfBonusPointsAdd();
}
