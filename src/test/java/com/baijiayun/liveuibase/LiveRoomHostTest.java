/*
 * Checks how the room hosts handle leaving, class start and end, and a second login of the same
 * user. Rooms are entered through the rig. Dialogs are read with Robolectric's ShadowDialog as
 * MaterialDialog, and toasts with ShadowToast. Exit is confirmed when Dart receives onExitRoom and
 * MainActivity is on top. Server state is checked through its user list and RoomClass.isStarted.
 * The exit dialog's buttons depend on the role: a student gets Leave and Cancel, and a teacher
 * gets End the class, Leave and Cancel.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.google.gson.JsonObject;
import com.zenvitec.MainActivity;

import io.flutter.plugin.common.MethodCall;

import liveserver.RoomClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The room hosts as the app joins them: leaving through the exit dialog, the class start and end, a
 * login of the same user elsewhere; then the exit dialog's choices by role.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomHostTest {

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
     * Asserts the latest dialog is a showing MaterialDialog, so a missing dialog fails with a
     * message rather than a cast error.
     */
    private static MaterialDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog instanceof MaterialDialog && dialog.isShowing());
        return (MaterialDialog) dialog;
    }

    /**
     * Returns the newest call sent to Dart once both waits pass; callers check that its method is
     * onExitRoom.
     */
    private MethodCall awaitExit() throws Exception {
        rig.await(() -> rig.toDart.stream().anyMatch(call -> call.method.equals("onExitRoom")));
        rig.await(() -> rig.top() instanceof MainActivity);
        return rig.toDart.get(rig.toDart.size() - 1);
    }

    @Test
    public void aStudentLeavesTheRoomThroughTheExitDialog() throws Exception {
        Activity room = rig.enterByCode("ee4001", "Enterprise");
        assertTrue(room instanceof LiveEERoomActivity);

        // Back press opens the exit dialog instead of finishing the room.
        room.onBackPressed();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        MethodCall exit = awaitExit();
        assertEquals("onExitRoom", exit.method);
        // A plain leave reports code 0 to Dart.
        assertEquals(0, (int) exit.<Integer>argument("code"));
        assertTrue(rig.server.users(40001).isEmpty());
    }

    @Test
    public void everyoneIsToldWhenTheTeacherStartsTheClass() throws Exception {
        rig.enterBySign(40002, "Triple", "Bob", "s1", 0);
        RoomRig.Participant teacher = rig.participant(40002, "Lee", "t1", 1);

        // The start request needs no body, so an empty object is sent.
        teacher.send("class_start_req", new JsonObject());

        rig.await(() -> "The class has started".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the class as started, not only the app.
        assertTrue(RoomClass.isStarted(rig.server, 40002));
    }

    @Test
    public void aStudentSeesTheCountdownOnceTheTeacherEndsTheClass() throws Exception {
        Activity room = rig.enterBySign(40002, "Triple", "Bob", "s1", 0);
        RoomRig.Participant teacher = rig.participant(40002, "Lee", "t1", 1);

        teacher.send("class_end_req", new JsonObject());

        // A student sees the countdown view once the class ends.
        rig.await(() -> room.findViewById(R.id.activity_live_countdown_view).getVisibility() == View.VISIBLE);
        assertNull("only the teacher who ended it asks for the playback",
                ((LiveRoomActivity) room).getRouterViewModel().getLiveRoom().getGlobalVM().getObservableOfPlaybackProcessStatus().getValue());
    }

    @Test
    public void aLoginOfTheSameUserElsewhereEndsThisOneThroughTheConflictDialog() throws Exception {
        // The number u7 is reused below so that the second participant is the same user.
        Activity room = rig.enterBySign(40002, "Triple", "Bob", "u7", 0);
        assertTrue(room instanceof LiveRoomTripleActivity);

        // Joins with the same name, number and role, standing in for a login elsewhere.
        RoomRig.Participant elsewhere = rig.participant(40002, "Bob", "u7", 0);

        rig.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Signed in on Android; this session ends", dialog().getContentView().getText().toString());
        // The server has already replaced the first login with the new one before the dialog is
        // confirmed.
        assertEquals("only the new login is in the room", 1, rig.server.users(40002).size());
        assertEquals(elsewhere.user.get("id").getAsString(), rig.server.users(40002).get(0));

        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("onExitRoom", awaitExit().method);
        // Leaving this session leaves the newer login in the room.
        assertEquals(1, rig.server.users(40002).size());
    }

    @Test
    public void aStudentMayLeaveOrStay() throws Exception {
        Activity room = rig.enterBySign(40002, "Triple", "Bob", "s1", 0);

        room.onBackPressed();
        MaterialDialog dialog = dialog();
        assertEquals("Leave", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertFalse("no third choice", dialog.getActionButton(DialogAction.NEUTRAL).getVisibility() == android.view.View.VISIBLE);

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // settle runs pending work so that the dismissal and any exit would have taken effect
        // before the checks.
        rig.settle();
        assertFalse(dialog.isShowing());
        assertFalse(room.isFinishing());
        assertEquals(1, rig.server.users(40002).size());
    }

    @Test
    public void aTeacherMayEndTheClassLeaveOrStay() throws Exception {
        Activity room = rig.enterBySign(40002, "Triple", "Lee", "t1", 1);

        room.onBackPressed();
        MaterialDialog dialog = dialog();
        assertEquals("End the class", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("Leave", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertEquals("Cancel", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());

        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        rig.settle();
        assertFalse(dialog.isShowing());
        // The class was already started in room 40002, and Cancel leaves it so.
        assertTrue(RoomClass.isStarted(rig.server, 40002));

        room.onBackPressed();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // End the class stops the class on the server.
        rig.await(() -> !RoomClass.isStarted(rig.server, 40002));
        assertFalse("ending the class does not leave the room", room.isFinishing());
        LPGlobalViewModel global = ((LiveRoomActivity) room).getRouterViewModel().getLiveRoom().getGlobalVM();
        // The playback status is set for the teacher who ended the class, unlike the student in
        // the countdown test.
        rig.await(() -> global.getObservableOfPlaybackProcessStatus().getValue() != null);
        assertEquals("the class was not recorded", 0, global.getObservableOfPlaybackProcessStatus().getValue().status);

        room.onBackPressed();
        // For a teacher, NEGATIVE is Leave, which exits and takes the teacher off the server.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("onExitRoom", awaitExit().method);
        assertTrue(rig.server.users(40002).isEmpty());
    }
}
