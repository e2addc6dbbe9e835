package com.baijiayun.livecore.media;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;

/**
 * What the user publishes from this device.
 */
public class LPRecorder {

    private final LPSDKContext lpsdkContext;

    public LPRecorder(LPSDKContext lpsdkContext) {
        this.lpsdkContext = lpsdkContext;
    }

    /**
     * The highest definition the room lets a camera publish; null when the room names none.
     */
    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        return lpsdkContext.getRoomInfo().maxVideoDefinition;
    }
}
