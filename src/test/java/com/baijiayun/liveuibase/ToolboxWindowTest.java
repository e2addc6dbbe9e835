/*
 * Opens the toolbox of a LiveEERoomActivity through its menu button, taps entries by their shown
 * text, and checks which window the activity holds afterwards. entries reads the entry views from
 * the first child of the toolbox window's title content, and tap clicks the first entry whose text
 * matches, failing the test when none does. Each test runs on a fresh RoomRig over ee-rooms.json;
 * ee6001t enters as the teacher and ee6001 as the student.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.liveuibase.toolbox.ToolboxWindow;
import com.baijiayun.liveuiee.LiveEERoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The enterprise room's toolbox: the teacher's toolbox button opens it, and an entry closes it and
 * opens its window (roll call, web page); the entries by role.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxWindowTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/ee-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** The texts of the toolbox's entries. */
    private static List<TextView> entries(LiveEERoomActivity room) {
        List<TextView> entries = new ArrayList<>();
        // Assumes the content's first child is the grid and that each of its children is a
        // TextView; any other layout makes these casts throw.
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.getToolboxWindow().getView()
                .findViewById(R.id.bjy_base_window_title_content)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            entries.add((TextView) grid.getChildAt(i));
        }
        return entries;
    }

    private static void tap(LiveEERoomActivity room, String entry) {
        for (TextView view : entries(room)) {
            if (view.getText().toString().equals(entry)) {
                view.performClick();
                return;
            }
        }
        // An unknown entry fails the test with its name instead of tapping nothing.
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void theTeacherOpensTheRollCallAndTheWebPageFromTheToolbox() throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        room.findViewById(R.id.menu_toolbox_iv).performClick();
        rig.settle();
        assertNotNull(room.getToolboxWindow());
        tap(room, "Roll call");
        rig.settle();
        // Choosing an entry clears the activity's toolbox window, and the roll call window it
        // opens is attached to a parent.
        assertNull(room.getToolboxWindow());
        assertNotNull(room.getAdminRollCallWindow());
        assertNotNull(room.getAdminRollCallWindow().getView().getParent());

        room.findViewById(R.id.menu_toolbox_iv).performClick();
        // The tap follows the menu click without a settle, since the entries can be read right
        // after the click.
        tap(room, "Web page");
        rig.settle();
        assertNull(room.getToolboxWindow());
        assertNotNull(room.getBrowserWindow().getView().getParent());
    }

    /** A teacher has the six entries and the close icon closes the toolbox; a student has no toolbox button and no entries. */
    @Test
    public void theEntriesFollowTheRole() throws Exception {
        LiveEERoomActivity teacher = (LiveEERoomActivity) rig.enterByCode("ee6001t", "Enterprise");
        rig.settle();
        teacher.findViewById(R.id.menu_toolbox_iv).performClick();
        List<String> texts = new ArrayList<>();
        for (TextView view : entries(teacher)) {
            texts.add(view.getText().toString());
        }
        // The comparison is ordered, so it checks the entries in grid order too.
        assertEquals(List.of("Answerer", "Timer", "Roll call", "Lottery", "Responder", "Web page"), texts);
        teacher.getToolboxWindow().getView().findViewById(R.id.bjy_base_window_title_close).performClick();
        assertNull(teacher.getToolboxWindow());
        teacher.finish();
        rig.settle();

        LiveEERoomActivity student = (LiveEERoomActivity) rig.enterByCode("ee6001", "Enterprise");
        rig.settle();
        assertEquals(View.GONE, student.findViewById(R.id.menu_toolbox_iv).getVisibility());
        // getEnableArray is read directly because the student has no toolbox button; every flag
        // must be false for the student's live room.
        for (boolean enabled : ToolboxWindow.getEnableArray(student.getRouterViewModel().getLiveRoom(), true)) {
            assertFalse(enabled);
        }
    }
}
