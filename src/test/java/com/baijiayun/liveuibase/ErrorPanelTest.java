/*
 * Checks the error panel that the room hosts show when a user loses their place in a room, and
 * what the panel's buttons do. Each test enters a room through a fresh rig and test server. It
 * then triggers a server-side event: a teacher's kick request or a dropped connection. It waits
 * for the panel's content text, clicks a panel button, and checks the calls sent to Dart and the
 * server's user list. The rig is built before each test and stopped after it, so server state does
 * not carry from one test to the next.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.google.gson.JsonObject;
import com.zenvitec.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room hosts' error panel as the app joins the rooms: a teacher kicks a student out, a broken
 * connection is reconnected, and exit leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPanelTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * findViewById returns null while no view with that id is in the hierarchy, so a null here
     * means the panel is not shown.
     */
    private static TextView panel(Activity room, int id) {
        return room.findViewById(id);
    }

    private void awaitPanel(Activity room, String content) throws Exception {
        // The null check comes first because the panel's views exist only while it shows; the text
        // must match exactly, not just contain the message.
        rig.await(() -> panel(room, R.id.base_error_content_tv) != null
                && content.equals(panel(room, R.id.base_error_content_tv).getText().toString()));
    }

    /**
     * Exit counts as done only when Dart has received onExitRoom and MainActivity is on top;
     * waiting on just one could let assertions run while the room is still finishing.
     */
    private void awaitExit() throws Exception {
        rig.await(() -> rig.toDart.stream().anyMatch(call -> call.method.equals("onExitRoom")));
        rig.await(() -> rig.top() instanceof MainActivity);
    }

    @Test
    public void aStudentKickedOutByTheTeacherSeesThePanelAndLeaves() throws Exception {
        // The last argument is the role type: 0 for the student here, 1 for the teacher
        // participant below.
        Activity room = rig.enterBySign(40002, "Triple", "Bob", "s1", 0);
        assertTrue(room instanceof LiveRoomTripleActivity);
        // Bob is the only user before the teacher joins, so index 0 is the student's id.
        String student = rig.server.users(40002).get(0);
        RoomRig.Participant teacher = rig.participant(40002, "Lee", "t1", 1);

        JsonObject kick = new JsonObject();
        kick.addProperty("user_id", student);
        teacher.send("kick_out_req", kick);

        awaitPanel(room, "You were removed from the room");
        // After the kick the server keeps only the teacher.
        assertEquals(List.of(teacher.user.get("id").getAsString()), rig.server.users(40002));
        // The teacher's own connection receives a user_out frame naming the removed student.
        assertEquals(student, teacher.awaitFrame("user_out").getAsJsonObject("user").get("id").getAsString());

        panel(room, R.id.base_error_positive_tv).performClick();
        awaitExit();
        // Leaving after the kick does not touch the server's list, which still holds only the
        // teacher.
        assertEquals(1, rig.server.users(40002).size());
    }

    @Test
    public void aBrokenConnectionShowsThePanelAndReconnectEntersAgain() throws Exception {
        Activity room = rig.enterByCode("ee4001", "Enterprise");
        assertTrue(room instanceof LiveEERoomActivity);

        // Drops the server side of the only user's connection, without any action from the app.
        rig.server.drop(40001, rig.server.users(40001).get(0));

        awaitPanel(room, "The connection to the room was lost");
        // The dropped user is gone from the server before the app reconnects.
        rig.await(() -> rig.server.users(40001).isEmpty());
        assertEquals("Reconnect", panel(room, R.id.base_error_positive_tv).getText().toString());
        assertEquals("Exit", panel(room, R.id.base_error_negative_tv).getText().toString());

        panel(room, R.id.base_error_positive_tv).performClick();
        // Reconnect enters again in the same activity: Dart receives onEnterRoomSuccess and the
        // server again holds one user.
        rig.await(() -> rig.toDart.stream().anyMatch(call -> call.method.equals("onEnterRoomSuccess")));
        rig.await(() -> rig.server.users(40001).size() == 1);
        assertNull("the panel is gone", panel(room, R.id.base_error_content_tv));
        assertFalse(room.isFinishing());

        // The room entered again is the one the host leaves.
        rig.server.drop(40001, rig.server.users(40001).get(0));
        awaitPanel(room, "The connection to the room was lost");
        panel(room, R.id.base_error_negative_tv).performClick();
        awaitExit();
        // The last call to Dart after Exit carries the lost-connection error code rather than 0.
        assertEquals("leaving a room whose connection is lost answers that", LPError.CODE_ERROR_ROOMSERVER_LOSE_CONNECTION,
                (int) rig.toDart.get(rig.toDart.size() - 1).<Integer>argument("code"));
    }
}
