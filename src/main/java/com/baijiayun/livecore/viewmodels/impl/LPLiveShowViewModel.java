package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.LiveShowVM;

/**
 * The live-selling room over the room's socket.
 */
public class LPLiveShowViewModel extends LPBaseViewModel implements LiveShowVM {

    public LPLiveShowViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    /**
     * Sends the click as a "product_link_click" frame; a click while the socket is closed is lost.
     */
    @Override
    public void uploadProductLinkClickEvent(LPProductLinkClickEventModel event) {
        getLPSDKContext().getRoomServer().send("product_link_click", LPJsonUtils.toJsonObject(event));
    }
}
