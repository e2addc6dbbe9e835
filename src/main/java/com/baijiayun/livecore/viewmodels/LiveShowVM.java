package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPCouponGainModel;
import com.baijiayun.livecore.models.LPCouponInfoModel;
import com.baijiayun.livecore.models.LPCouponManagerModel;
import com.baijiayun.livecore.models.LPCouponModel;
import com.baijiayun.livecore.models.LPLiveProductInventoryModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * The live-selling room: products and what the audience does with them.
 */
public interface LiveShowVM {

    /**
     * Reports a click on a product link to the room server.
     */
    void uploadProductLinkClickEvent(LPProductLinkClickEventModel event);

    /** The product being explained; its id is empty when none is. */
    LPLiveProductModel getExplainProduct();

    List<LPLiveProductModel> getSellProductsAll();

    List<LPLiveProductModel> getProductsOnSale();

    List<LPLiveProductModel> getProductsNotSale();

    /** How many products the audience sees: those on the shelf. */
    int getProductCount();

    boolean isProductVisible();

    void setProductVisible(boolean visible);

    boolean isProductPriceVisible();

    void setProductPriceVisible(boolean visible);

    boolean isCouponIconVisible();

    void requestExplainProduct(String productId);

    void requestChangeSaleState(String productId, boolean onShelf);

    /** Saves this order of the products on sale; true once the server has it. */
    Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> products);

    void requestNextPage();

    void refreshProductList();

    /** The products on sale whose name holds the key. */
    Observable<LPResSellProductModel> getObservableOfSearchResults(String key);

    Observable<List<LPLiveProductModel>> getObservableOfSellProducts();

    Observable<Integer> getObservableOfProductCount();

    Observable<Boolean> getObservableOfProductVisible();

    Observable<Boolean> getObservableOfProductPriceVisible();

    Observable<Boolean> getObservableOfCouponIconVisible();

    Observable<LPLiveProductModel> getObservableOfProductExplain();

    Observable<LPLiveProductModel> getObservableOfSellProductCountChange();

    Observable<LPLiveProductInventoryModel> getObservableOfSellProductInventoryChange();

    Observable<LPLiveProductModel.FlashSaleInfo> getObservableOfFlashSaleCountChange();

    List<LPCouponInfoModel> getCouponAll();

    List<LPCouponModel> getMyCouponList();

    /** Seconds the coupon pop-up stays open after a claim. */
    long getCouponCloseTime();

    Observable<LPCouponManagerModel> getObservableOfCouponChange();

    Observable<List<LPCouponInfoModel>> getObservableOfCouponAll();

    Observable<List<LPCouponModel>> getObservableOfMyCouponList();

    Observable<Boolean> getObservableOfCouponListUpdate();

    Observable<LPCouponGainModel> gainCoupon(String couponBatchNo);

    /** The products a coupon may be used on. */
    Observable<LPResSellProductModel> getObservableOfUseCoupon(String couponBatchNo);

    int getLiveLikeCount();

    void requestLiveLikeCount();

    void requestSendLiveLike(int count);

    Observable<Integer> getObservableOfLiveLikeCountChange();

    /** The watch-time reward tasks, each marked complete or not; asks the server on subscribing. */
    Observable<List<LPWatchRewardModel>> getObservableOfWatchRewardTaskList();

    /** The rewards this user has earned; asks the server on subscribing. */
    Observable<List<LPWatchRewardModel>> getObservableOfMyWatchRewardList();

    /** A gift with an effect that someone rewarded: it plays over the room. */
    Observable<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel> getObservableOfSpecialEffectsDisplay();

    /** The room's reward settings (cash amounts, gifts), now and on each change; asks the server on subscribing. */
    Observable<com.baijiayun.livecore.models.livereward.LPRewardConfigModel> getObservableOfRewardConfigUpdate();

    /** Sends a reward from the token's account; fails with the server's message (too little balance). */
    Observable<com.baijiayun.livecore.models.livereward.LPRewardResultModel> startReward(com.baijiayun.livecore.models.livereward.LPRewardModel reward);

    /** Asks the server for the room's reward settings again. */
    void triggerUpdateRewardConfig();

    /** A recharge order of this amount (cents) for the token's account, to pay with the payment client. */
    Observable<com.baijiayun.livecore.models.livereward.LPRechargeOrderModel> getObservableOfStartRecharge(int amount, String token);

    /** The token's account balance in cents; fails when the token is not bound to an account. */
    Observable<Long> getAccountBalance(String token);
}
