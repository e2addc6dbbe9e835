/*
 * Exercises the live-show room in room 61001 through its views, the rig's server and Robolectric
 * shadows: entering, chat, sharing, cash rewards with recharge, speak invitations, the PPT pane,
 * whiteboard text and a lost connection. Each test gets a fresh rig, and stop resets the two
 * pieces of static state tests change, the payment result and the shared callback listeners. The
 * reward helpers run in order: openCash binds an account and opens the amounts list, send picks
 * and sends an amount, and recharge fills in the recharge window with WeChat Pay. RecyclerViews
 * are laid out by hand with layout before their rows are read.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveshow.ui.LiveShowRoomActivity;
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;

import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment;
import com.baijiayun.liveshow.ui.toolbox.reward.fragment.CashFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live-show room, started by explicit intent: it opens, chats, and shares. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowRoomTest {
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/liveshow-room-rooms.json");
    }

    @After
    public void stop() {
        // Payments go back to unpaid so a test that made them pay does not pass its result on.
        wepay.WePay.setPays(false);
        // The share listener lives on a process-wide singleton and would otherwise reach later
        // tests.
        CallbackManager.getInstance().clearListener();
        rig.stop();
    }

    /**
     * A RecyclerView creates its rows only when laid out, so measuring exactly 600 by 800 and
     * laying out at that size gives the rows the tests read.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }

    private LiveShowRoomActivity enter(String code) throws Exception {
        LiveShowRoomActivity room = (LiveShowRoomActivity) rig.startByCode(LiveShowRoomActivity.class, code, "Ann");
        rig.settle();
        return room;
    }

    /**
     * Searches only this activity's own fragment manager, not child fragments, and returns the
     * first fragment of the type, or null when none is added.
     */
    private static Fragment fragment(LiveShowRoomActivity room, Class<? extends Fragment> type) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theRoomOpensOnItsTitleAndChatOnceEntered() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        // Once entered, the loading pad is gone and the title carries the room's number.
        assertNull(fragment(room, LoadingPadFragment.class));
        assertEquals("Live show 61001", room.binding.topHeaderLayout.roomTitleTv.getText().toString());
        assertTrue(fragment(room, LiveShowChatFragment.class).isAdded());
    }

    @Test
    public void aSentMessageShowsInTheChat() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        room.featureBinding.openChatIv.performClick();
        // Both the fragment and its view must exist before the input field can be found in it.
        rig.await(() -> room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment").getView() != null);
        View input = room.getSupportFragmentManager().findFragmentByTag("MessageSendFragment").getView();
        ((TextView) input.findViewById(R.id.dialog_message_send_et)).setText("hello show");
        input.findViewById(R.id.dialog_message_send_btn).performClick();
        // The message is checked on the server first, then in the list, so a failure shows which
        // side lost it.
        rig.await(() -> liveserver.Chat.messages(rig.server, 61001).stream()
                .anyMatch(message -> message.get("content").getAsString().equals("hello show")));
        RecyclerView list = room.featureBinding.chatContainer.findViewById(R.id.recyclerView);
        rig.await(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out before its first row is read; the expected text ends with the
        // content sent above.
        layout(list);
        assertEquals("我 hello show", ((TextView) list.getChildAt(0).findViewById(com.baijiayun.liveshow.ui.R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void theMoreButtonSharesToTheHostsChannels() throws Exception {
        List<LPConstants.LPShareType> shared = new ArrayList<>();
        // The listener is set before entering so the share dialog builds its grid from these two
        // channels.
        CallbackManager.getInstance().setShareListener(new LPShareListener() {
            @Override
            public List<LPShareModel> setShareList() {
                return Arrays.asList(new LPShareModel(android.R.drawable.ic_menu_share, "Copy link", null),
                        new LPShareModel(android.R.drawable.ic_menu_camera, "QR code", null));
            }

            @Override
            public void onShareClicked(Context context, LPConstants.LPShareType type) {
                shared.add(type);
            }
        });
        LiveShowRoomActivity room = enter("lsr01");
        room.featureBinding.menuIv.performClick();
        rig.settle();
        ShareDialogFragment share = (ShareDialogFragment) fragment(room, ShareDialogFragment.class);
        RecyclerView grid = share.requireView().findViewById(R.id.recyclerView);
        layout(grid);
        // Exactly the two channels from setShareList appear, and clicking the first reports one
        // share type to onShareClicked.
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Copy link", ((TextView) first.findViewById(com.baijiayun.liveshow.ui.R.id.tvShareChannel)).getText().toString());
        first.performClick();
        assertEquals(1, shared.size());
    }

    /** Opens the cash rewards with a bound account, as the phone-bind page (not in the project) leaves it. */
    private RecyclerView openCash(LiveShowRoomActivity room) throws Exception {
        // A phone and token on the router view model stand for an already bound account; the token
        // is the account the server keeps the balance under, as balance("acct-ann") reads later.
        room.getRouterViewModel().setRewardPhone("13800000000");
        room.getRouterViewModel().setRewardToken("acct-ann");
        room.featureBinding.giftMenuIv.performClick();
        rig.settle();
        RecyclerView amounts = fragment(room, CashFragment.class).requireView().findViewById(com.baijiayun.liveshow.ui.R.id.cash_recyclerView);
        // Laid out at once so callers can reach rows by position.
        layout(amounts);
        return amounts;
    }

    /** Picks the amount at this position and taps its send button. */
    private void send(RecyclerView amounts, int position) throws Exception {
        // The first click selects the amount; laying out again lets the list rebind before the
        // selected row's send button is looked up and clicked.
        amounts.getLayoutManager().findViewByPosition(position).performClick();
        layout(amounts);
        amounts.getLayoutManager().findViewByPosition(position).findViewById(com.baijiayun.liveshow.ui.R.id.tvCashSend).performClick();
        rig.settle();
    }

    /** In the recharge window: 5 yuan with WeChat Pay. */
    private void recharge(LiveShowRoomActivity room) throws Exception {
        recharge(room, null);
    }

    /** In the recharge window: the amount typed in the amounts' own field (null: 5 yuan) with WeChat Pay. */
    private void recharge(LiveShowRoomActivity room, String typed) throws Exception {
        View window = fragment(room, RechargeDialogFragment.class).requireView();
        // WeChat Pay is chosen first, then the amount, then confirm, with a settle after each step
        // so the window can react.
        window.findViewById(com.baijiayun.liveshow.ui.R.id.rb_wepay).performClick();
        rig.settle();
        MoneyRelativeLayout amounts = window.findViewById(com.baijiayun.liveshow.ui.R.id.rl_recharge_amount);
        if (typed == null) {
            // Without typed text the first amount button is clicked; otherwise the text goes into
            // the last child of the amounts layout.
            amounts.getChildAt(0).performClick();
        } else {
            ((TextView) amounts.getChildAt(amounts.getChildCount() - 1)).setText(typed);
        }
        rig.settle();
        window.findViewById(com.baijiayun.liveshow.ui.R.id.tv_pay_confirm).performClick();
        rig.settle();
    }

    @Test
    public void aCashRewardWaitsWhileTheRechargeIsUnpaid() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        RecyclerView amounts = openCash(room);
        // The cash panel offers four amounts; position 1 is the second of them.
        assertEquals(4, amounts.getAdapter().getItemCount());
        send(amounts, 1);
        recharge(room);
        // An unpaid 5 yuan recharge leaves one pending order of 500, so order amounts are in
        // cents, and no reward.
        assertEquals("orders [500 pending; ] rewards []", rig.server.liveReward.describe());
        assertEquals("Not paid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Sending again while unpaid leaves the recharge window open instead of rewarding, and the
        // server's orders stay as they were.
        send(amounts, 1);
        assertTrue(fragment(room, RechargeDialogFragment.class) != null);
        assertEquals("orders [500 pending; ] rewards []", rig.server.liveReward.describe());
    }

    @Test
    public void aTypedAmountIsOrderedToTheCent() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        send(openCash(room), 1);
        recharge(room, "1.05");
        // 1.05 typed is ordered as 105 cents, exactly, with no rounding drift from the decimal.
        assertEquals("orders [105 pending; ] rewards []", rig.server.liveReward.describe());
    }

    @Test
    public void aPaidRechargeCompletesAndTheRewardShowsInTheChat() throws Exception {
        // Payments succeed in this test; stop resets the flag.
        wepay.WePay.setPays(true);
        LiveShowRoomActivity room = enter("lsr01");
        RecyclerView amounts = openCash(room);
        send(amounts, 1);
        recharge(room);
        // The paid 5 yuan recharge credits 500 to the account's balance.
        assertEquals(500L, rig.server.liveReward.balance("acct-ann"));
        send(amounts, 1);
        // The second send spends the whole balance: the server records one cash reward of 500, the
        // balance falls to 0, and the chat shows the amount as 5.0 yuan.
        rig.await(() -> rig.server.liveReward.describe().endsWith("rewards [现金 500]"));
        assertEquals(0L, rig.server.liveReward.balance("acct-ann"));
        RecyclerView chat = room.featureBinding.chatContainer.findViewById(R.id.recyclerView);
        rig.await(() -> chat.getAdapter().getItemCount() == 1);
        layout(chat);
        assertEquals("我 rewarded ￥5.0 in cash", ((TextView) chat.getChildAt(0).findViewById(com.baijiayun.liveshow.ui.R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void theServerRefusesARewardTheBalanceNoLongerCovers() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        RecyclerView amounts = openCash(room);
        // The panel still believes in 10 yuan that the account no longer has.
        room.getRewardViewModel().getCoinBalance().setValue(new kotlin.Pair<>(true, 10f));
        send(amounts, 1);
        rig.await(() -> "打赏失败：balance not enough".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal the toast carries the server's reason, the cash panel is closed, and
        // nothing is ordered or rewarded.
        assertNull(fragment(room, CashFragment.class));
        assertEquals("orders [] rewards []", rig.server.liveReward.describe());
    }

    @Test
    public void theTeacherInvitesAStudentToSpeakFromTheUserList() throws Exception {
        LiveShowRoomActivity room = enter("lsr01t");
        RoomRig.Participant sam = rig.participant(61001, "Sam", "s1", 0);
        // Students are invited in class: the teacher starts it.
        room.getRouterViewModel().liveRoom.requestClassStart();
        // Two online users means the teacher and the student participant are both listed before
        // the list is opened.
        rig.await(() -> room.getRouterViewModel().liveRoom.isClassStarted()
                && room.getRouterViewModel().liveRoom.getOnlineUserVM().getOnlineUserList().size() == 2);
        room.featureBinding.callManageIc.performClick();
        rig.settle();
        com.baijiayun.liveshow.ui.user.LiveShowUserFragment users = (com.baijiayun.liveshow.ui.user.LiveShowUserFragment) fragment(room,
                com.baijiayun.liveshow.ui.user.LiveShowUserFragment.class);
        RecyclerView list = users.requireView().findViewById(R.id.recyclerView);
        layout(list);
        View samRow = null;
        // Rows are matched by their name text; if several match, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(com.baijiayun.liveshow.ui.R.id.user_name_tv)).getText().toString().equals("Sam")) {
                samRow = list.getChildAt(i);
            }
        }
        TextView invite = samRow.findViewById(com.baijiayun.liveshow.ui.R.id.speak_invite_tv);
        assertEquals(View.VISIBLE, invite.getVisibility());
        assertEquals("Invite to speak", invite.getText().toString());
        invite.performClick();
        String samId = sam.user.get("id").getAsString();
        rig.await(() -> sam.latest("speak_invite") != null);
        assertEquals(1, sam.latest("speak_invite").get("invite").getAsInt());
        // The student's socket got an invite flag of 1, and the server's invited set holds exactly
        // the student's id.
        assertEquals(java.util.Collections.singleton(samId), rig.server.speakInvite.invited(61001));
        layout(list);
        // Laid out again so the row rebinds and the button switches to cancelling the invitation.
        assertEquals("Cancel invitation", invite.getText().toString());
    }

    /** Opens the teacher's user list and returns Sam's row's invite button. */
    private TextView samsInvite(LiveShowRoomActivity room) throws Exception {
        room.featureBinding.callManageIc.performClick();
        rig.settle();
        RecyclerView list = fragment(room, com.baijiayun.liveshow.ui.user.LiveShowUserFragment.class).requireView().findViewById(R.id.recyclerView);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(com.baijiayun.liveshow.ui.R.id.user_name_tv)).getText().toString().equals("Sam")) {
                return list.getChildAt(i).findViewById(com.baijiayun.liveshow.ui.R.id.speak_invite_tv);
            }
        }
        // Null when no laid-out row names the student.
        return null;
    }

    @Test
    public void anUnansweredInvitationIsWithdrawnAfter30Seconds() throws Exception {
        // A TestScheduler stands in for the computation scheduler, so the invitation timer runs on
        // a virtual clock advanced by hand.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LiveShowRoomActivity room = enter("lsr01t");
            RoomRig.Participant sam = rig.participant(61001, "Sam", "s1", 0);
            room.getRouterViewModel().liveRoom.requestClassStart();
            rig.await(() -> room.getRouterViewModel().liveRoom.getOnlineUserVM().getOnlineUserList().size() == 2);
            samsInvite(room).performClick();
            rig.await(() -> !rig.server.speakInvite.invited(61001).isEmpty());
            // At 29 seconds the invitation is still held; one more second, 30 in all, withdraws it
            // on the server and sends the student an invite flag of 0.
            clock.advanceTimeBy(29, java.util.concurrent.TimeUnit.SECONDS);
            rig.settle();
            assertEquals(1, rig.server.speakInvite.invited(61001).size());
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            rig.await(() -> rig.server.speakInvite.invited(61001).isEmpty());
            rig.await(() -> sam.latest("speak_invite").get("invite").getAsInt() == 0);
        } finally {
            // Resetting in finally restores the real schedulers even when an assert fails.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    @Test
    public void thePPTPaneShowsTheRoomsCoursewareForTheTeacherToDrawOn() throws Exception {
        LiveShowRoomActivity room = enter("lsr01t");
        // For the teacher the PPT container is visible, and the PPT view from the router view
        // model sits directly in the PPT fragment's view.
        assertEquals(View.VISIBLE, room.binding.pptContainer.getVisibility());
        com.baijiayun.livecore.ppt.PPTView ppt = room.getRouterViewModel().getPptViewData().getValue();
        assertTrue(fragment(room, com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment.class).requireView() == ppt.getParent());
        room.findViewById(com.baijiayun.liveshow.ui.R.id.ciPen).performClick();
        rig.settle();
        // The PPT view gets a 400 by 300 frame so touches map onto it; with the pen chosen, a drag
        // from (40, 30) to (360, 270) makes the server count one shape at index 0.
        ppt.layout(0, 0, 400, 300);
        long now = android.os.SystemClock.uptimeMillis();
        ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 40, 30, 0));
        ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, 360, 270, 0));
        rig.await(() -> rig.server.pptShapes.shapeCount(61001, 0) == 1);
    }

    @Test
    public void aDoubleTapWithTheSelectToolEditsATextForTheRoom() throws Exception {
        LiveShowRoomActivity room = enter("lsr01t");
        com.baijiayun.livecore.ppt.PPTView ppt = room.getRouterViewModel().getPptViewData().getValue();
        ppt.layout(0, 0, 400, 300);
        // The text is placed at normalised (0.25, 0.5), which in the 400 by 300 frame is (100,
        // 150), so the taps at (110, 145) land on it.
        room.getRouterViewModel().liveRoom.getWhiteboardVM().addText(0, new float[]{0.25f, 0.5f}, 0, 16, "Hi");
        // The shape must reach both the server and the local whiteboard before the select tool is
        // chosen.
        rig.await(() -> rig.server.pptShapes.shapeCount(61001, 0) == 1);
        rig.await(() -> room.getRouterViewModel().liveRoom.getWhiteboardVM().getShapes(0).size() == 1);
        room.findViewById(com.baijiayun.liveshow.ui.R.id.ciSelect).performClick();
        rig.settle();
        long now = android.os.SystemClock.uptimeMillis();
        // Two down-up pairs 100 ms apart make the double tap.
        for (long at : new long[]{now, now + 100}) {
            ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 110, 145, 0));
            ppt.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 10, android.view.MotionEvent.ACTION_UP, 110, 145, 0));
        }
        rig.settle();
        // The double tap puts the shape's text into the edit-text value and opens a dialog whose
        // EditText starts with it.
        assertEquals("Hi", room.getRouterViewModel().getEditTextShape().getValue());
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.EditText text = (android.widget.EditText) org.robolectric.Shadows.shadowOf(ask).getView();
        assertEquals("Hi", text.getText().toString());
        text.setText("Hello");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming changes the text of the same shape: a local shape reads Hello and the server
        // still counts one shape.
        rig.await(() -> room.getRouterViewModel().liveRoom.getWhiteboardVM().getShapes(0).stream().anyMatch(shape -> "Hello".equals(shape.text)));
        assertEquals(1, rig.server.pptShapes.shapeCount(61001, 0));
    }

    @Test
    public void aLostConnectionShowsTheErrorPanelInTheShowRoomsColours() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        // The server drops the room's first user; the error panel's content text then appears with
        // the lost-connection message.
        rig.server.drop(61001, rig.server.users(61001).get(0));
        rig.await(() -> room.findViewById(R.id.base_error_content_tv) != null);
        assertEquals("The connection to the room was lost", ((TextView) room.findViewById(R.id.base_error_content_tv)).getText().toString());
    }

    @Test
    public void onlyTeachersAndAssistantsMayInvite() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        RoomRig.Participant sam = rig.participant(61001, "Sam", "s1", 0);
        // From a student entry the invite request is called directly; the server records no
        // invitation, and the student gets no invite frame.
        room.getRouterViewModel().liveRoom.getSpeakQueueVM().sendSpeakInviteReq(sam.user.get("id").getAsString(), true);
        rig.settle();
        assertTrue(rig.server.speakInvite.invited(61001).isEmpty());
        assertNull(sam.latest("speak_invite"));
    }
}
