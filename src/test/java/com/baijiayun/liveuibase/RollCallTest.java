/*
 * Before each test the roll-call status kept by a top-level utility is reset to None, and a rig
 * starts on the toolbox rooms file. In the student test the host Ann enters by code, and the
 * teacher's roll_call_start_req makes the room open the answer window. The test watches the tip
 * count down, answers, and reads the result frame the teacher's socket receives. In the teacher
 * test the host enters with code tb4101t and opens the admin window through the router view model.
 * It picks a duration, then follows the countdown, the two counts, the cool-down and the name
 * lists until the window closes.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import liveserver.RollCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The roll call in the rooms: a student answers in the window the room opens on the server's push
 * while another student misses it; a teacher starts one from the window that the toolbox opens and
 * reads who answered and who did not. A second of the room's tools lasts 300 ms on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RollCallTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        // The status lives outside the activity, so it is reset here; otherwise one test's roll
        // call could still be set when the next starts.
        BaseUtilsKt.setRollCallStatus(RollCallStatus.None);
        rig = new RoomRig("/toolbox-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Gives null when no view with that id exists under root, which lets await poll for a view
     * that is not shown yet.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The texts of the visible name lists of the teacher's result. */
    private static List<String> shownNames(View container) {
        List<String> names = new ArrayList<>();
        collect(container, names);
        return names;
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE, together with its whole
     * subtree. It keeps the texts of TextViews that have no id, so views with ids, such as the
     * counts and buttons, are left out.
     */
    private static void collect(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        } else if (view instanceof TextView && view.getId() == View.NO_ID) {
            names.add(((TextView) view).getText().toString());
        }
    }

    @Test
    public void aStudentAnswersTheRollCallAndAnotherMissesIt() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        // Two more participants in room 40101: the teacher Lee and the student Kim, who never
        // answers and so ends up in the nack list.
        RoomRig.Participant teacher = rig.participant(40101, "Lee", "t1", 1);
        rig.participant(40101, "Kim", "s2", 0);
        JsonObject start = new JsonObject();
        // The duration in seconds; the tip shows it first as 10 and then counts down.
        start.addProperty("duration", 10);
        teacher.send("roll_call_start_req", start);

        rig.await(() -> room.findViewById(R.id.tv_roll_call_answer) != null);
        assertEquals("The teacher is calling the roll: answer within 10 s", text(room.getWindow().getDecorView(), R.id.tv_roll_call_tip));
        // Seeing 9 proves the countdown runs before the answer is given.
        rig.await(() -> "The teacher is calling the roll: answer within 9 s".equals(text(room.getWindow().getDecorView(), R.id.tv_roll_call_tip)));
        room.findViewById(R.id.tv_roll_call_answer).performClick();
        // The window's closing is checked after a fixed settle rather than polled for.
        rig.settle();
        assertNull("the window closes on the answer", room.findViewById(R.id.tv_roll_call_answer));

        // awaitFrame gives the latest result frame on the teacher's socket: the host Ann answered
        // and Kim did not.
        JsonObject result = teacher.awaitFrame("roll_call_result");
        assertEquals(1, result.getAsJsonArray("ack_list").size());
        assertEquals("Ann", result.getAsJsonArray("ack_list").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, result.getAsJsonArray("nack_list").size());
        assertEquals("Kim", result.getAsJsonArray("nack_list").get(0).getAsJsonObject().get("name").getAsString());
        // The result the server stores for the room must equal the frame it pushed.
        assertEquals(result, RollCall.lastResult(rig.server, 40101));
    }

    @Test
    public void theTeacherStartsARollCallAndReadsWhoAnswered() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101t", "Enterprise");
        RoomRig.Participant sam = rig.participant(40101, "Sam", "s1", 0);
        rig.participant(40101, "Kim", "s2", 0);
        // As the toolbox's roll-call entry opens it.
        room.getRouterViewModel().getShowRollCall().setValue(new Pair<>(-1, null));
        // tv_confirm exists only once the admin window has been inflated.
        rig.await(() -> room.findViewById(R.id.tv_confirm) != null);
        View window = room.getAdminRollCallWindow().getView();
        // The default is 10 s. Tapping 30 s updates the label, and 10 s is picked again before
        // confirming, so the pushed frame carries 10.
        assertEquals("Students answer within 10 s", text(window, R.id.tv_roll_call_time));
        window.findViewById(R.id.tv_30s).performClick();
        assertEquals("Students answer within 30 s", text(window, R.id.tv_roll_call_time));
        window.findViewById(R.id.tv_10s).performClick();
        window.findViewById(R.id.tv_confirm).performClick();

        // Sam's socket receiving roll_call with the chosen duration shows that the confirm reached
        // the server.
        assertEquals(10, sam.awaitFrame("roll_call").get("duration").getAsInt());
        rig.await(() -> text(window, R.id.tv_countdown_tip) != null);
        assertTrue(text(window, R.id.tv_countdown_tip).endsWith("s left in the roll call"));
        // Only Sam answers and Kim stays silent, which gives the counts of 1 and 1 below.
        sam.send("roll_call_answer_req", new JsonObject());

        // The count view is null until the result is shown.
        rig.await(() -> text(window, R.id.tv_roll_call_ack_count) != null);
        assertEquals("Answered (1)", text(window, R.id.tv_roll_call_ack_count));
        assertEquals("Not answered (1)", text(window, R.id.tv_roll_call_nack_count));
        assertEquals("Call the roll again in 60 s", text(window, R.id.tv_roll_call));
        // After a roll call the again-button stays disabled through a 60 s cool-down, which the
        // label below states.
        assertFalse("no new roll call while it cools down", window.findViewById(R.id.tv_roll_call).isEnabled());
        // Names are gathered from the root of the window's view tree rather than from the window
        // view alone.
        View lists = window.findViewById(R.id.tv_roll_call).getRootView();
        // The not-answered list is the one shown first, so Kim is visible and Sam is hidden.
        rig.await(() -> shownNames(lists).contains("Kim"));
        assertFalse(shownNames(lists).contains("Sam"));

        // Tapping the answered count switches the visible list, showing Sam's and hiding Kim's.
        window.findViewById(R.id.tv_roll_call_ack_count).performClick();
        assertTrue(shownNames(lists).contains("Sam"));
        assertFalse(shownNames(lists).contains("Kim"));
        // The cool-down label counts down from 60 to 59.
        rig.await(() -> "Call the roll again in 59 s".equals(text(window, R.id.tv_roll_call)));

        // Closing clears the activity's reference to the admin window and detaches its view.
        window.findViewById(R.id.iv_close).performClick();
        rig.settle();
        assertNull(room.getAdminRollCallWindow());
        assertNull(window.getParent());
    }
}
