/*
 * Drives the live-show room's own controls in room 61002 against a room rig loaded from a
 * control-room fixture. Tests enter with the code lsc01t, which shows the start button, or with
 * lsc01, which does not. Each test builds a fresh rig in start and stops it in stop, so no room,
 * participant or server state carries over. Several tests need a started class: startedByTeacher
 * joins an extra teacher participant who starts it over the socket, and only then does the student
 * enter. Assertions then read the client's views, the fragments it adds and the server records the
 * rig exposes.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.liveshow.ui.LiveShowRoomActivity;
import com.baijiayun.liveuibase.handsuplist.HandsUpListFragment;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment;
import com.google.gson.JsonObject;

import liveserver.RoomClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live-show room's own controls in room 61002, whose class has not started: the class start,
 * the speak request, the command lottery, the toolbox windows' layer and the clear screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowControlTest {
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        // A new rig per test keeps hands-up lists, lotteries and class state from leaking into the
        // next test.
        rig = new RoomRig("/liveshow-control-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    private LiveShowRoomActivity enter(String code, String name) throws Exception {
        // Settling after the start lets the room finish entering before any view is read.
        LiveShowRoomActivity room = (LiveShowRoomActivity) rig.startByCode(LiveShowRoomActivity.class, code, name);
        rig.settle();
        return room;
    }

    /** A teacher participant who has started the class. */
    private RoomRig.Participant startedByTeacher() throws Exception {
        // Role 1 joins this participant as a teacher; the student participants below join with
        // role 0.
        RoomRig.Participant teacher = rig.participant(61002, "Wu", "t9", 1);
        teacher.send("class_start_req", new JsonObject());
        // Waiting for the class_start frame ensures the class has started on the server before the
        // caller enters, so the entering room finds a started class.
        teacher.awaitFrame("class_start");
        return teacher;
    }

    @Test
    public void theTeacherStartsTheClassFromTheStartButton() throws Exception {
        LiveShowRoomActivity room = enter("lsc01t", "Lee");
        assertEquals(View.VISIBLE, room.binding.btnStartClass.getVisibility());
        room.binding.btnStartClass.performClick();
        // Both sides must change: the server's class state first, then the button, which is gone
        // afterwards.
        rig.await(() -> RoomClass.isStarted(rig.server, 61002));
        rig.await(() -> room.binding.btnStartClass.getVisibility() == View.GONE);
    }

    @Test
    public void studentsSeeNoStartButton() throws Exception {
        LiveShowRoomActivity room = enter("lsc01", "Ann");
        assertEquals(View.GONE, room.binding.btnStartClass.getVisibility());
    }

    @Test
    public void aStudentsRaisedHandIsAnsweredInTheSpeakMessage() throws Exception {
        RoomRig.Participant teacher = startedByTeacher();
        LiveShowRoomActivity room = enter("lsc01", "Ann");
        room.featureBinding.speakApplyIv.performClick();
        // The raised hand must reach the server's hands-up list before the icon's selected state
        // is checked.
        rig.await(() -> rig.server.handsUp.users(61002).size() == 1);
        assertTrue(room.featureBinding.speakApplyIv.isSelected());

        JsonObject answer = new JsonObject();
        // The user id is read back from the server's list, so the answer names exactly the student
        // who raised the hand.
        answer.addProperty("user_id", rig.server.handsUp.users(61002).get(0));
        answer.addProperty("agree", true);
        teacher.send("speak_apply_answer_req", answer);
        rig.await(() -> room.featureBinding.speakMessage.getVisibility() == View.VISIBLE);
        assertEquals("You are speaking now", room.featureBinding.speakMessage.getText().toString());
    }

    @Test
    public void theTeacherCountsRaisedHandsAndOpensThem() throws Exception {
        LiveShowRoomActivity room = enter("lsc01t", "Lee");
        // Before the class starts the teacher's hands-up icon is hidden; it shows once a hand is
        // counted.
        assertEquals(View.GONE, room.featureBinding.speakApplyIv.getVisibility());
        room.binding.btnStartClass.performClick();
        rig.await(() -> RoomClass.isStarted(rig.server, 61002));
        RoomRig.Participant sam = rig.participant(61002, "Sam", "s1", 0);
        sam.send("speak_apply_req", new JsonObject());
        // getText returns a CharSequence, so contentEquals compares it with "1" without relying on
        // it being a String.
        rig.await(() -> "1".contentEquals(room.featureBinding.speakApplyNumberTv.getText()));
        assertEquals(View.VISIBLE, room.featureBinding.speakApplyIv.getVisibility());

        room.featureBinding.speakApplyIv.performClick();
        // Settling lets the transaction that opens the list run before the fragment is looked up
        // by its tag.
        rig.settle();
        HandsUpListFragment list = (HandsUpListFragment) room.getSupportFragmentManager().findFragmentByTag("HandsUpListFragment");
        assertEquals("Sam", ((TextView) list.requireView().findViewById(R.id.item_hands_up_name_tv)).getText().toString());
    }

    @Test
    public void theCommandLotteryBubblesAndItsDrawPlaysInTheLotteryPlace() throws Exception {
        RoomRig.Participant teacher = startedByTeacher();
        LiveShowRoomActivity room = enter("lsc01", "Ann");
        JsonObject lottery = new JsonObject();
        lottery.addProperty("gift_name", "Book");
        lottery.addProperty("count", 1);
        lottery.addProperty("command", "I want the book");
        lottery.addProperty("duration", 1);
        teacher.send("command_lottery_start_req", lottery);
        rig.await(() -> room.binding.lotteryContainer.getVisibility() == View.VISIBLE);
        // While the command runs, the bubble shows the command text the teacher sent.
        assertEquals("I want the book", ((TextView) room.binding.lotteryContainer.findViewById(R.id.command_tv)).getText().toString());

        rig.await(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LotteryFragment));
        // The draw adds exactly one LotteryFragment, hosted in the animation container, and by
        // then the bubble is hidden.
        assertEquals(1, room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LotteryFragment).count());
        assertEquals(room.binding.lotteryAnimContainer, room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LotteryFragment).findFirst().get().requireView().getParent());
        assertEquals(View.GONE, room.binding.lotteryContainer.getVisibility());
    }

    @Test
    public void aPublishedWebPageOpensOnTheToolboxLayer() throws Exception {
        RoomRig.Participant teacher = startedByTeacher();
        LiveShowRoomActivity room = enter("lsc01", "Ann");
        JsonObject page = new JsonObject();
        // The page is published with the teacher participant's number as its id.
        page.addProperty("id", "t9");
        page.addProperty("url", "https://example.com/quiz");
        page.addProperty("status", 1);
        page.addProperty("allow_operate", 0);
        page.addProperty("action_type", 0);
        teacher.send("web_page_req", page);
        rig.await(() -> room.getBrowserWindow() != null);
        // The browser window's view is hosted on the toolbox window layer rather than any other
        // container.
        assertEquals(room.binding.liveShowToolboxWindowLayer, room.getBrowserWindow().getView().getParent());
    }

    /**
     * Sends one down, one move at the midpoint and one up, 10 ms apart, all at y 300; for a width
     * of 1000 with fromX 800 and toX 100 the x values are 800, 450 and 100.
     */
    private static void swipe(LiveShowRoomActivity room, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        room.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        room.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        room.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void aSwipeClearsTheControlsAndTheExitTextBringsThemBack() throws Exception {
        LiveShowRoomActivity room = enter("lsc01", "Ann");
        int width = room.binding.clearScreenContainer.getWidth();
        assertTrue(width > 0);
        // The width is read after entering, when the container has been laid out; the assert above
        // keeps a zero width from making both swipes empty.
        swipe(room, width * 0.8f, width * 0.1f);
        assertEquals("a swipe to the left clears nothing", View.VISIBLE, room.featureBinding.getRoot().getVisibility());
        // A swipe to the right, from a tenth to four fifths of the width, makes the feature
        // controls INVISIBLE and shows the exit text.
        swipe(room, width * 0.1f, width * 0.8f);
        assertEquals(View.INVISIBLE, room.featureBinding.getRoot().getVisibility());
        assertEquals(View.VISIBLE, room.binding.exitClearedTv.getVisibility());

        // Clicking the exit text restores the controls, hides the text and resets the container's
        // cleared flag.
        room.binding.exitClearedTv.performClick();
        assertEquals(View.VISIBLE, room.featureBinding.getRoot().getVisibility());
        assertEquals(View.GONE, room.binding.exitClearedTv.getVisibility());
        assertFalse(room.binding.clearScreenContainer.isCleared());
    }
}
