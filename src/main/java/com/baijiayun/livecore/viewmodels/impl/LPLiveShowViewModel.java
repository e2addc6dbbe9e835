/*
 * Keeps the live-selling state sent by the socket and works out what changed each time a new state
 * arrives. onState indexes the previous products by id, compares them with the new frame, replaces
 * every cached field, and only then emits: the list, the explained product, the switches, the
 * coupons, the pop-up and the like count. Each request is sent with send, and the server answers
 * by pushing a new live_show_state. Request/answer pairs go through ask, which filters one shared
 * stream of answer frames by message_type and, where given, by a key or a request_id from
 * requestId. Getters read the fields that the last onState set.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPCouponGainModel;
import com.baijiayun.livecore.models.LPCouponInfoModel;
import com.baijiayun.livecore.models.LPCouponManagerModel;
import com.baijiayun.livecore.models.LPCouponModel;
import com.baijiayun.livecore.models.LPLiveProductInventoryModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The live-selling room over the room's socket. The server sends the room's whole selling state
 * as live_show_state (after live_show_state_req, which the room sends after the login, and after
 * each change); this model keeps it and
 * tells each stream only what changed: the list, the explained product, the shelf and price
 * switches, a product's sales, stock or flash-sale stock, the coupons and the pop-up. Streams and
 * answers come on the main thread.
 */
public class LPLiveShowViewModel extends LPBaseViewModel implements LiveShowVM {

    /**
     * Server order from the last live_show_state, replaced whole by onState; the on-sale getters
     * filter it by isOnShelf.
     */
    private final List<LPLiveProductModel> products = new ArrayList<>();
    /**
     * Starts as an empty model so getExplainProduct and the id comparison in onState have a model
     * to read before any state arrives.
     */
    private LPLiveProductModel explainProduct = new LPLiveProductModel();
    private boolean productVisible;
    /**
     * Starts true and productVisible starts false, so a first state with price_visible true and
     * product_visible false emits no switch change.
     */
    private boolean productPriceVisible = true;
    private boolean couponIconVisible;
    private long couponCloseTime;
    private int likeCount;
    private final List<LPCouponInfoModel> coupons = new ArrayList<>();
    private final List<LPCouponModel> myCoupons = new ArrayList<>();
    private String popupCouponId = "";
    /**
     * False until the first live_show_state. It forces the list and the pop-up to be emitted on
     * that first state even when they match the defaults, and lets requestNextPage ask only until
     * then.
     */
    private boolean stateReceived;

    private final PublishSubject<List<LPLiveProductModel>> sellProducts = PublishSubject.create();
    private final PublishSubject<Integer> productCount = PublishSubject.create();
    private final PublishSubject<Boolean> productVisibleChange = PublishSubject.create();
    private final PublishSubject<Boolean> productPriceVisibleChange = PublishSubject.create();
    private final PublishSubject<Boolean> couponIconVisibleChange = PublishSubject.create();
    /**
     * A BehaviorSubject, so a new subscriber at once gets the product explained now; the other
     * PublishSubjects reach only those already subscribed.
     */
    private final BehaviorSubject<LPLiveProductModel> productExplain = BehaviorSubject.create();
    private final PublishSubject<LPLiveProductModel> sellCountChange = PublishSubject.create();
    private final PublishSubject<LPLiveProductInventoryModel> inventoryChange = PublishSubject.create();
    private final PublishSubject<LPLiveProductModel.FlashSaleInfo> flashSaleChange = PublishSubject.create();
    /**
     * Replays the last pop-up to late subscribers, like productExplain.
     */
    private final BehaviorSubject<LPCouponManagerModel> couponChange = BehaviorSubject.create();
    private final PublishSubject<List<LPCouponInfoModel>> couponAll = PublishSubject.create();
    private final PublishSubject<List<LPCouponModel>> myCouponList = PublishSubject.create();
    private final PublishSubject<Boolean> couponListUpdate = PublishSubject.create();
    private final PublishSubject<Integer> likeCountChange = PublishSubject.create();
    /**
     * Every answer frame type listed in the constructor lands here; ask picks out its own by
     * message_type and key.
     */
    private final PublishSubject<JsonObject> answers = PublishSubject.create();
    private final PublishSubject<List<LPWatchRewardModel>> rewardTasks = PublishSubject.create();
    private final PublishSubject<List<LPWatchRewardModel>> myRewards = PublishSubject.create();
    private final PublishSubject<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel> specialEffects = PublishSubject.create();
    /**
     * Replays the last reward config, so getObservableOfRewardConfigUpdate hands it over at once
     * before the fresh one asked for.
     */
    private final BehaviorSubject<com.baijiayun.livecore.models.livereward.LPRewardConfigModel> rewardConfig = BehaviorSubject.create();

    /**
     * All listeners are registered here, so frames arriving before any subscriber still update the
     * cached fields, while the PublishSubjects drop their events.
     */
    public LPLiveShowViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        listen("live_show_state", this::onState);
        listen("live_like_count", data -> {
            // Stored before emitting so getLiveLikeCount already matches what subscribers receive.
            likeCount = data.get("count").getAsInt();
            likeCountChange.onNext(likeCount);
        });
        listen("reward_task_list", data -> rewardTasks.onNext(rewards(data)));
        listen("my_reward_list", data -> myRewards.onNext(rewards(data)));
        listen("reward_config", data -> rewardConfig.onNext(LPJsonUtils.parseJsonObject(data,
                com.baijiayun.livecore.models.livereward.LPRewardConfigModel.class)));
        // Special effects are read from the nested "gift" object, not from the frame itself.
        listen("reward_special_effects", data -> specialEffects.onNext(LPJsonUtils.parseJsonObject(data.getAsJsonObject("gift"),
                com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel.class)));
        // A request made through ask only gets an answer if that answer's message_type is in this
        // array; a new request/answer pair must add its type here.
        for (String answer : new String[]{"product_sort_res", "product_search_res", "coupon_gain_res", "coupon_use_res", "reward_res", "recharge_order", "account_balance"}) {
            listen(answer, answers::onNext);
        }
    }

    /**
     * Sends the request once subscribed to the answers, and gives the first answer of that type
     * for that key.
     */
    private Observable<JsonObject> ask(String type, JsonObject frame, String answerType, String key, String value) {
        // mergeWith subscribes the filter on answers before the Completable runs send, so an
        // answer cannot arrive before anyone listens. Nothing is sent until subscription, and each
        // subscription sends once more. With a null key the first answer of that type is taken;
        // otherwise the key must match, so searches for "a" and "b" in flight together each get
        // their own answer.
        return answers
                .filter(data -> answerType.equals(data.get("message_type").getAsString())
                        && (key == null || value.equals(text(data, key))))
                .take(1)
                .mergeWith(Completable.fromAction(() -> send(type, frame)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A missing key or a JSON null gives "", so the equals calls in ask and onState have a string
     * to compare.
     */
    private static String text(JsonObject data, String key) {
        JsonElement element = data.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * Expects a "list" array of reward objects and keeps their order.
     */
    private static List<LPWatchRewardModel> rewards(JsonObject data) {
        List<LPWatchRewardModel> list = new ArrayList<>();
        for (JsonElement reward : data.getAsJsonArray("list")) {
            list.add(LPJsonUtils.parseJsonObject(reward.getAsJsonObject(), LPWatchRewardModel.class));
        }
        return list;
    }

    /**
     * Old products are indexed by id; with duplicate ids the later one wins.
     */
    private void onState(JsonObject data) {
        Map<String, LPLiveProductModel> before = new HashMap<>();
        for (LPLiveProductModel product : products) {
            before.put(product.id, product);
        }
        List<LPLiveProductModel> received = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            received.add(LPJsonUtils.parseJsonObject(product.getAsJsonObject(), LPLiveProductModel.class));
        }
        // The list counts as changed on the first state or when the count differs. The loop then
        // marks it changed on any new id, or a shelf, serial-number or position change. Example:
        // [A,B] to [B,A] keeps the size but B moves from index 1 to 0, so the list is emitted;
        // [A,B] to [A,C] has C with no old entry.
        boolean listChanged = !stateReceived || received.size() != products.size();
        for (LPLiveProductModel product : received) {
            LPLiveProductModel old = before.get(product.id);
            if (old == null) {
                listChanged = true;
                // A product new to the list emits no sales, stock or flash-sale event; the list
                // emission carries it.
                continue;
            }
            if (old.isOnShelf != product.isOnShelf || old.serialNumber != product.serialNumber
                    || received.indexOf(product) != products.indexOf(old)) {
                listChanged = true;
            }
            if (old.totalSaleCount != product.totalSaleCount || old.roomSaleCount != product.roomSaleCount
                    || old.virtualSaleCount != product.virtualSaleCount) {
                sellCountChange.onNext(product);
            }
            if (old.virtualInventory != product.virtualInventory || old.isStopTask != product.isStopTask
                    || old.isVirtualInventoryIsOpen != product.isVirtualInventoryIsOpen) {
                // Sends a derived inventory model, not the product.
                inventoryChange.onNext(inventory(product));
            }
            // Emits only when the new product has flash-sale info and either it had none before or
            // its stock count moved; losing the info emits nothing.
            if (product.flashSaleInfo != null && (old.flashSaleInfo == null
                    || old.flashSaleInfo.stockCount != product.flashSaleInfo.stockCount)) {
                flashSaleChange.onNext(product.flashSaleInfo);
            }
        }
        // Replaced only after the loop, because the position check reads the old list.
        products.clear();
        products.addAll(received);

        // A missing explain_id gives "". When no product matches, the explained product becomes a
        // fresh empty model; the last match wins.
        String explainId = text(data, "explain_id");
        LPLiveProductModel explained = new LPLiveProductModel();
        for (LPLiveProductModel product : products) {
            if (product.id.equals(explainId)) {
                explained = product;
            }
        }
        // Compared by id with Objects.equals, so two models without ids count as unchanged.
        boolean explainChanged = !Objects.equals(explained.id, explainProduct.id);
        explainProduct = explained;

        boolean visible = data.get("product_visible").getAsBoolean();
        boolean priceVisible = data.get("price_visible").getAsBoolean();
        boolean iconVisible = data.get("coupon_icon_visible").getAsBoolean();
        // Change flags are taken before the fields are overwritten below.
        boolean visibleChanged = visible != productVisible;
        boolean priceChanged = priceVisible != productPriceVisible;
        boolean iconChanged = iconVisible != couponIconVisible;
        productVisible = visible;
        productPriceVisible = priceVisible;
        couponIconVisible = iconVisible;
        // Close time and like count are stored without a change check; the like count is emitted
        // on every state.
        couponCloseTime = data.get("coupon_close_time").getAsLong();
        likeCount = data.get("like_count").getAsInt();

        // Coupons are replaced whole and couponAll fires on every state, changed or not.
        coupons.clear();
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            coupons.add(LPJsonUtils.parseJsonObject(coupon.getAsJsonObject(), LPCouponInfoModel.class));
        }
        // My coupons are compared as Gson JSON of the whole list before and after, so any field or
        // order difference counts as a change.
        String myBefore = LPJsonUtils.gson.toJson(myCoupons);
        myCoupons.clear();
        for (JsonElement coupon : data.getAsJsonArray("my_coupons")) {
            myCoupons.add(LPJsonUtils.parseJsonObject(coupon.getAsJsonObject(), LPCouponModel.class));
        }
        String popup = text(data, "popup_coupon_id");
        // The pop-up counts as changed on the first state, or when popup_coupon_id differs from
        // the last one.
        boolean popupChanged = !stateReceived || !popup.equals(popupCouponId);
        popupCouponId = popup;

        // Set before the emissions, so a subscriber reacting to them already sees the state as
        // received.
        stateReceived = true;
        if (listChanged) {
            // Subscribers get a new list, so they cannot alter products.
            sellProducts.onNext(new ArrayList<>(products));
            // The count is of on-shelf products only, not received.size().
            productCount.onNext(getProductCount());
        }
        if (explainChanged) {
            productExplain.onNext(explainProduct);
        }
        if (visibleChanged) {
            productVisibleChange.onNext(productVisible);
        }
        if (priceChanged) {
            productPriceVisibleChange.onNext(productPriceVisible);
        }
        if (iconChanged) {
            couponIconVisibleChange.onNext(couponIconVisible);
        }
        couponAll.onNext(new ArrayList<>(coupons));
        if (!myBefore.equals(LPJsonUtils.gson.toJson(myCoupons))) {
            myCouponList.onNext(new ArrayList<>(myCoupons));
        }
        couponListUpdate.onNext(true);
        if (popupChanged) {
            LPCouponManagerModel manager = new LPCouponManagerModel();
            manager.popupCouponId = popupCouponId;
            // show_ids is read only when the pop-up changed; hideIds is always empty.
            JsonArray showIds = data.getAsJsonArray("show_ids");
            manager.showIds = new String[showIds.size()];
            for (int i = 0; i < showIds.size(); i++) {
                manager.showIds[i] = showIds.get(i).getAsString();
            }
            manager.hideIds = new String[0];
            couponChange.onNext(manager);
        }
        likeCountChange.onNext(likeCount);
    }

    /**
     * Builds the stock event from the product's fields. The id must parse as a long, or a
     * NumberFormatException ends onState before anything is emitted.
     */
    private static LPLiveProductInventoryModel inventory(LPLiveProductModel product) {
        LPLiveProductInventoryModel model = new LPLiveProductInventoryModel();
        model.id = Long.parseLong(product.id);
        model.beginTime = product.beginTime;
        model.duration = product.duration;
        model.isStopTask = product.isStopTask;
        model.reducePercent = product.reducePercent;
        model.virtualInventory = product.virtualInventory;
        model.cleaningSeconds = product.cleaningSeconds;
        model.virtualInventoryIsOpen = product.isVirtualInventoryIsOpen;
        return model;
    }

    /**
     * Sends the click as a "product_link_click" frame; a click while the socket is closed is lost.
     */
    @Override
    public void uploadProductLinkClickEvent(LPProductLinkClickEventModel event) {
        send("product_link_click", LPJsonUtils.toJsonObject(event));
    }

    @Override
    public LPLiveProductModel getExplainProduct() {
        return explainProduct;
    }

    @Override
    public List<LPLiveProductModel> getSellProductsAll() {
        // Returns on-shelf products only, the same list as getProductsOnSale.
        return getProductsOnSale();
    }

    @Override
    public List<LPLiveProductModel> getProductsOnSale() {
        // A new list each call, in server order.
        List<LPLiveProductModel> list = new ArrayList<>();
        for (LPLiveProductModel product : products) {
            if (product.isOnShelf) {
                list.add(product);
            }
        }
        return list;
    }

    @Override
    public List<LPLiveProductModel> getProductsNotSale() {
        List<LPLiveProductModel> list = new ArrayList<>();
        for (LPLiveProductModel product : products) {
            if (!product.isOnShelf) {
                list.add(product);
            }
        }
        return list;
    }

    @Override
    public int getProductCount() {
        return getProductsOnSale().size();
    }

    @Override
    public boolean isProductVisible() {
        return productVisible;
    }

    @Override
    public void setProductVisible(boolean visible) {
        // Only sends the request; productVisible and its stream change when the next
        // live_show_state arrives. The price and shelf requests below work the same way.
        JsonObject frame = new JsonObject();
        frame.addProperty("visible", visible);
        send("product_visible_req", frame);
    }

    @Override
    public boolean isProductPriceVisible() {
        return productPriceVisible;
    }

    @Override
    public void setProductPriceVisible(boolean visible) {
        JsonObject frame = new JsonObject();
        frame.addProperty("visible", visible);
        send("product_price_visible_req", frame);
    }

    @Override
    public boolean isCouponIconVisible() {
        return couponIconVisible;
    }

    /** An empty id ends the explanation. */
    @Override
    public void requestExplainProduct(String productId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("product_id", productId);
        send("product_explain_req", frame);
    }

    @Override
    public void requestChangeSaleState(String productId, boolean onShelf) {
        JsonObject frame = new JsonObject();
        frame.addProperty("product_id", productId);
        frame.addProperty("on_shelf", onShelf);
        send("product_shelf_req", frame);
    }

    @Override
    public Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> products) {
        // Ids go in the caller's order. With no key, the first product_sort_res of any sort is
        // taken; true means code 0.
        JsonObject frame = new JsonObject();
        JsonArray ids = new JsonArray();
        for (LPLiveProductModel product : products) {
            ids.add(product.id);
        }
        frame.add("ids", ids);
        return ask("product_sort_req", frame, "product_sort_res", null, null)
                .map(data -> data.get("code").getAsInt() == 0);
    }

    /** The server sends every product at once, so only a list not yet received is asked for. */
    @Override
    public void requestNextPage() {
        if (!stateReceived) {
            refreshProductList();
        }
    }

    @Override
    public void refreshProductList() {
        // The server answers with live_show_state, which onState handles.
        send("live_show_state_req", new JsonObject());
    }

    @Override
    public Observable<LPResSellProductModel> getObservableOfSearchResults(String key) {
        JsonObject frame = new JsonObject();
        frame.addProperty("key", key);
        // Matched on the "key" field, so only the answer for this search key is taken.
        return ask("product_search_req", frame, "product_search_res", "key", key)
                .map(data -> LPJsonUtils.parseJsonObject(data, LPResSellProductModel.class));
    }

    @Override
    public Observable<List<LPLiveProductModel>> getObservableOfSellProducts() {
        // Delivered on the main thread, and only changes after subscription; call
        // getSellProductsAll for the current list.
        return sellProducts.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> getObservableOfProductCount() {
        return productCount.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getObservableOfProductVisible() {
        return productVisibleChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getObservableOfProductPriceVisible() {
        return productPriceVisibleChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getObservableOfCouponIconVisible() {
        return couponIconVisibleChange.observeOn(AndroidSchedulers.mainThread());
    }

    /** The product explained now, and each change of it. */
    @Override
    public Observable<LPLiveProductModel> getObservableOfProductExplain() {
        return productExplain.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LPLiveProductModel> getObservableOfSellProductCountChange() {
        return sellCountChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LPLiveProductInventoryModel> getObservableOfSellProductInventoryChange() {
        return inventoryChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LPLiveProductModel.FlashSaleInfo> getObservableOfFlashSaleCountChange() {
        return flashSaleChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<LPCouponInfoModel> getCouponAll() {
        // Copies, so callers cannot change the cached coupons.
        return new ArrayList<>(coupons);
    }

    @Override
    public List<LPCouponModel> getMyCouponList() {
        return new ArrayList<>(myCoupons);
    }

    @Override
    public long getCouponCloseTime() {
        return couponCloseTime;
    }

    /** The pop-up as it is now, and each change of it. */
    @Override
    public Observable<LPCouponManagerModel> getObservableOfCouponChange() {
        return couponChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LPCouponInfoModel>> getObservableOfCouponAll() {
        return couponAll.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LPCouponModel>> getObservableOfMyCouponList() {
        return myCouponList.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getObservableOfCouponListUpdate() {
        return couponListUpdate.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LPCouponGainModel> gainCoupon(String couponBatchNo) {
        JsonObject frame = new JsonObject();
        frame.addProperty("coupon_batch_no", couponBatchNo);
        // Matched by coupon_batch_no, so gains for different batches do not swap answers; two
        // gains for the same batch both take the first answer.
        return ask("coupon_gain_req", frame, "coupon_gain_res", "coupon_batch_no", couponBatchNo)
                .map(data -> LPJsonUtils.parseJsonObject(data, LPCouponGainModel.class));
    }

    @Override
    public Observable<LPResSellProductModel> getObservableOfUseCoupon(String couponBatchNo) {
        JsonObject frame = new JsonObject();
        frame.addProperty("coupon_batch_no", couponBatchNo);
        return ask("coupon_use_req", frame, "coupon_use_res", "coupon_batch_no", couponBatchNo)
                .map(data -> LPJsonUtils.parseJsonObject(data, LPResSellProductModel.class));
    }

    @Override
    public int getLiveLikeCount() {
        return likeCount;
    }

    @Override
    public void requestLiveLikeCount() {
        send("live_like_count_req", new JsonObject());
    }

    /** Adds this many likes; the server sends the room's new count to everyone. */
    @Override
    public void requestSendLiveLike(int count) {
        // Zero or negative counts send nothing.
        if (count <= 0) {
            return;
        }
        JsonObject frame = new JsonObject();
        frame.add("count", new JsonPrimitive(count));
        send("live_like_req", frame);
    }

    @Override
    public Observable<Integer> getObservableOfLiveLikeCountChange() {
        return likeCountChange.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LPWatchRewardModel>> getObservableOfWatchRewardTaskList() {
        // Each subscription sends reward_task_list_req after subscribing, so the reply is seen.
        // The stream stays open and also gets later list frames, because rewardTasks never
        // completes.
        return rewardTasks.mergeWith(Completable.fromAction(() -> send("reward_task_list_req", new JsonObject())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LPWatchRewardModel>> getObservableOfMyWatchRewardList() {
        return myRewards.mergeWith(Completable.fromAction(() -> send("my_reward_list_req", new JsonObject())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel> getObservableOfSpecialEffectsDisplay() {
        return specialEffects.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<com.baijiayun.livecore.models.livereward.LPRewardConfigModel> getObservableOfRewardConfigUpdate() {
        // A new subscriber gets the last config at once, then the answer to the request sent on
        // subscription.
        return rewardConfig.mergeWith(Completable.fromAction(() -> send("reward_config_req", new JsonObject())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The answer of this type, or its code and msg as an error when the code is not 0. */
    private <T> Observable<T> answer(Observable<JsonObject> answer, Class<T> model) {
        // A frame without "code" counts as success. Example: {"code":3,"msg":"x"} becomes an error
        // with message "x"; {"code":0,...} is parsed into the model.
        return answer.flatMap(data -> data.has("code") && data.get("code").getAsInt() != 0
                ? Observable.<T>error(new Exception(data.get("msg").getAsString()))
                : Observable.just(LPJsonUtils.parseJsonObject(data, model)));
    }

    /**
     * Static, so ids are unique across all instances in the process; the first id is "1".
     */
    private static int nextRequest;

    private static synchronized String requestId() {
        return String.valueOf(++nextRequest);
    }

    @Override
    public Observable<com.baijiayun.livecore.models.livereward.LPRewardResultModel> startReward(com.baijiayun.livecore.models.livereward.LPRewardModel reward) {
        // The reward is serialized with Gson, and request_id is added so ask matches only this
        // request's reward_res.
        JsonObject frame = LPJsonUtils.gson.toJsonTree(reward).getAsJsonObject();
        String id = requestId();
        frame.addProperty("request_id", id);
        return answer(ask("reward_req", frame, "reward_res", "request_id", id), com.baijiayun.livecore.models.livereward.LPRewardResultModel.class);
    }

    @Override
    public void triggerUpdateRewardConfig() {
        send("reward_config_req", new JsonObject());
    }

    @Override
    public Observable<com.baijiayun.livecore.models.livereward.LPRechargeOrderModel> getObservableOfStartRecharge(int amount, String token) {
        JsonObject frame = new JsonObject();
        frame.addProperty("amount", amount);
        frame.addProperty("token", token);
        String id = requestId();
        frame.addProperty("request_id", id);
        return answer(ask("recharge_order_req", frame, "recharge_order", "request_id", id), com.baijiayun.livecore.models.livereward.LPRechargeOrderModel.class);
    }

    @Override
    public Observable<Long> getAccountBalance(String token) {
        JsonObject frame = new JsonObject();
        frame.addProperty("token", token);
        String id = requestId();
        frame.addProperty("request_id", id);
        // Unlike answer, this needs "code" in every account_balance frame, and reads "balance"
        // only on code 0.
        return ask("account_balance_req", frame, "account_balance", "request_id", id).flatMap(data -> data.get("code").getAsInt() != 0
                ? Observable.<Long>error(new Exception(data.get("msg").getAsString())) : Observable.just(data.get("balance").getAsLong()));
    }
}
