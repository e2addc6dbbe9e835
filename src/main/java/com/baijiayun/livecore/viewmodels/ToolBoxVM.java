package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPQuestionPubModel;
import com.baijiayun.livecore.models.LPQuestionPubTriggerModel;
import com.baijiayun.livecore.models.LPQuestionPullReqModel;
import com.baijiayun.livecore.models.LPQuestionPullResModel;
import com.baijiayun.livecore.models.LPQuestionSendModel;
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

    /** Asks a question; an error instead while questions are forbidden to this user, else null. */
    LPError requestQuestionSend(String content);

    /** Asks for a page of questions (null: asked); the page comes on getObservableOfQuestionPullRes. */
    LPError requestQuestionPullReq(LPQuestionPullReqModel model);

    /** Answers, publishes or takes back a question; teachers and assistants may. */
    void requestQuestionPub(LPQuestionPubTriggerModel model);

    /** The pages of questions asked for. */
    Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes();

    /** A question that changed. */
    Observable<LPQuestionPubModel> getObservableOfQuestionPub();

    /** A question just asked. */
    Observable<LPQuestionSendModel> getObservableOfQuestionSendRes();

    /** Whether asking questions is forbidden now, on each change. */
    Observable<Boolean> getObservableOfQuestionForbidStatus();

    /** A lottery the teacher drew, with its winners. */
    Observable<LPLotteryResultModel> getObservableOfLottery();

    /** A command lottery the teacher started: its command and the seconds until the draw. */
    Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart();

    /** Each time the teacher checks whether the students attend; students answer with requestAttentionReport. */
    Observable<com.baijiayun.livebase.models.LPJsonModel> getObservableOfAttentionDetection();

    /** Answers the attention check: whether this user has the room in front now. */
    void requestAttentionReport(boolean focus, com.baijiayun.livebase.models.LPUserModel user);
}
