/*
 * Each test gets a fresh RoomRig, which is stopped afterwards. The rig hosts a server and lets a
 * test enter a room by code, add socket participants to room 40001, and wait for conditions.
 * Announcement.of reads the announcement the server stores for that room. show() attaches the
 * window's view to the activity content, registers the window with the room, then binds a
 * presenter over the room's router view model. The UI tests click views by id and await the text
 * the window shows or the frames a participant socket receives. The last test goes through sockets
 * alone and checks which roles the server accepts.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.liveuibase.announcement.AnnouncementPresenter;
import com.baijiayun.liveuibase.announcement.AnnouncementWindow;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonObject;

import liveserver.Announcement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The announcement window in the enterprise room (nothing in the app opens it: the test shows it as
 * a host would): reading it, a teacher's edit that the room's other sockets see; then who may edit.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private AnnouncementWindow show(LiveRoomActivity room) {
        // Adding the view under android.R.id.content places it in the activity's own view tree,
        // where clicks and id lookups work.
        AnnouncementWindow window = new AnnouncementWindow(room, room.getSupportFragmentManager());
        ((ViewGroup) room.findViewById(android.R.id.content)).addView(window.getView());
        // Registered on the room so that closing the window can clear it, which the first test
        // checks.
        room.setAnnouncementWindow(window);
        window.setPresenter(new AnnouncementPresenter(window, room.getRouterViewModel()));
        return window;
    }

    private String shown(AnnouncementWindow window, int id) {
        TextView text = window.getView().findViewById(id);
        // Null while no view with that id exists in the window, for example before the editor has
        // opened.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aTeachersEditReachesTheRoomsOtherSockets() throws Exception {
        // In this test the code ending in t opens the room as a user who may edit; "ee4001" in the
        // next test opens it as one who may not.
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001t", "Enterprise");
        // A second socket in room 40001 that only listens, to prove the edit is broadcast.
        RoomRig.Participant student = rig.participant(40001, "Sam", "s1", 0);
        AnnouncementWindow window = show(room);

        // The announcement arrives asynchronously, so the test waits for the text instead of
        // reading it at once.
        rig.await(() -> "Welcome to the class".equals(shown(window, R.id.tv_announcement_notice_info)));
        assertEquals("https://example.com/notes", shown(window, R.id.tv_announcement_notice_info_tips));

        window.getView().findViewById(R.id.tv_announcement_edit_button).performClick();
        // The editor view exists only after the edit click has been handled, hence the wait.
        rig.await(() -> window.getView().findViewById(R.id.et_announcement_edit_info) != null);
        EditText content = window.getView().findViewById(R.id.et_announcement_edit_info);
        assertEquals("the editor starts from the notice", "Welcome to the class", content.getText().toString());
        content.setText("Read chapter 3");
        window.getView().findViewById(R.id.tv_announcement_edit_send).performClick();

        // The student's socket receives the change; the link is the stored one, since only the
        // content was edited.
        JsonObject change = student.awaitFrame("announcement_change");
        assertEquals("Read chapter 3", change.get("content").getAsString());
        assertEquals("https://example.com/notes", change.get("link").getAsString());
        // The server's stored copy for room 40001 holds the new content too.
        assertEquals("Read chapter 3", Announcement.of(rig.server, 40001).get("content").getAsString());
        // The teacher's own window also switches to the new content.
        rig.await(() -> "Read chapter 3".equals(shown(window, R.id.tv_announcement_notice_info)));

        window.getView().findViewById(R.id.announcement_exit).performClick();
        // Closing detaches the view from the content layout and clears the room's reference to the
        // window.
        assertNull(window.getView().getParent());
        assertNull(room.getAnnouncementWindow());
    }

    @Test
    public void aStudentOnlyReadsTheAnnouncement() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001", "Enterprise");
        AnnouncementWindow window = show(room);

        rig.await(() -> "Welcome to the class".equals(shown(window, R.id.tv_announcement_notice_info)));
        // The button is hidden, but performClick still works on it, so the next step checks the
        // guard behind it.
        assertEquals(View.GONE, window.getView().findViewById(R.id.tv_announcement_edit_button).getVisibility());

        window.getView().findViewById(R.id.tv_announcement_edit_button).performClick();
        // Settling lets the click's effects, including the toast, run before the assertions.
        rig.settle();
        assertEquals("Only a teacher or an assistant may edit the announcement", ShadowToast.getTextOfLatestToast());
        assertTrue("no editor", window.getView().findViewById(R.id.et_announcement_edit_info) == null);
    }

    @Test
    public void theServerTakesChangesFromTeachersAndAssistantsOnly() throws Exception {
        RoomRig.Participant student = rig.participant(40001, "Sam", "s1", 0);
        RoomRig.Participant assistant = rig.participant(40001, "Amy", "a1", 2);
        // The change carries new content and an empty link.
        JsonObject change = new JsonObject();
        change.addProperty("content", "No class today");
        change.addProperty("link", "");

        student.send("announcement_change_req", change.deepCopy());
        // The student's request is refused with CODE_NOT_ALLOWED and the stored announcement keeps
        // its old content.
        assertEquals(Announcement.CODE_NOT_ALLOWED, student.awaitFrame("announcement_change_res").get("code").getAsInt());
        assertEquals("Welcome to the class", Announcement.of(rig.server, 40001).get("content").getAsString());

        // The assistant's request is accepted, broadcast to the student's socket, and stored.
        assistant.send("announcement_change_req", change.deepCopy());
        assertEquals("No class today", student.awaitFrame("announcement_change").get("content").getAsString());
        assertEquals("No class today", Announcement.of(rig.server, 40001).get("content").getAsString());
    }
}
