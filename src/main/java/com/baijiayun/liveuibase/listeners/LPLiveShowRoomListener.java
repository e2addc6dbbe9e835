package com.baijiayun.liveuibase.listeners;

/**
 * Callbacks that the host app registers on CallbackManager for the live-show room.
 */
public interface LPLiveShowRoomListener {

    interface LPRoomGiftClickListener {
    }

    /**
     * amount is the picked or typed reward amount as text.
     */
    interface LPRoomCashClickListener {
        void onClick(String amount);
    }

    interface LPShopProductCallback {
    }
}
