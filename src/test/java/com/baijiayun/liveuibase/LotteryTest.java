/*
 * Covers the lottery flow as a student in room 40101. Before each test the app enters by code
 * "tb4101", then a teacher socket (role 1) and a student socket join. A lottery starts either from
 * a teacher request or from a result frame the server pushes straight to the room. The app first
 * shows the egg view, and only once main-looper time has been advanced does the content layout
 * become visible. The winners on screen are compared with the server's Lottery record.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import liveserver.LiveServer;
import liveserver.Lottery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The teacher's lottery in the room: the server draws among the students and keeps the winners, a
 * student's lottery window plays the egg and then shows the draw: their own win, the others'
 * wins, or that nobody won. A command lottery shows students its command; those who send it take
 * part in the draw.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /**
     * These fields are rebuilt by start before each test, and rig is stopped after it.
     */
    private RoomRig rig;
    private LiveRoomActivity room;
    private RoomRig.Participant teacher;
    private RoomRig.Participant kim;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
        room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        teacher = rig.participant(40101, "Lee", "t1", 1);
        kim = rig.participant(40101, "Kim", "s2", 0);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private String text(int id) {
        TextView view = room.findViewById(id);
        // Returns null when the activity holds no view with that id.
        return view == null ? null : view.getText().toString();
    }

    /** Lets the app's clock run until the egg has burst and the draw shows. */
    private void awaitResult() throws Exception {
        rig.await(() -> {
            // Each poll advances Robolectric's main looper by 50 ms, so the app's delayed steps,
            // such as the egg finishing, can run; without this the content layout would never
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View content = room.findViewById(R.id.lotteryContentLayout);
            return content != null && content.getVisibility() == View.VISIBLE;
        });
    }

    private String winnerRow(int index) {
        LinearLayout rows = room.findViewById(R.id.llContainer);
        // Reads the user name in the index-th child of the winner container; it throws if there
        // are fewer rows.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tvUserName)).getText().toString();
    }

    @Test
    public void theTeachersLotteryShowsTheStudentsWinAfterTheEgg() throws Exception {
        JsonObject lottery = new JsonObject();
        lottery.addProperty("gift_name", "Book");
        lottery.addProperty("count", 2);
        teacher.send("lottery_start_req", lottery);
        rig.await(() -> room.findViewById(R.id.ivEgg) != null);
        // While the egg plays, the result layout exists but stays hidden.
        assertEquals(View.GONE, room.findViewById(R.id.lotteryContentLayout).getVisibility());

        awaitResult();
        // The server kept two winners for the count of 2. The app's own user is among them, so the
        // tip shows a win, and row 0 must match the server's first winner.
        JsonArray winners = Lottery.of(rig.server, 40101).getAsJsonArray("winner_list");
        assertEquals(2, winners.size());
        assertEquals("Congratulations! You won: Book", text(R.id.tvLotteryTip));
        assertEquals("Ann", text(R.id.tvNickname));
        assertEquals(winners.get(0).getAsJsonObject().get("name").getAsString(), winnerRow(0));

        // Closing, followed by settle, must remove the result layout from the activity.
        room.findViewById(R.id.ivClose).performClick();
        rig.settle();
        assertNull(room.findViewById(R.id.lotteryContentLayout));
    }

    /**
     * Pushes a lottery_result for gift "Pen" straight from the server to room 40101. Each winner's
     * number is "n-" plus the name, and with no names the list is empty, a draw nobody won.
     */
    private void draw(String... winnerNames) throws Exception {
        JsonArray winners = new JsonArray();
        for (String name : winnerNames) {
            JsonObject winner = new JsonObject();
            winner.addProperty("name", name);
            winner.addProperty("number", "n-" + name);
            winners.add(winner);
        }
        JsonObject result = LiveServer.frame("lottery_result", "winner_list", winners);
        result.addProperty("gift_name", "Pen");
        rig.server.send(40101, result, null);
        rig.await(() -> room.findViewById(R.id.ivEgg) != null);
        awaitResult();
    }

    @Test
    public void aStudentWhoDidNotWinSeesTheWinnersAndAnEmptyDrawSaysSo() throws Exception {
        // The only winner is the other student, so the tip shows the others' result, the app
        // user's own nickname is hidden, and row 0 names that winner.
        draw("Kim");
        assertEquals("Not this time. The winners of Pen:", text(R.id.tvLotteryTip));
        assertEquals(View.GONE, room.findViewById(R.id.tvNickname).getVisibility());
        assertEquals("Kim", winnerRow(0));

        // Dismissing before the next draw; the empty draw then uses the nobody-won layout, which
        // has no tip view at all.
        room.findViewById(R.id.btnSubmit).performClick();
        rig.settle();
        draw();
        assertEquals("Nobody won Pen", text(R.id.tv));
        assertNull(room.findViewById(R.id.tvLotteryTip));
    }

    @Test
    public void aStudentWhoSendsTheCommandTakesPartInTheCommandLottery() throws Exception {
        JsonObject lottery = new JsonObject();
        lottery.addProperty("gift_name", "Book");
        lottery.addProperty("count", 2);
        lottery.addProperty("command", "I want the book");
        lottery.addProperty("duration", 10);
        // A 10-second command lottery must show its command text and a "Draw in 10s" countdown in
        // the bubble.
        teacher.send("command_lottery_start_req", lottery);
        View bubble = room.findViewById(R.id.lottery_command_bubble_view);
        rig.await(() -> bubble.getVisibility() == View.VISIBLE);
        assertEquals("I want the book", text(R.id.command_tv));
        assertEquals("Draw in 10s", text(R.id.command_countdown_tv));
        // The other student sends a chat message that is not the command, so it does not take
        // part.
        JsonObject other = new JsonObject();
        other.addProperty("content", "me too");
        kim.send("message_send", other);

        // Clicking the bubble hides its container at once. The draw then has exactly one winner,
        // the app's own user, even though the count was 2, because that is the only entrant.
        room.findViewById(R.id.command_bubble_container).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.command_bubble_container).getVisibility());
        awaitResult();
        JsonArray winners = Lottery.of(rig.server, 40101).getAsJsonArray("winner_list");
        assertEquals(1, winners.size());
        assertEquals("Ann", winners.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Congratulations! You won: Book", text(R.id.tvLotteryTip));
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
