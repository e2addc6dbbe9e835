/*
 * Tests the message wall against the rig's server. Each test enters the enterprise room, has a
 * joined participant send a chat message, and sends a wall request naming that message's id. It
 * then checks the server's wall state for the message and the visibility of the wall tip view. The
 * say helper returns the id the server gives the message, and wall wraps that id with a state.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonObject;

import liveserver.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message wall: a teacher puts a room message on the wall, and the enterprise room's students
 * see the wall tip for three seconds; a student may not put a message on the wall.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageWallTest {

    /**
     * A new rig per test, built from the room list resource in start and stopped in stop, so no
     * room state carries over between tests.
     */
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Sends a chat message as the given participant and blocks until that participant gets the
     * receive frame, whose id is what a wall request must name.
     */
    private static String say(RoomRig.Participant participant, String content) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("content", content);
        participant.send("message_send", message);
        return participant.awaitFrame("message_receive").get("id").getAsString();
    }

    /**
     * Builds the wall request body; both tests send state 1, and a message nobody has put on the
     * wall reads 0 on the server.
     */
    private static JsonObject wall(String messageId, int state) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_id", messageId);
        frame.addProperty("state", state);
        return frame;
    }

    @Test
    public void aMessageTheTeacherPutsOnTheWallShowsTheTipForThreeSeconds() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        RoomRig.Participant teacher = rig.participant(40101, "Lee", "t1", 1);
        String messageId = say(teacher, "Read this twice");
        View tip = room.findViewById(com.baijiayun.liveuiee.R.id.msg_wall_tv);
        assertEquals(View.GONE, tip.getVisibility());

        teacher.send("message_wall", wall(messageId, 1));
        // The tip turning visible and then gone again with no further frame sent is the timed
        // show; the server state is read while the message is on the wall.
        rig.await(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(1, Chat.wallStateOf(rig.server, 40101, messageId));
        rig.await(() -> tip.getVisibility() == View.GONE);
    }

    @Test
    public void aStudentCannotPutAMessageOnTheWall() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        RoomRig.Participant kim = rig.participant(40101, "Kim", "s2", 0);
        String messageId = say(kim, "Me first");

        kim.send("message_wall", wall(messageId, 1));
        // Waiting for the refusal first means the server has handled the request before its wall
        // state is read.
        kim.awaitFrame("message_refused");
        rig.settle();
        assertEquals(0, Chat.wallStateOf(rig.server, 40101, messageId));
        assertEquals(View.GONE, room.findViewById(com.baijiayun.liveuiee.R.id.msg_wall_tv).getVisibility());
    }
}
