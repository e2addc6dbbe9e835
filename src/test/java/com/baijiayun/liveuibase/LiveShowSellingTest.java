/*
 * Checks live selling in room 61002 from the client's views. Each test enters with the code lss01
 * and drives the room through other participants' socket frames. Results are read from the server
 * records and the room's containers. The room hosts fixed fragments in its shop, product-explain
 * and full-screen containers; the tests fetch these by container id and watch their visibility.
 * frame builds the one-field frames that the product-explain and coupon requests take, with the
 * value turned into a string.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baijiayun.liveshow.ui.LiveShowRoomActivity;
import com.baijiayun.liveuibase.liveshow.coupon.CouponDialogFragment;
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment;
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live selling in the live-show room, from its own views: the shelf, likes, the explain card, the coupon pop-up, gifts. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowSellingTest {
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/liveshow-selling-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    private LiveShowRoomActivity enter() throws Exception {
        LiveShowRoomActivity room = (LiveShowRoomActivity) rig.startByCode(LiveShowRoomActivity.class, "lss01", "Ann");
        rig.settle();
        return room;
    }

    /**
     * The value goes through String.valueOf, so the frame always carries a string property; an
     * empty string is passed as it is.
     */
    private static JsonObject frame(String key, Object value) {
        JsonObject frame = new JsonObject();
        frame.addProperty(key, String.valueOf(value));
        return frame;
    }

    @Test
    public void theShopButtonOpensTheShelfInTheShopContainer() throws Exception {
        LiveShowRoomActivity room = enter();
        // The shop button is awaited, as it need not be visible at once after entering.
        rig.await(() -> room.featureBinding.shopMenuIv.getVisibility() == View.VISIBLE);
        room.featureBinding.shopMenuIv.performClick();
        rig.settle();
        // The shelf is the fragment hosted under the shop container's id.
        assertTrue(room.getSupportFragmentManager().findFragmentById(room.binding.shopContainer.getId()) instanceof ShopFragment);
    }

    @Test
    public void aTapLikesAndTheCountTakesInOtherUsersLikes() throws Exception {
        LiveShowRoomActivity room = enter();
        RoomRig.Participant kim = rig.participant(61002, "Kim", "s2", 0);
        room.featureBinding.likeMenuIv.performClick();
        // The heart is added during the click itself, before any reply from the server.
        assertEquals("the tap's heart rises", 1, room.featureBinding.heartLayout.getChildCount());
        rig.await(() -> rig.server.liveShow.likes(61002) == 1);
        JsonObject likes = new JsonObject();
        likes.addProperty("count", 2);
        kim.send("live_like_req", likes);
        // One own like plus two from the other participant make the count 3.
        rig.await(() -> "3".equals(room.featureBinding.likeCountTv.getText().toString()));
    }

    @Test
    public void theExplainedProductsCardShowsWhileItIsExplained() throws Exception {
        LiveShowRoomActivity room = enter();
        RoomRig.Participant lee = rig.participant(61002, "Lee", "t1", 1);
        View card = ((ShopExplainFragment) room.getSupportFragmentManager().findFragmentById(room.binding.productExplainContainer.getId()))
                .requireView().findViewById(R.id.shop_explain_product_container);
        // Explaining product 102 shows the card with that product's name; the empty id sent next
        // ends the explanation and hides the card.
        lee.send("product_explain_req", frame("product_id", "102"));
        rig.await(() -> card.getVisibility() == View.VISIBLE && "Black tea".equals(
                ((TextView) card.findViewById(R.id.shop_explain_product_name)).getText().toString()));
        lee.send("product_explain_req", frame("product_id", ""));
        rig.await(() -> card.getVisibility() == View.GONE);
    }

    @Test
    public void theRoomsCouponPopsUpAndIsClaimed() throws Exception {
        LiveShowRoomActivity room = enter();
        RoomRig.Participant lee = rig.participant(61002, "Lee", "t1", 1);
        // The coupon fragment is already in the full-screen container from entry, hidden until a
        // coupon is handed out.
        View popUp = ((CouponDialogFragment) room.getSupportFragmentManager().findFragmentById(room.binding.fullContainer.getId())).requireView();
        assertEquals("no coupon is handed out yet", View.GONE, popUp.getVisibility());
        lee.send("coupon_popup_req", frame("coupon_batch_no", "C1"));
        rig.await(() -> popUp.getVisibility() == View.VISIBLE);
        popUp.findViewById(R.id.btn).performClick();
        String number = room.getRouterViewModel().liveRoom.getCurrentUser().getNumber();
        // The claim is recorded on the server once, under the current user's number and batch C1.
        rig.await(() -> rig.server.liveShow.claimedBy(61002, number, "C1") == 1);
    }

    @Test(timeout = 60_000)
    public void aGiftWithAnEffectShowsForEveryoneAndGoesWhenPlayed() throws Exception {
        LiveShowRoomActivity room = enter();
        RoomRig.Participant kim = rig.participant(61002, "Kim", "s2", 0);
        JsonObject gift = new JsonObject();
        gift.addProperty("token", "acct-kim");
        gift.addProperty("money", 0);
        gift.addProperty("type", 2);
        gift.addProperty("reward_name", "Rocket");
        gift.addProperty("custom_img", "");
        gift.addProperty("special_effects", 1);
        gift.addProperty("is_float", true);
        // A gift with money 0, special effects on and is_float true puts one effect into the
        // effects container and shows the gift view; the effect is removed once it has played.
        kim.send("reward_req", gift);
        rig.await(() -> room.binding.dynamicGiftEffectsContainer.getChildCount() == 1
                && room.binding.giftView.getVisibility() == View.VISIBLE);
        rig.await(() -> room.binding.dynamicGiftEffectsContainer.getChildCount() == 0);

        // Eleven at once: ten wait their turn and the eleventh is dropped, the main thread going on
        // (the time limit interrupts a held one, and its subscriber reports the interruption).
        List<Throwable> errors = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected here, and the list must stay
        // empty.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (int i = 0; i < 11; i++) {
                kim.send("reward_req", gift);
            }
            // Only one effect is shown at a time; once the first has played the next replaces it,
            // so the child at index 0 changes.
            rig.await(() -> room.binding.dynamicGiftEffectsContainer.getChildCount() == 1);
            View first = room.binding.dynamicGiftEffectsContainer.getChildAt(0);
            rig.await(() -> room.binding.dynamicGiftEffectsContainer.getChildAt(0) != first);
        } finally {
            // Reset in finally so the error handler does not outlive this test.
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), errors);
    }
}
