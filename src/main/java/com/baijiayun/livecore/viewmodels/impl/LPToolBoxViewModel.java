package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;

/**
 * The teaching tools, as the room's partner config allows them.
 */
public class LPToolBoxViewModel extends LPBaseViewModel implements ToolBoxVM {

    public LPToolBoxViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    @Override
    public boolean enableAssistantRollCall() {
        return getLPSDKContext().getRoomInfo().partnerConfig.enableAssistantRollCall;
    }

    private io.reactivex.subjects.PublishSubject<Integer> bonusPointsAdd;

    @Override
    public synchronized io.reactivex.Observable<Integer> getObservableOfBonusPointsAdd() {
        if (bonusPointsAdd == null) {
            bonusPointsAdd = io.reactivex.subjects.PublishSubject.create();
            getLPSDKContext().getRoomServer().registerResponseListenerAndModel(com.baijiayun.livebase.models.LPJsonModel.class,
                    new com.baijiayun.livebase.network.BJYWSServer.OnResponseModelListener<com.baijiayun.livebase.models.LPJsonModel>() {
                        @Override
                        public void onResponseModel(com.baijiayun.livebase.models.LPJsonModel model) {
                            bonusPointsAdd.onNext(model.data.get("points").getAsInt());
                        }

                        @Override
                        public void onError(Exception exception) {
                        }
                    }, "bonus_points_add");
        }
        return bonusPointsAdd;
    }
}
