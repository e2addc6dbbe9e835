package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPProductLinkClickEventModel;

/**
 * The live-selling room: products and what the audience does with them.
 */
public interface LiveShowVM {

    /**
     * Reports a click on a product link to the room server.
     */
    void uploadProductLinkClickEvent(LPProductLinkClickEventModel event);
}
