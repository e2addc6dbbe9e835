/*
 * Drives the attention check with a room entered by code and a second participant on server room
 * 40101, then reads the server's reports, which are keyed by user number. The student case
 * compares the report with UtilsKt.isFocus for the same activity. The teacher case only settles
 * and expects no reports.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonObject;

import liveserver.Attention;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The attention check: when the teacher checks, a student's room tells the server whether it has
 * the room in front; a teacher's room does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void aStudentsRoomAnswersTheTeachersCheck() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        // The reports are keyed by this number, so it is read from the room's own current user.
        String number = room.getRouterViewModel().getLiveRoom().getCurrentUser().number;
        RoomRig.Participant teacher = rig.participant(40101, "Lee", "t1", 1);

        teacher.send("attention_detection_req", new JsonObject());
        // The test waits for the key rather than for a value, so the report may be true or false;
        // the next line checks it against isFocus.
        rig.await(() -> Attention.reportsOf(rig.server, 40101).containsKey(number));
        assertEquals(UtilsKt.isFocus(room), Attention.reportsOf(rig.server, 40101).get(number));
    }

    @Test
    public void aTeachersRoomDoesNotAnswer() throws Exception {
        rig.enterByCode("tb4101t", "Enterprise");
        RoomRig.Participant assistant = rig.participant(40101, "Mo", "a1", 2);

        assistant.send("attention_detection_req", new JsonObject());
        // No report is expected, so there is nothing to wait for; settle gives the room its chance
        // to answer before the empty map is checked.
        rig.settle();
        assertTrue(Attention.reportsOf(rig.server, 40101).isEmpty());
    }
}
