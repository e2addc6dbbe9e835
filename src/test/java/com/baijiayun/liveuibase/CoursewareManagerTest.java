/*
 * Each test enters a room by code and opens the manager by posting true to actionShowPPTManager.
 * Participants on server room 70101 observe the frames the room sends, and Courseware reads the
 * server's document list. An upload goes through the more menu's popup and then through a captured
 * ACTION_GET_CONTENT request, which is answered with a file written to the cache dir. Rows are
 * found by their displayed name after forcing a layout of the list.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import liveserver.Courseware;
import liveserver.LiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The enterprise room's courseware manager (opened by the router's actionShowPPTManager): a
 * teacher uploads a file that the room's other sockets get, plays and deletes it; a student hands
 * in homework until the teacher forbids it; who may upload and delete, and what the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursewareManagerTest {

    /**
     * This server room id is shared by the participants, the server sends and hasDocument.
     */
    private static final long ROOM = 70101;
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/courseware-rooms.json");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private LiveEERoomActivity open(String code) throws Exception {
        LiveEERoomActivity room = (LiveEERoomActivity) rig.enterByCode(code, "Enterprise");
        // Setting the LiveData value opens the manager, and settle lets its views appear before
        // they are searched.
        room.getRouterViewModel().getActionShowPPTManager().setValue(true);
        rig.settle();
        return room;
    }

    /** The manager's list row that shows this text, or null. */
    private static View row(LiveEERoomActivity room, String text) {
        RecyclerView list = room.findViewById(R.id.window_course_ware_file_list_rl);
        // A RecyclerView creates no child views until it is measured and laid out, so an exact 600
        // by 800 pass is forced on each call. Rows outside that area are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_courseware_name);
            // The match is on the exact displayed text, so a homework row is found as the name
            // followed by the uploader in parentheses, as in "essay.txt (Ann)" below.
            if (name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The more menu's upload entry; the file manager it opens, if any, picks a file of this name and text. */
    private void upload(LiveEERoomActivity room, String name, String text) throws Exception {
        room.findViewById(R.id.window_course_ware_cloud_more_iv).performClick();
        // The latest popup is the one that the more-menu click just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.window_course_ware_upload).performClick();
        rig.settle();
        ShadowActivity.IntentForResult asked;
        // The loop consumes queued requests until it reaches the first GET_CONTENT request or runs
        // out of requests.
        do {
            // Past the activities started for a result before (the room itself).
            asked = shadowOf(room).getNextStartedActivityForResult();
        } while (asked != null && !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()));
        // A null request leaves the upload unanswered, so a refused upload ends here without
        // writing a file.
        if (asked != null) {
            // The file is written to disk so that the returned file Uri can be read, and its name
            // and text become the document.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            // The Uri is delivered as the result intent's data with RESULT_OK, as a picker would
            // return it.
            shadowOf(room).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    private boolean hasDocument(String name) {
        // The check reads the server's stored list, independent of what the room displays.
        return Courseware.documents(rig.server, ROOM).stream().anyMatch(doc -> doc.get("name").getAsString().equals(name));
    }

    @Test
    public void aTeachersUploadReachesTheRoomPlaysAndIsDeleted() throws Exception {
        RoomRig.Participant student = rig.participant(ROOM, "Sam", "s1", 0);
        LiveEERoomActivity room = open("cw7101t");
        room.findViewById(R.id.window_course_ware_class_files_tv).performClick();
        rig.await(() -> row(room, "Lesson 1.pdf") != null);

        // The form feed splits the text into two pages, hence page_count 2.
        upload(room, "notes.txt", "page one\fpage two");
        JsonObject added = student.awaitFrame("doc_add").getAsJsonObject("doc");
        assertEquals("notes.txt", added.get("name").getAsString());
        assertEquals(2, added.get("page_count").getAsInt());
        // Worked example: the whiteboard is page 0 and Lesson 1 takes pages 1 to 3, so notes.txt
        // starts at page 4.
        assertEquals("after the whiteboard and Lesson 1's three pages", 4, added.get("first_page").getAsInt());
        rig.await(() -> row(room, "notes.txt") != null);

        row(room, "notes.txt").performClick();
        // Clicking the row turns the room to the document's first page, 4.
        assertEquals(4, student.awaitFrame("ppt_page").get("page").getAsInt());

        // With Lesson 1 deleted, notes.txt starts right after the whiteboard.
        row(room, "Lesson 1.pdf").findViewById(R.id.item_courseware_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        rig.await(() -> row(room, "Lesson 1.pdf") == null);
        // Earlier frames are cleared so that the next awaitFrame returns the new ppt_page and not
        // the old one.
        student.frames.clear();
        row(room, "notes.txt").performClick();
        // Worked example: with Lesson 1's three pages gone, notes.txt's first page moves from 4 to
        // 1.
        assertEquals(1, student.awaitFrame("ppt_page").get("page").getAsInt());

        row(room, "notes.txt").findViewById(R.id.item_courseware_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The delete frame carries the doc_id that the server assigned in doc_add.
        assertEquals(added.get("doc_id").getAsString(), student.awaitFrame("doc_del").get("doc_id").getAsString());
        rig.await(() -> row(room, "notes.txt") == null);
        assertFalse(hasDocument("notes.txt"));

        room.findViewById(R.id.ppt_manager_exit).performClick();
        // Exiting closes the window, and the activity drops its reference to it.
        assertNull(room.getPptManagerWindow());
    }

    @Test
    public void aStudentHandsInHomeworkUntilTheTeacherForbidsIt() throws Exception {
        RoomRig.Participant teacher = rig.participant(ROOM, "Tom", "t1", 1);
        LiveEERoomActivity room = open("cw7101");
        // A student's manager has no navigation, so the tab view is absent from the hierarchy.
        assertNull("no navigation for students", room.findViewById(R.id.window_course_ware_class_files_tv));
        assertEquals(View.GONE, room.findViewById(R.id.window_course_ware_search_container).getVisibility());

        upload(room, "essay.txt", "my essay");
        // A student's upload reaches the teacher as homework_add, not as doc_add.
        assertEquals("essay.txt", teacher.awaitFrame("homework_add").getAsJsonObject("homework").get("name").getAsString());
        rig.await(() -> row(room, "essay.txt (Ann)") != null);
        assertEquals("her own homework", View.VISIBLE, row(room, "essay.txt (Ann)").findViewById(R.id.item_courseware_delete).getVisibility());

        JsonObject forbid = new JsonObject();
        forbid.addProperty("allow", false);
        teacher.send("homework_allow_req", forbid);
        // The room hides its document controls once the teacher forbids homework.
        rig.await(() -> room.findViewById(R.id.window_course_ware_doc_operate_container).getVisibility() == View.GONE);

        // A second student sends the upload frame directly, without the hidden controls, to show
        // that the server itself refuses it.
        RoomRig.Participant other = rig.participant(ROOM, "Kim", "s2", 0);
        JsonObject late = new JsonObject();
        late.addProperty("kind", "homework");
        late.addProperty("name", "late.txt");
        late.addProperty("content", "");
        other.send("doc_upload_req", late);
        assertEquals(Courseware.CODE_NOT_ALLOWED, other.awaitFrame("courseware_refused").get("code").getAsInt());
    }

    @Test
    public void anAssistantUploadsOnlyWithTheTeachersLeave() throws Exception {
        LiveEERoomActivity room = open("cw7101a");
        // The same frame object is sent to the whole room with document_upload off, then changed
        // and sent again with it on.
        JsonObject auth = LiveServer.frame("admin_auth", null, null);
        auth.addProperty("document_upload", false);
        rig.server.send(ROOM, auth, null);
        // A non-null admin auth shows that the first setting arrived before the upload is tried.
        rig.await(() -> room.getRouterViewModel().getLiveRoom().getAdminAuth() != null);
        room.findViewById(R.id.window_course_ware_class_files_tv).performClick();
        rig.settle();

        upload(room, "a.pdf", "x");
        // With upload withheld, the room only shows a toast and the server stores nothing.
        assertEquals("You may not upload courseware", ShadowToast.getTextOfLatestToast());
        assertFalse(hasDocument("a.pdf"));

        auth.addProperty("document_upload", true);
        rig.server.send(ROOM, auth, null);
        // The test waits for the flag itself, because the auth is already non-null from the first
        // frame.
        rig.await(() -> room.getRouterViewModel().getLiveRoom().getAdminAuth().documentUpload);
        upload(room, "a.pdf", "x");
        rig.await(() -> row(room, "a.pdf") != null);
        assertTrue(hasDocument("a.pdf"));
    }

    @Test
    public void theServerRefusesOtherFilesAndStudentsDeletes() throws Exception {
        LiveEERoomActivity room = open("cw7101t");
        room.findViewById(R.id.window_course_ware_class_files_tv).performClick();
        upload(room, "tool.exe", "MZ");
        // The server refuses the file type, and the room shows the refusal text in a toast.
        rig.await(() -> "tool.exe is no document or image".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hasDocument("tool.exe"));

        RoomRig.Participant student = rig.participant(ROOM, "Sam", "s1", 0);
        JsonObject delete = new JsonObject();
        delete.addProperty("doc_id", "1");
        // The student sends the delete directly, and Lesson 1.pdf must still be stored after the
        // refusal.
        student.send("doc_del_req", delete);
        assertEquals(Courseware.CODE_NOT_ALLOWED, student.awaitFrame("courseware_refused").get("code").getAsInt());
        assertTrue(hasDocument("Lesson 1.pdf"));
    }

    @Test
    public void theCloudDiskOpensFoldersAndGoesBackUp() throws Exception {
        LiveEERoomActivity room = open("cw7101t");
        room.findViewById(R.id.window_course_ware_cloud_files_tv).performClick();
        rig.await(() -> row(room, "Slides") != null);
        // Opening a folder lists its contents and sets the title to the folder's name.
        row(room, "Slides").performClick();
        rig.await(() -> row(room, "Week 1.pptx") != null);
        assertEquals("Slides", ((TextView) room.findViewById(R.id.ppt_manager_title)).getText().toString());

        // The first back returns to the disk's root titled "Cloud disk"; the second leaves the
        // disk for the navigation.
        room.findViewById(R.id.ppt_manager_back).performClick();
        rig.await(() -> row(room, "Old notes.pdf") != null);
        assertEquals("Cloud disk", ((TextView) room.findViewById(R.id.ppt_manager_title)).getText().toString());
        room.findViewById(R.id.ppt_manager_back).performClick();
        assertNotNull("back to the navigation", room.findViewById(R.id.window_course_ware_class_files_tv));
    }
}
