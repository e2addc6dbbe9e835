package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livecore.models.LPLiveProductModel;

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

    /**
     * The host app's own handling of the shelf's product actions; without one the shelf opens the
     * product's buy URL itself.
     */
    interface LPShopProductCallback {
        void onOpenProductDetail(Context context, LPLiveProductModel product);

        void onExplainProduct(Context context, LPLiveProductModel product);

        void onOpenBrowserToBuy(Context context, LPLiveProductModel product);

        void onProductShelfStateChanged(Context context, LPLiveProductModel product, boolean onShelf);
    }
}
