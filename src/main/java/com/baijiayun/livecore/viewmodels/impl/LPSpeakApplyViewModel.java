package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Raised hands (speak applies): a student raises or lowers a hand, a teacher or an assistant sees
 * the raised hands (hands_up_list, asked for after the login) and lets one speak or not; the
 * student hears the answer (speak_apply_res, code 0 unless the room forbids raising hands).
 */
public class LPSpeakApplyViewModel extends LPBaseViewModel {

    private final BehaviorSubject<List<IUserModel>> handsUpList = BehaviorSubject.createDefault(Collections.emptyList());
    private final PublishSubject<Boolean> speakResponse = PublishSubject.create();
    private final PublishSubject<JsonObject> speakApplyRes = PublishSubject.create();

    public LPSpeakApplyViewModel(LPSDKContext lpsdkContext, IUserModel currentUser) {
        super(lpsdkContext);
        listen("hands_up_list", frame -> {
            List<IUserModel> users = new ArrayList<>();
            for (JsonElement each : frame.getAsJsonArray("users")) {
                users.add(LPJsonUtils.gson.fromJson(each, LPUserModel.class));
            }
            handsUpList.onNext(Collections.unmodifiableList(users));
        });
        listen("speak_apply_res", frame -> {
            speakApplyRes.onNext(frame);
            if (frame.get("user_id").getAsString().equals(currentUser.getUserId())) {
                speakResponse.onNext(frame.get("code").getAsInt() == 0 && frame.get("agree").getAsBoolean());
            }
        });
    }

    /** Asks for the raised hands; sent after the login. */
    public void requestHandsUpList() {
        getLPSDKContext().getRoomServer().send("hands_up_list_req", new JsonObject());
    }

    /** Raises this user's hand. */
    public void requestSpeakApply() {
        getLPSDKContext().getRoomServer().send("speak_apply_req", new JsonObject());
    }

    /** Lowers this user's hand. */
    public void cancelSpeakApply() {
        getLPSDKContext().getRoomServer().send("speak_apply_cancel_req", new JsonObject());
    }

    /** A teacher or an assistant lets a user with a raised hand speak (true) or not. */
    public void answerSpeakApply(String userId, boolean agree) {
        JsonObject frame = new JsonObject();
        frame.addProperty("user_id", userId);
        frame.addProperty("agree", agree);
        getLPSDKContext().getRoomServer().send("speak_apply_answer_req", frame);
    }

    public List<IUserModel> getHandsUpList() {
        return handsUpList.getValue();
    }

    /** The raised hands now and on each change, on the main thread. */
    public Observable<List<IUserModel>> getObservableOfHandsUpList() {
        return handsUpList.observeOn(AndroidSchedulers.mainThread());
    }

    /** The answer to this user's raised hand: true may speak; on the main thread. */
    public Observable<Boolean> getObservableOfSpeakResponse() {
        return speakResponse.observeOn(AndroidSchedulers.mainThread());
    }

    /** Every answer to a raised hand (speak_apply_res {user_id, agree, code}), on the main thread. */
    public Observable<JsonObject> getObservableOfSpeakApplyRes() {
        return speakApplyRes.observeOn(AndroidSchedulers.mainThread());
    }
}
