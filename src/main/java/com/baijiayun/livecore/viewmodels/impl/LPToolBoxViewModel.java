/*
 * Bridges the room socket's teaching-tool frames to Rx subjects and sends the matching requests.
 * The constructor registers nothing: listen() has to be called once the room server exists, and
 * until then no frame reaches any subject. Roll calls do not use a subject; they go to a single
 * settable listener, which also gets a callback for answering. The last web page info and the
 * question-forbid flag are cached for synchronous reads, and the flag lets requestQuestionSend
 * refuse locally. Bonus points and attention detection are registered lazily, on the first call to
 * their getters.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.context.LPSDKContext;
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
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The teaching tools, as the room's partner config allows them, over the room socket. The client
 * sends roll_call_start_req {duration}, roll_call_answer_req and pk_vote_req {user_number}; the
 * server sends roll_call {duration} (a roll call started), roll_call_end (it ended, to students),
 * roll_call_result {ack_list, nack_list} (to teachers and assistants), pk_status (an
 * LPPKStatusModel) and pk_vote_change {user_list}. The shared web page: web_page_req (an
 * LPWebPageInfoModel) from the client, web_page_info from the server on each change and at login.
 * Questions: question_send_req {content}, question_pull_req (an LPQuestionPullReqModel) and
 * question_pub_req (an LPQuestionPubTriggerModel) from the client; question_send_res,
 * question_pull_res, question_pub and question_forbid {forbid} from the server. A lottery the
 * teacher drew: lottery_result (an LPLotteryResultModel) from the server. A command lottery the
 * teacher started: command_lottery_start (an LPCommandLotteryModel) from the server.
 */
public class LPToolBoxViewModel extends LPBaseViewModel implements ToolBoxVM {

    /**
     * Every subject here is a hot PublishSubject, so a subscriber sees only frames that arrive
     * after it subscribes; none replays a last value.
     */
    private final PublishSubject<LPRoomRollCallResultModel> rollCallResult = PublishSubject.create();
    private final PublishSubject<LPPKStatusModel> pkStatus = PublishSubject.create();
    private final PublishSubject<List<LPVoteUserModel>> pkVoteChange = PublishSubject.create();
    /**
     * Volatile, and each handler reads it into a local once, so a listener cleared between the
     * null check and the call is never called through a null reference.
     */
    private volatile OnPhoneRollCallListener rollCallListener;
    private final PublishSubject<LPWebPageInfoModel> webPageInfoChange = PublishSubject.create();
    /**
     * Null until the first web_page_info frame.
     */
    private volatile LPWebPageInfoModel webPageInfo;
    private final PublishSubject<LPQuestionPullResModel> questionPullRes = PublishSubject.create();
    private final PublishSubject<LPQuestionPubModel> questionPub = PublishSubject.create();
    private final PublishSubject<LPQuestionSendModel> questionSendRes = PublishSubject.create();
    private final PublishSubject<Boolean> questionForbid = PublishSubject.create();
    /**
     * False until the first question_forbid frame, so questions are allowed by default.
     */
    private volatile boolean questionForbidden;
    private final PublishSubject<LPLotteryResultModel> lottery = PublishSubject.create();
    private final PublishSubject<LPCommandLotteryModel> commandLotteryStart = PublishSubject.create();

    public LPToolBoxViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    /** Listens to the room socket, once it exists (before the login). */
    public void listen() {
        // The server is fetched once for the typed registrations. The listen calls handle frames
        // that are read as raw JSON instead.
        BJYWSServer server = getLPSDKContext().getRoomServer();
        listen("roll_call", frame -> {
            OnPhoneRollCallListener listener = rollCallListener;
            if (listener != null) {
                // The listener gets the duration and a callback; running the callback sends an
                // empty roll_call_answer_req.
                listener.onRollCall(frame.get("duration").getAsInt(), () -> send("roll_call_answer_req", new JsonObject()));
            }
        });
        listen("roll_call_end", frame -> {
            OnPhoneRollCallListener listener = rollCallListener;
            if (listener != null) {
                listener.onRollCallTimeOut();
            }
        });
        // These typed registrations parse the whole frame into the given model class before the
        // callback runs.
        server.registerResponseListenerAndModel(LPRoomRollCallResultModel.class, new Listener<LPRoomRollCallResultModel>() {
            @Override
            public void onResponseModel(LPRoomRollCallResultModel model) {
                rollCallResult.onNext(model);
            }
        }, "roll_call_result");
        server.registerResponseListenerAndModel(LPPKStatusModel.class, new Listener<LPPKStatusModel>() {
            @Override
            public void onResponseModel(LPPKStatusModel model) {
                pkStatus.onNext(model);
            }
        }, "pk_status");
        listen("pk_vote_change", frame -> pkVoteChange.onNext(LPJsonUtils.gson.fromJson(frame.get("user_list"),
                new TypeToken<List<LPVoteUserModel>>() { }.getType())));
        server.registerResponseListenerAndModel(LPWebPageInfoModel.class, new Listener<LPWebPageInfoModel>() {
            @Override
            public void onResponseModel(LPWebPageInfoModel model) {
                // The cache is set before the emit, so a subscriber that calls getWebPageInfo sees
                // the new page.
                webPageInfo = model;
                webPageInfoChange.onNext(model);
            }
        }, "web_page_info");
        server.registerResponseListenerAndModel(LPQuestionPullResModel.class, new Listener<LPQuestionPullResModel>() {
            @Override
            public void onResponseModel(LPQuestionPullResModel model) {
                questionPullRes.onNext(model);
            }
        }, "question_pull_res");
        server.registerResponseListenerAndModel(LPQuestionPubModel.class, new Listener<LPQuestionPubModel>() {
            @Override
            public void onResponseModel(LPQuestionPubModel model) {
                questionPub.onNext(model);
            }
        }, "question_pub");
        server.registerResponseListenerAndModel(LPQuestionSendModel.class, new Listener<LPQuestionSendModel>() {
            @Override
            public void onResponseModel(LPQuestionSendModel model) {
                questionSendRes.onNext(model);
            }
        }, "question_send_res");
        listen("question_forbid", frame -> {
            // Stored before the emit for the same reason; requestQuestionSend reads this cached
            // flag.
            questionForbidden = frame.get("forbid").getAsBoolean();
            questionForbid.onNext(questionForbidden);
        });
        server.registerResponseListenerAndModel(LPLotteryResultModel.class, new Listener<LPLotteryResultModel>() {
            @Override
            public void onResponseModel(LPLotteryResultModel model) {
                lottery.onNext(model);
            }
        }, "lottery_result");
        server.registerResponseListenerAndModel(LPCommandLotteryModel.class, new Listener<LPCommandLotteryModel>() {
            @Override
            public void onResponseModel(LPCommandLotteryModel model) {
                commandLotteryStart.onNext(model);
            }
        }, "command_lottery_start");
    }

    @Override
    public LPError requestQuestionSend(String content) {
        if (questionForbidden) {
            // While questions are forbidden nothing is sent and an error is returned. A null
            // return means the question was sent.
            return new LPError(LPError.CODE_ERROR_QUESTION_SEND_FORBID, "questions are forbidden");
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("content", content);
        getLPSDKContext().getRoomServer().send("question_send_req", frame);
        return null;
    }

    @Override
    public LPError requestQuestionPullReq(LPQuestionPullReqModel model) {
        getLPSDKContext().getRoomServer().send("question_pull_req", LPJsonUtils.toJsonObject(model));
        // Always returns null; the server's answer comes through question_pull_res.
        return null;
    }

    @Override
    public void requestQuestionPub(LPQuestionPubTriggerModel model) {
        getLPSDKContext().getRoomServer().send("question_pub_req", LPJsonUtils.toJsonObject(model));
    }

    @Override
    public Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes() {
        return questionPullRes;
    }

    @Override
    public Observable<LPQuestionPubModel> getObservableOfQuestionPub() {
        return questionPub;
    }

    @Override
    public Observable<LPQuestionSendModel> getObservableOfQuestionSendRes() {
        return questionSendRes;
    }

    @Override
    public Observable<Boolean> getObservableOfQuestionForbidStatus() {
        return questionForbid;
    }

    @Override
    public LPWebPageInfoModel getWebPageInfo() {
        return webPageInfo;
    }

    @Override
    public void requestOpenWebPage(LPWebPageInfoModel webPageInfo) {
        getLPSDKContext().getRoomServer().send("web_page_req", LPJsonUtils.toJsonObject(webPageInfo));
    }

    @Override
    public Observable<LPLotteryResultModel> getObservableOfLottery() {
        return lottery;
    }

    @Override
    public Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart() {
        return commandLotteryStart;
    }

    @Override
    public Observable<LPWebPageInfoModel> getObservableOfWebPageInfo() {
        return webPageInfoChange;
    }

    @Override
    public boolean enableAssistantRollCall() {
        // Read from the room's partner config on each call.
        return getLPSDKContext().getRoomInfo().partnerConfig.enableAssistantRollCall;
    }

    @Override
    public void startRollCall(int time) {
        JsonObject frame = new JsonObject();
        // The duration is sent as given; no unit or range is checked here.
        frame.addProperty("duration", time);
        getLPSDKContext().getRoomServer().send("roll_call_start_req", frame);
    }

    @Override
    public void setOnRollCallListener(OnPhoneRollCallListener listener) {
        rollCallListener = listener;
    }

    @Override
    public Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult() {
        return rollCallResult;
    }

    @Override
    public void requestPKVote(String number) {
        JsonObject frame = new JsonObject();
        frame.addProperty("user_number", number);
        getLPSDKContext().getRoomServer().send("pk_vote_req", frame);
    }

    @Override
    public Observable<LPPKStatusModel> getObservableOfPKStatus() {
        return pkStatus;
    }

    @Override
    public Observable<List<LPVoteUserModel>> getObservableOfPKVoteChange() {
        return pkVoteChange;
    }

    /**
     * Supplies an empty onError, so each registration above needs only onResponseModel. Errors
     * reported there are not forwarded to any subject.
     */
    private abstract static class Listener<T> implements BJYWSServer.OnResponseModelListener<T> {
        @Override
        public void onError(Exception exception) {
        }
    }

    private io.reactivex.subjects.PublishSubject<Integer> bonusPointsAdd;

    @Override
    public synchronized io.reactivex.Observable<Integer> getObservableOfBonusPointsAdd() {
        // Created on the first call. synchronized keeps two first callers from registering the
        // listener twice, and frames that arrive before that first call are not seen.
        if (bonusPointsAdd == null) {
            bonusPointsAdd = io.reactivex.subjects.PublishSubject.create();
            listen("bonus_points_add", frame -> bonusPointsAdd.onNext(frame.get("points").getAsInt()));
        }
        return bonusPointsAdd;
    }

    private PublishSubject<com.baijiayun.livebase.models.LPJsonModel> attentionDetection;

    @Override
    public synchronized Observable<com.baijiayun.livebase.models.LPJsonModel> getObservableOfAttentionDetection() {
        if (attentionDetection == null) {
            attentionDetection = PublishSubject.create();
            listen("attention_detection", frame -> {
                // The raw frame is wrapped whole as the model's data, with no parsing.
                com.baijiayun.livebase.models.LPJsonModel model = new com.baijiayun.livebase.models.LPJsonModel();
                model.data = frame;
                attentionDetection.onNext(model);
            });
        }
        return attentionDetection;
    }

    @Override
    public void requestAttentionReport(boolean focus, com.baijiayun.livebase.models.LPUserModel user) {
        JsonObject frame = new JsonObject();
        frame.addProperty("focus", focus);
        // user must be non-null; the report names the user by getNumber.
        frame.addProperty("user_number", user.getNumber());
        send("attention_report", frame);
    }
}
