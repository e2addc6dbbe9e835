/*
 * Drives the live-selling features of a room under Robolectric. Each test enters a room from the
 * live-show fixture through the rig and often adds a second socket participant. It then acts
 * either through a fragment attached to the activity's content view or directly through the room's
 * live-show view model. It checks the result in three places: the app, the frames the other
 * participant receives, and the server's own counters on rig.server.liveShow. Steps wait on
 * conditions through rig.await instead of asserting at once, since socket replies and list
 * rebinding land after the triggering call returns.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.models.LPCouponGainModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.liveshow.like.LikeUI;
import com.baijiayun.liveuibase.liveshow.like.TCHeartLayout;
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import liveserver.LiveShow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-selling panels in a room (nothing in the app opens them yet: the test shows them as a
 * host would): the teacher's shelf explains a product and takes one off the shelf, which the
 * room's other sockets see; the explain card, the coupon pop-up, the price switch and the reward
 * tasks; then the
 * rules: coupon claims, likes sent in one batch, the saved order, stock countdowns and flash sales.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

    /**
     * Per-test harness: it owns the server reached as rig.server and creates the app's room and
     * any extra participants; it is built in start and stopped in stop.
     */
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        // Every test enters by a room code, so the fixture given here decides which rooms,
        // products, coupons and tasks exist.
        rig = new RoomRig("/liveshow-rooms.json");
    }

    @After
    public void stop() {
        // JUnit runs this after each test, whether it passed or failed.
        rig.stop();
    }

    /**
     * Linear search of a state frame's "products" array by id; it returns the first match, or null
     * when no product carries that id.
     */
    private static JsonObject product(JsonObject state, String id) {
        for (JsonElement product : state.getAsJsonArray("products")) {
            // The ids are compared as strings; getAsString also turns a numeric JSON id such as
            // 102 into "102", so either form matches.
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized place, as a drawn window would. */
    private static int rows(RecyclerView list) {
        // RecyclerView only creates and binds row views during layout, and no window triggers one
        // here, so this measure and layout at exactly 1080×1920 must run before getChildCount
        // means anything.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // This counts attached row views, which equals the adapter's item count only while every
        // row fits in the 1920-pixel height.
        return list.getChildCount();
    }

    @Test
    public void theTeachersShelfExplainsAndUnshelvesForTheRoom() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001t", "Enterprise");
        // A second socket in room 60001 whose received frames show what the rest of the room sees;
        // like every student participant here it passes role 0, while the teacher participants
        // pass 1.
        RoomRig.Participant student = rig.participant(60001, "Sam", "s1", 0);
        // Waiting for the view model's two products before adding the fragment means the shop
        // already has them when it first binds.
        rig.await(() -> room.getRouterViewModel().liveRoom.getLiveShowVM().getProductsOnSale().size() == 2);
        ShopFragment shop = new ShopFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        RecyclerView list = shop.requireView().findViewById(R.id.recyclerView);
        // With no item animator, a removed row's view leaves the list at once instead of staying
        // as a child while it animates, so rows(list) can drop to 1.
        list.setItemAnimator(null);
        rig.await(() -> list.getAdapter().getItemCount() == 2 && rows(list) == 2);

        // Row 0 holds product 101. The explain click is then checked in three places: the view
        // model's explain product, the student's state frame, and the button's text flipping to
        // the cancel label.
        list.getChildAt(0).findViewById(R.id.live_show_product_explain).performClick();
        rig.await(() -> "101".equals(room.getRouterViewModel().liveRoom.getLiveShowVM().getExplainProduct().id));
        // latest returns null until the student has received any live_show_state frame, so the
        // null check must come before reading explain_id.
        rig.await(() -> student.latest("live_show_state") != null
                && student.latest("live_show_state").get("explain_id").getAsString().equals("101"));
        rig.await(() -> rows(list) > 0 && ((android.widget.TextView) list.getChildAt(0)
                .findViewById(R.id.live_show_product_explain)).getText().toString().equals(room.getString(R.string.bjy_base_show_shop_cancel_explain)));

        list.getChildAt(1).findViewById(R.id.live_show_product_change_shelf_state_or_top).performClick();
        // product(...) would return null if 102 left the array, so this wait relies on an
        // unshelved product staying in the state with is_on_shelf set to false.
        rig.await(() -> !product(student.latest("live_show_state"), "102").get("is_on_shelf").getAsBoolean());
        rig.await(() -> list.getAdapter().getItemCount() == 1 && rows(list) == 1);

        List<LPResSellProductModel> found = new ArrayList<>();
        // The search subscriber collects every emission, but only the first one is checked; it
        // must hold exactly one match now that 102 is off the shelf.
        room.getRouterViewModel().liveRoom.getLiveShowVM().getObservableOfSearchResults("tea").subscribe(found::add);
        rig.await(() -> !found.isEmpty());
        assertEquals("only products on the shelf are found", 1, found.get(0).productModels.size());
        assertEquals("Green tea", found.get(0).productModels.get(0).name);
    }

    @Test
    public void aCouponIsClaimedOnceAndNotWhenNoneIsLeft() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001", "Enterprise");
        var liveShow = room.getRouterViewModel().liveRoom.getLiveShowVM();
        List<LPCouponGainModel> answers = new ArrayList<>();
        // Each claim is awaited before the next is made, so the answers list is in call order:
        // index 0 is the first C1 claim, index 1 the repeated C1 claim, and index 2 the C2 claim.
        liveShow.gainCoupon("C1").subscribe(answers::add);
        rig.await(() -> answers.size() == 1);
        liveShow.gainCoupon("C1").subscribe(answers::add);
        rig.await(() -> answers.size() == 2);
        liveShow.gainCoupon("C2").subscribe(answers::add);
        rig.await(() -> answers.size() == 3);

        // hasPrize is an int flag: 1 when the coupon was granted, 0 when the claim was refused.
        assertEquals(1, answers.get(0).hasPrize);
        assertEquals(0, answers.get(1).hasPrize);
        assertEquals("a second claim is refused as already claimed", LiveShow.ERROR_ALREADY_CLAIMED, answers.get(1).errorType);
        assertEquals("a batch with none left is refused", LiveShow.ERROR_NONE_LEFT, answers.get(2).errorType);
        String number = room.getRouterViewModel().liveRoom.getCurrentUser().getNumber();
        // The server keeps claims per room, user number and batch, so two requests for C1 still
        // leave a count of 1.
        assertEquals(1, rig.server.liveShow.claimedBy(60001, number, "C1"));
        rig.await(() -> liveShow.getMyCouponList().size() == 1);
        // After the single grant, the first batch in the full coupon list must report 9 unused.
        rig.await(() -> liveShow.getCouponAll().get(0).unusedTotal == 9);
    }

    @Test
    public void tapsInARowGoOutAsOneBatchOfLikes() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001", "Enterprise");
        RoomRig.Participant other = rig.participant(60001, "Sam", "s1", 0);
        // setCountChangeListener takes a Kotlin function type, which is why the Java lambda must
        // return kotlin.Unit.INSTANCE.
        LikeUI likes = new LikeUI(room.getRouterViewModel().liveRoom);
        List<Integer> shown = new ArrayList<>();
        likes.setCountChangeListener(count -> {
            shown.add(count);
            return kotlin.Unit.INSTANCE;
        });
        // The heart layout is built with an empty Robolectric attribute set and added to the
        // activity, so addFavor gets a view that is attached.
        TCHeartLayout hearts = new TCHeartLayout(room, Robolectric.buildAttributeSet().build());
        room.addContentView(hearts, new android.view.ViewGroup.LayoutParams(200, 400));
        assertTrue(likes.isSupportLiveLike());

        // Three taps with no settling between them: the listener sees each count at once, so its
        // last value is 3, while the server still records 0 likes until the pause.
        likes.addFavor(hearts, 0);
        likes.addFavor(hearts, 0);
        likes.addFavor(hearts, 0);
        assertEquals("each tap counts on screen at once", Integer.valueOf(3), shown.get(shown.size() - 1));
        assertEquals("no like is sent before the pause", 0, rig.server.liveShow.likes(60001));

        // awaitFrame waits for the other socket to receive a like count; a value of 3 shows that
        // the single batch carried all three taps.
        JsonObject count = other.awaitFrame("live_like_count");
        assertEquals(3, count.get("count").getAsInt());
        // settle lets pending work finish, so the server's like total is read after the batch was
        // delivered.
        rig.settle();
        assertEquals(3, rig.server.liveShow.likes(60001));
        // The scan holds the list's own monitor; any live_like_count frame with a count below 3
        // would mean a partial batch went out before the pause.
        synchronized (other.frames) {
            assertFalse("the three taps went out as one request of three", other.frames.stream().anyMatch(frame ->
                    frame.get("message_type").getAsString().equals("live_like_count") && frame.get("count").getAsInt() < 3));
        }
        // Released only after the assertions, so any pending send has finished before the UI is
        // torn down.
        likes.release();
    }

    private static String text(View row, int id) {
        // This cast fails with ClassCastException if the id belongs to a view that is not a
        // TextView.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSavedOrderReachesTheRoom() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001t", "Enterprise");
        RoomRig.Participant student = rig.participant(60001, "Sam", "s1", 0);
        var liveShow = room.getRouterViewModel().liveRoom.getLiveShowVM();
        rig.await(() -> liveShow.getProductsOnSale().size() == 2);
        List<Boolean> saved = new ArrayList<>();
        // The on-sale order [101, 102] is copied and reversed into [102, 101], which is why
        // product 102 must come first afterwards.
        List<com.baijiayun.livecore.models.LPLiveProductModel> order = new ArrayList<>(liveShow.getProductsOnSale());
        java.util.Collections.reverse(order);
        // The request emits one Boolean, and true means the server accepted the new order.
        liveShow.requestSortOnSellProducts(order).subscribe(saved::add);
        rig.await(() -> !saved.isEmpty());
        assertTrue(saved.get(0));
        rig.await(() -> "102".equals(liveShow.getProductsOnSale().get(0).id));
        // Product 102 is first with serial_number 1, and 103, which was not in the two-item order
        // sent, sits at index 2, after the sorted products.
        JsonObject state = student.awaitFrame("live_show_state");
        assertEquals("102", state.getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, state.getAsJsonArray("products").get(0).getAsJsonObject().get("serial_number").getAsInt());
        assertEquals("the product not named keeps its place after them", "103",
                state.getAsJsonArray("products").get(2).getAsJsonObject().get("id").getAsString());

        // A second student sends a raw sort request. An empty ids list is enough here, since the
        // expected reply is the not-allowed code rather than a result.
        RoomRig.Participant other = rig.participant(60001, "Kim", "s2", 0);
        JsonObject refused = new JsonObject();
        refused.add("ids", new com.google.gson.JsonArray());
        other.send("product_sort_req", refused);
        assertEquals("a student may not sort", liveserver.Announcement.CODE_NOT_ALLOWED,
                other.awaitFrame("product_sort_res").get("code").getAsInt());
    }

    @Test
    public void stockCountdownsAndFlashSalesShowOnTheRows() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6002", "Enterprise");
        // Room ls6002 has four products on sale, in the row order the assertions below index.
        rig.await(() -> room.getRouterViewModel().liveRoom.getLiveShowVM().getProductsOnSale().size() == 4);
        ShopFragment shop = new ShopFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        RecyclerView list = shop.requireView().findViewById(R.id.recyclerView);
        list.setItemAnimator(null);
        rig.await(() -> list.getAdapter().getItemCount() == 4 && rows(list) == 4);

        // 200 × (100 − 30) / 100 = 140, so row 0 must read "x140".
        assertEquals("after its window, stock keeps (100 - 30)% of 200", "x140", text(list.getChildAt(0), R.id.live_show_sold_stock_tv));
        assertEquals("after its cleaning window, the stock is gone", "x0", text(list.getChildAt(1), R.id.live_show_sold_stock_tv));
        // Row 2 is an active flash sale: its label is visible, and both the sale price and the
        // flash stock of 4 show on the row.
        View flashSale = list.getChildAt(2);
        assertEquals(View.VISIBLE, flashSale.findViewById(R.id.live_show_flash_sale_tv).getVisibility());
        assertEquals("\u00a59.90", text(flashSale, R.id.live_show_product_real_price));
        assertEquals("x4", text(flashSale, R.id.live_show_flash_sale_stock_tv));
        // Row 3 is also a flash sale, but with no stock left, so its label must be hidden.
        View soldOut = list.getChildAt(3);
        assertEquals("a flash sale with no stock left is over", View.GONE, soldOut.findViewById(R.id.live_show_flash_sale_tv).getVisibility());
        assertEquals("\u00a545.00", text(soldOut, R.id.live_show_product_real_price));

        // A new order (as the sort panel's) binds the rows again: only the flash sale's row shows a countdown.
        List<com.baijiayun.livecore.models.LPLiveProductModel> order = new ArrayList<>(room.getRouterViewModel().liveRoom.getLiveShowVM().getProductsOnSale());
        // Rotating by 1 moves the last item to the front: [r0, r1, r2, r3] becomes [r3, r0, r1,
        // r2], so the active flash sale moves from row 2 to row 3, and the sold-out one moves to
        // row 0.
        java.util.Collections.rotate(order, 1);
        ((com.baijiayun.liveuibase.liveshow.shop.ProductAdapter) list.getAdapter()).setData(order);
        // rows(list) lays the list out again on each pass. The product name is used as the
        // assertion message, so a failure names the wrong row.
        for (int row = 0; row < rows(list); row++) {
            assertEquals(text(list.getChildAt(row), R.id.live_show_product_name), row == 3 ? View.VISIBLE : View.GONE,
                    list.getChildAt(row).findViewById(R.id.live_show_flash_sale_tv).getVisibility());
        }
    }

    /**
     * Builds a one-property frame for the teacher's requests.
     */
    private static JsonObject frame(String key, Object value) {
        JsonObject frame = new JsonObject();
        // Booleans stay JSON booleans. Any other value goes out as a string through
        // String.valueOf, so 5 becomes "5" and null becomes "null".
        if (value instanceof Boolean) {
            frame.addProperty(key, (Boolean) value);
        } else {
            frame.addProperty(key, String.valueOf(value));
        }
        return frame;
    }

    @Test
    public void theExplainCardFollowsTheTeacher() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001", "Enterprise");
        // The teacher socket uses role 1, and it is the sender of every explain request below.
        RoomRig.Participant teacher = rig.participant(60001, "Lee", "t1", 1);
        com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment card =
                com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment.Companion.newInstance();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        View product = card.requireView().findViewById(R.id.shop_explain_product_container);

        // Explaining 102 must fill the card with that product's name and its flash-sale price.
        teacher.send("product_explain_req", frame("product_id", "102"));
        rig.await(() -> product.getVisibility() == View.VISIBLE
                && "Black tea".equals(text(card.requireView(), R.id.shop_explain_product_name)));
        assertEquals("the flash sale's price", "\u00a519.90", text(card.requireView(), R.id.shop_explain_product_real_price));

        // An empty product_id clears the explanation, which must hide the card's product
        // container.
        teacher.send("product_explain_req", frame("product_id", ""));
        rig.await(() -> product.getVisibility() == View.GONE);
    }

    @Test
    public void theCouponPopUpClaimsOnce() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001", "Enterprise");
        RoomRig.Participant teacher = rig.participant(60001, "Lee", "t1", 1);
        com.baijiayun.liveuibase.liveshow.coupon.CouponDialogFragment popUp =
                com.baijiayun.liveuibase.liveshow.coupon.CouponDialogFragment.Companion.newInstance();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, popUp).commitNow();

        // The pop-up must open for batch C1 showing the not-claimed label on its small button; the
        // click below then claims the coupon.
        teacher.send("coupon_popup_req", frame("coupon_batch_no", "C1"));
        rig.await(() -> popUp.requireView().getVisibility() == View.VISIBLE
                && text(popUp.requireView(), R.id.small_btn).equals(room.getString(R.string.bjy_base_coupon_not_gain)));
        popUp.requireView().findViewById(R.id.btn).performClick();
        // The label turns to the success text; the server then records exactly one claim by this
        // user.
        rig.await(() -> text(popUp.requireView(), R.id.small_btn).equals(room.getString(R.string.bjy_base_coupon_gain_success)));
        String number = room.getRouterViewModel().liveRoom.getCurrentUser().getNumber();
        assertEquals(1, rig.server.liveShow.claimedBy(60001, number, "C1"));
        assertEquals("the pop-up counts down to closing after the claim", View.VISIBLE,
                popUp.requireView().findViewById(R.id.coupon_timer_container).getVisibility());
    }

    @Test
    public void thePriceSwitchHidesPricesForTheRoom() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001t", "Enterprise");
        RoomRig.Participant student = rig.participant(60001, "Sam", "s1", 0);
        // Waiting until prices are visible first means the switch starts out checked.
        rig.await(() -> room.getRouterViewModel().liveRoom.getLiveShowVM().isProductPriceVisible());
        com.baijiayun.liveuibase.liveshow.shop.ProductSettingFragment settings =
                new com.baijiayun.liveuibase.liveshow.shop.ProductSettingFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        rig.await(() -> ((android.widget.Switch) settings.requireView().findViewById(R.id.sw_price)).isChecked());

        // performClick on a Switch toggles its checked state and fires its listener. The change
        // must reach the student's state frame as price_visible false, and then reach the app's
        // own view model.
        settings.requireView().findViewById(R.id.sw_price).performClick();
        rig.await(() -> student.latest("live_show_state") != null
                && !student.latest("live_show_state").get("price_visible").getAsBoolean());
        rig.await(() -> !room.getRouterViewModel().liveRoom.getLiveShowVM().isProductPriceVisible());
    }

    @Test
    public void theRewardTasksShowWhatIsEarned() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ls6001", "Enterprise");
        // Posting true on this LiveData is what must make the activity open the task list; the
        // wait finds the fragment by scanning the fragment manager.
        room.getRouterViewModel().getAction2RewardTaskList().setValue(true);
        rig.await(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.baijiayun.liveuibase.liveshow.reward.RewardTaskListFragment));
        // Takes the first fragment of that type; get() throws if the wait above had not found one.
        var tasks = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.baijiayun.liveuibase.liveshow.reward.RewardTaskListFragment).findFirst().get();
        RecyclerView list = tasks.requireView().findViewById(R.id.recycler_view);
        list.setItemAnimator(null);
        rig.await(() -> list.getAdapter().getItemCount() == 2 && rows(list) == 2);
        // The unfinished task is expected in row 0 with its remaining-time text, and the finished
        // one in row 1 with the receive label.
        assertEquals("the task not yet done comes first", "\u8fd8\u5dee60\u5206\u949f",
                text(list.getChildAt(0), R.id.watch_reward_condition_desc_tv));
        assertEquals(room.getString(R.string.bjy_base_reward_receive), text(list.getChildAt(1), R.id.watch_reward_condition_desc_tv));
    }
}
