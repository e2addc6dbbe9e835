package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;

/**
 * Base of the room's view models: each one reads the room through the shared context.
 */
public class LPBaseViewModel {

    private final LPSDKContext lpsdkContext;

    public LPBaseViewModel(LPSDKContext lpsdkContext) {
        this.lpsdkContext = lpsdkContext;
    }

    public LPSDKContext getLPSDKContext() {
        return lpsdkContext;
    }

    /**
     * Releases what the view model holds; this base holds nothing of its own.
     */
    public void destroy() {
    }
}
