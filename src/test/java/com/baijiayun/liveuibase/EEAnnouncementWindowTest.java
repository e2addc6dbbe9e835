/*
 * Opens the announcement window from an enterprise room entered by code and waits for the notice
 * the server holds. As a teacher, the test edits and sends a new notice, which a student
 * participant in room 40001 receives as announcement_change. The shown helper returns null for an
 * absent view, so await conditions stay false while the window builds. Closing clears both the
 * view's parent and the activity's reference to the window.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.liveuiee.LiveEERoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The enterprise room's announcement window (LiveEEAnnouncementWindow, shown by the host's
 * showAnnouncementWindow): a teacher edits the notice in the editor's fixed height and the room's
 * other sockets get it; a student only reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class EEAnnouncementWindowTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static String shown(View window, int id) {
        TextView text = window.findViewById(id);
        // A missing view gives null, which never equals the expected text, so the await keeps
        // waiting instead of throwing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aTeacherEditsTheNoticeForTheRoom() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee4001t", "Enterprise");
        RoomRig.Participant student = rig.participant(40001, "Sam", "s1", 0);
        room.showAnnouncementWindow();
        View window = room.getAnnouncementWindow().getView();
        rig.await(() -> "Welcome to the class".equals(shown(window, R.id.tv_announcement_notice_info)));

        window.findViewById(R.id.tv_announcement_edit_button).performClick();
        rig.await(() -> window.findViewById(R.id.et_announcement_edit_info) != null);
        // While the editor is open, the container takes the fixed height from the resource
        // dimension.
        assertEquals("the editor's fixed height", room.getResources().getDimensionPixelSize(R.dimen.live_ui_announce_dialog_height),
                window.findViewById(R.id.rl_announcement_container).getLayoutParams().height);
        ((EditText) window.findViewById(R.id.et_announcement_edit_info)).setText("Bring your slides");
        window.findViewById(R.id.tv_announcement_edit_send).performClick();

        assertEquals("Bring your slides", student.awaitFrame("announcement_change").get("content").getAsString());
        rig.await(() -> "Bring your slides".equals(shown(window, R.id.tv_announcement_notice_info)));
        // After sending, the height goes back to -1, which is MATCH_PARENT.
        assertEquals("the notice fills the window", -1, window.findViewById(R.id.rl_announcement_container).getLayoutParams().height);

        window.findViewById(R.id.announcement_exit).performClick();
        assertNull(window.getParent());
        assertNull(room.getAnnouncementWindow());
    }

    @Test
    public void aStudentOnlyReadsIt() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee4001", "Enterprise");
        room.showAnnouncementWindow();
        View window = room.getAnnouncementWindow().getView();
        rig.await(() -> "Welcome to the class".equals(shown(window, R.id.tv_announcement_notice_info)));
        // A student's window hides the edit button, so the editor cannot be opened.
        assertEquals(View.GONE, window.findViewById(R.id.tv_announcement_edit_button).getVisibility());
    }
}
