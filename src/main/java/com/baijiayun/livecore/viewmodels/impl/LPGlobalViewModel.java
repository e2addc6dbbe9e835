package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Room-wide streams that several view models read: the branch halls (the last list is kept),
 * every broadcast received and the class's playback status (the last answer is kept).
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private final BehaviorSubject<List<LPBranchHallListInfo>> branchHallInfoList = BehaviorSubject.create();
    private final PublishSubject<LPKVModel> broadcastRev = PublishSubject.create();

    private final PublishSubject<Boolean> h5PPTAuth = PublishSubject.create();
    private final PublishSubject<com.baijiayun.livecore.models.LPBroadcastBeginModel> broadcastBegin = PublishSubject.create();
    private final BehaviorSubject<LPPlaybackProcessStatusModel> playbackProcessStatus = BehaviorSubject.create();

    public LPGlobalViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    /** Listens to the room's H5 courseware permission and relay frames; called once the room server is made. */
    public void listenRoomFrames() {
        listen("h5_ppt_auth", frame -> h5PPTAuth.onNext(frame.get("auth").getAsBoolean()));
        listen("broadcast_begin", frame -> broadcastBegin.onNext(
                com.baijiayun.livecore.utils.LPJsonUtils.gson.fromJson(frame, com.baijiayun.livecore.models.LPBroadcastBeginModel.class)));
        listen("playback_process_status", frame -> playbackProcessStatus.onNext(
                com.baijiayun.livecore.utils.LPJsonUtils.gson.fromJson(frame, LPPlaybackProcessStatusModel.class)));
    }

    /** Asks the room how far the class's playback is; the answer is kept here. */
    public void requestPlaybackProcessStatus() {
        send("playback_process_status_req", new com.google.gson.JsonObject());
    }

    /** The class's playback status last answered; none before it is asked. */
    public BehaviorSubject<LPPlaybackProcessStatusModel> getObservableOfPlaybackProcessStatus() {
        return playbackProcessStatus;
    }

    public Observable<Boolean> getObservableOfH5PPTAuth() {
        return h5PPTAuth;
    }

    public Observable<com.baijiayun.livecore.models.LPBroadcastBeginModel> getObservableOfBroadcastBegin() {
        return broadcastBegin;
    }

    public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return branchHallInfoList;
    }

    public PublishSubject<LPKVModel> getPublishSubjectForBroadcastRev() {
        return broadcastRev;
    }
}
