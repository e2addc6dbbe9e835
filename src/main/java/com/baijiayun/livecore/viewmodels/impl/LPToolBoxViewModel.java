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
}
