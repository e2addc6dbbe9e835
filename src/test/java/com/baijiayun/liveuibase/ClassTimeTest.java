/*
 * Enters enterprise room 60001 and expects the toolbar time to be empty until a teacher
 * participant sends class_start_req. The time must then start with "Live 00:00:0" and change
 * later.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enterprise toolbar's class time: nothing before the class, then the time since the teacher started it, each second. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimeTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/ee-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void theClassTimeCountsFromTheTeachersStart() throws Exception {
        Activity room = rig.enterByCode("ee6001", "Enterprise");
        TextView time = room.findViewById(com.baijiayun.liveuiee.R.id.room_time_tv);
        rig.settle();
        // The settle makes the empty text reflect the class not yet started, rather than a view
        // that is still being filled.
        assertEquals("", time.getText().toString());

        RoomRig.Participant teacher = rig.participant(60001, "Lee", "t1", 1);
        teacher.send("class_start_req", new JsonObject());
        rig.await(() -> time.getText().toString().startsWith("Live 00:00:0"));
        String first = time.getText().toString();
        // Any change after the first reading shows that the clock ticks; the exact seconds are not
        // asserted.
        rig.await(() -> !time.getText().toString().equals(first));
    }
}
