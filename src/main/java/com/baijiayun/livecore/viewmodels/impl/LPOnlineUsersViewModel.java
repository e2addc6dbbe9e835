package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;

/**
 * The users in the room, as the room's partner config groups them.
 */
public class LPOnlineUsersViewModel extends LPBaseViewModel implements OnlineUserVM {

    public LPOnlineUsersViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    @Override
    public boolean enableMyGroupUsersPublish() {
        return getLPSDKContext().getRoomInfo().partnerConfig.enableMyGroupUsersPublish;
    }
}
