/*
 * Each test starts with the host entered into room 20001 by join code, and a teacher participant
 * who has sent one chat message. Setup waits until the chat list's adapter holds exactly that one
 * item. openReport lays the list out so its first child exists, long-presses the message body,
 * picks the report entry from the popup menu and waits for the report dialog. submit ticks the
 * first reason and taps submit. The tests then read the server's report store for the room and the
 * latest toast.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.chat.ChatMessageAdapter;
import com.baijiayun.liveuibase.widgets.dialog.ReportDialog;
import com.google.gson.JsonObject;

import java.time.Duration;

import liveserver.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a chat message: a student long-presses the teacher's message, picks the report in the
 * chat's menu, checks a reason and submits; the server keeps the report (or refuses one about a
 * message taken back), the dialog closes and a toast tells how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The room the teacher joins. It must be the room that join code ee2001 enters, because the
     * message reaches the host's list and reports are looked up by this id.
     */
    private static final long ROOM = 20001;
    private RoomRig rig;
    private Activity room;
    private RoomRig.Participant teacher;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/live-rooms.json");
        room = rig.enterByCode("ee2001", "Enterprise");
        // Type 1 makes this participant the teacher; the rig returns it only after its socket gets
        // the login response.
        teacher = rig.participant(ROOM, "Lee", "t1", 1);
        JsonObject message = new JsonObject();
        message.addProperty("content", "buy my course");
        teacher.send("message_send", message);
        // Waits for exactly one item, so the list's first child used by openReport is the
        // teacher's message. list() can still be null before the room's layout is inflated.
        rig.await(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private RecyclerView list() {
        return room.findViewById(R.id.chat_recycler_view);
    }

    /** Long-presses the message and picks the report in its menu; the report dialog opens. */
    private ReportDialog openReport() throws Exception {
        RecyclerView list = list();
        // The list is measured and laid out by hand, or it has no child views and getChildAt(0)
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View body = ((ChatMessageAdapter.TextViewHolder) list.getChildViewHolder(list.getChildAt(0))).getChatMessageView();
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with no up. Idling the main looper for a second lets the
        // long-press timeout fire and show the menu.
        body.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu is the most recent popup window, and its content is a ListView of string items.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Matches the entry by its localized string, so the test does not depend on the item's
            // position in the menu.
            if (room.getString(R.string.bjy_base_chat_report).equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
            }
        }
        rig.await(() -> ShadowDialog.getLatestDialog() instanceof ReportDialog);
        return (ReportDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Checks only the first reason checkbox; the success test expects that reason's text as the
     * first entry of the report's reasons array.
     */
    private static void submit(ReportDialog dialog) {
        ((CheckBox) ((android.view.ViewGroup) dialog.findViewById(R.id.bjy_base_dialog_report_reasons)).getChildAt(0)).performClick();
        dialog.findViewById(R.id.bjy_base_dialog_report_submit).performClick();
    }

    @Test
    public void aStudentReportsTheTeachersMessage() throws Exception {
        ReportDialog dialog = openReport();
        submit(dialog);

        // The report reaches the server asynchronously, so the test polls the room's store rather
        // than reading it at once.
        rig.await(() -> rig.server.report.of(ROOM).size() == 1);
        JsonObject report = rig.server.report.of(ROOM).get(0);
        assertEquals("buy my course", report.getAsJsonObject("message").get("content").getAsString());
        assertEquals("广告", report.getAsJsonArray("reasons").get(0).getAsString());
        assertFalse(dialog.isShowing());
        rig.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMessageTakenBackCannotBeReported() throws Exception {
        ReportDialog dialog = openReport();
        JsonObject revoke = new JsonObject();
        // Revokes the only message by the id the server gave it, while the dialog stays open, so
        // the report is made on a message that no longer exists.
        revoke.addProperty("message_id", Chat.messages(rig.server, ROOM).get(0).get("id").getAsString());
        teacher.send("message_revoke", revoke);
        // Waits until the server has dropped the message, so the submit below surely targets a
        // revoked one.
        rig.await(() -> Chat.messages(rig.server, ROOM).isEmpty());
        submit(dialog);

        rig.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps no report for the revoked message, yet the dialog closes just as it
        // does on success.
        assertTrue(rig.server.report.of(ROOM).isEmpty());
        assertFalse(dialog.isShowing());
    }
}
