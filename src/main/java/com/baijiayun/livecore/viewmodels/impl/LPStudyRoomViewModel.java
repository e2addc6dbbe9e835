/*
 * Answers whether the room is a study room by reading isStudyRoom from the room info on each call;
 * no state is kept here.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;

/**
 * The study room, as the room info names it.
 */
public class LPStudyRoomViewModel extends LPBaseViewModel implements StudyRoomVM {

    public LPStudyRoomViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    @Override
    public boolean isStudyRoom() {
        return getLPSDKContext().getRoomInfo().isStudyRoom;
    }
}
