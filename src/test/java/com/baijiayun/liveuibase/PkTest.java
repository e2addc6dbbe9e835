/*
 * Runs a PK vote between two students in room 40101, with the room entered from start and a
 * teacher and three students joined. startVoting has the teacher send the PK start with two user
 * numbers and then the vote start, checking the window's title, names and vote buttons after each.
 * count reads a contestant's vote_count from the server's PK record by its index. The tests vote
 * from the room and from a joined student, then check the server counts and which result layout
 * the window shows.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import liveserver.Pk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PK vote in the room: the window opens on the teacher's PK, a student's vote and another's
 * count on the server and in the window; the end shows a draw for equal counts, else the winner
 * (a student may move their vote). A second of the room's tools lasts 300 ms on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    private RoomRig rig;
    /**
     * Set once per test in start; the room is entered before the participants join.
     */
    private LiveRoomActivity room;
    private RoomRig.Participant teacher;
    private RoomRig.Participant kim;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
        room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        teacher = rig.participant(40101, "Lee", "t1", 1);
        kim = rig.participant(40101, "Kim", "s2", 0);
        rig.participant(40101, "Max", "s3", 0);
        rig.participant(40101, "Zoe", "s4", 0);
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Returns null when the view is not in the room, which the result checks use to tell the draw
     * layout from the winner layout.
     */
    private String text(int id) {
        TextView view = room.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The teacher starts a PK of Max and Zoe and opens its voting; the window shows it. */
    private void startVoting() throws Exception {
        JsonObject pk = new JsonObject();
        JsonArray numbers = new JsonArray();
        numbers.add("s3");
        numbers.add("s4");
        pk.add("user_numbers", numbers);
        // With a tool second lasting 300 ms on the server, a duration of 10 ends voting after 3 s,
        // which is what the result waits rely on.
        pk.addProperty("duration", 10);
        teacher.send("pk_start_req", pk);
        rig.await(() -> "PK".equals(text(R.id.window_title_tv)));
        assertEquals("Max", text(R.id.left_username_tv));
        assertEquals("Zoe", text(R.id.right_username_tv));
        assertEquals(View.GONE, room.findViewById(R.id.left_vote_tv).getVisibility());

        teacher.send("pk_vote_start_req", new JsonObject());
        rig.await(() -> room.findViewById(R.id.left_vote_tv).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.window_title_tv).startsWith("Voting ends in"));
    }

    /**
     * Index 0 of the server's user_list is the first number sent, s3, shown on the left; index 1
     * is s4, shown on the right.
     */
    private int count(int contestant) {
        return Pk.of(rig.server, 40101).getAsJsonArray("user_list").get(contestant).getAsJsonObject().get("vote_count").getAsInt();
    }

    @Test
    public void twoVotesForEachSideEndInADraw() throws Exception {
        startVoting();
        // The room's own vote goes to the left, which disables and relabels that button; the other
        // student votes right, giving one vote each.
        room.findViewById(R.id.left_vote_tv).performClick();
        assertEquals("Voted", text(R.id.left_vote_tv));
        assertFalse(room.findViewById(R.id.left_vote_tv).isEnabled());
        JsonObject vote = new JsonObject();
        vote.addProperty("user_number", "s4");
        kim.send("pk_vote_req", vote);

        // The change frame is taken as soon as it arrives and only its length is checked; the
        // counts themselves are read from the server.
        JsonArray counts = kim.awaitFrame("pk_vote_change").getAsJsonArray("user_list");
        rig.await(() -> count(0) == 1 && count(1) == 1);
        assertEquals(2, counts.size());

        rig.await(() -> "PK result".equals(text(R.id.window_title_tv)));
        // A draw shows the draw view and both names, and has no vote count view.
        assertNotNull("the draw layout", room.findViewById(R.id.draw_tv));
        assertEquals("Max", text(R.id.left_username_tv));
        assertEquals("Zoe", text(R.id.right_username_tv));
        assertNull(room.findViewById(R.id.vote_count_tv));
    }

    @Test
    public void aMovedVoteCountsForTheOtherSideAndTheWinnerShows() throws Exception {
        startVoting();
        // Voting left and then right moves the room's one vote: left goes back to 0 and right
        // becomes 1, and the other student's vote then brings right to 2.
        room.findViewById(R.id.left_vote_tv).performClick();
        rig.await(() -> count(0) == 1);
        room.findViewById(R.id.right_vote_tv).performClick();
        rig.await(() -> count(0) == 0 && count(1) == 1);
        JsonObject vote = new JsonObject();
        vote.addProperty("user_number", "s4");
        kim.send("pk_vote_req", vote);
        rig.await(() -> count(1) == 2);

        rig.await(() -> "PK result".equals(text(R.id.window_title_tv)));
        // The winner layout shows a single name with its count and has no draw view.
        assertEquals("Zoe", text(R.id.username_tv));
        assertEquals("2 votes", text(R.id.vote_count_tv));
        assertNull(room.findViewById(R.id.draw_tv));

        // Closing the result removes the whole window, title view included.
        room.findViewById(R.id.window_close_iv).performClick();
        assertNull(room.findViewById(R.id.window_title_tv));
    }
}
