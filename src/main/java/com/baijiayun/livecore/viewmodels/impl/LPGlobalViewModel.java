package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;

import java.util.List;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Room-wide streams that several view models read: the branch halls (the last list is kept) and
 * every broadcast received.
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private final BehaviorSubject<List<LPBranchHallListInfo>> branchHallInfoList = BehaviorSubject.create();
    private final PublishSubject<LPKVModel> broadcastRev = PublishSubject.create();

    public LPGlobalViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return branchHallInfoList;
    }

    public PublishSubject<LPKVModel> getPublishSubjectForBroadcastRev() {
        return broadcastRev;
    }
}
