/*
 * Checks the shared web page from both sides. In the first test the app, as teacher, publishes and
 * takes back a page while a server participant receives web_page_info. In the second, a server
 * participant publishes as teacher and the app, entering as a student, loads the page. Server
 * state is read through WebPage.of for room 40101, and the app's loaded page comes from the shadow
 * of the browser window's WebView. Each test starts a fresh RoomRig over toolbox-rooms.json.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.google.gson.JsonObject;

import liveserver.WebPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared web page: a teacher publishes a page from the window that the toolbox's web page
 * entry opens, and the room's students get it; a student who comes in later sees the page that is
 * open, and the window closes when the teacher takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig("/toolbox-rooms.json");
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static String lastLoadedUrl(LiveRoomActivity room) {
        WebView webView = room.findViewById(R.id.window_publish_browser_web_view);
        // Returns null while the browser window is closed, because its WebView is then not in the
        // activity.
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void aTeacherPublishesAPageThatTheStudentsGet() throws Exception {
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101t", "Enterprise");
        // Kim joins room 40101 as a student to receive the published frame.
        RoomRig.Participant kim = rig.participant(40101, "Kim", "s2", 0);
        // As the toolbox's web page entry opens it.
        room.openBrowserWindow(true);
        rig.settle();
        // The full-screen icon: the window fills the screen.
        room.findViewById(R.id.bjy_base_window_title2_full).performClick();
        rig.settle();
        // Full screen means the window's height equals that of the activity's content view.
        assertEquals(room.findViewById(android.R.id.content).getHeight(), room.getBrowserWindow().getView().getHeight());
        assertEquals("Publish", ((TextView) room.findViewById(R.id.window_publish_browser_btn_publish)).getText().toString());
        ((EditText) room.findViewById(R.id.window_publish_browser_et_url)).setText("example.com/lesson");
        room.findViewById(R.id.window_publish_browser_btn_publish).performClick();

        JsonObject page = kim.awaitFrame("web_page_info");
        assertEquals("https://example.com/lesson", page.get("url").getAsString());
        // Status 1 is the published state; taking the page back sets it to 0, as awaited below.
        assertEquals(1, page.get("status").getAsInt());
        assertEquals(page.get("url"), WebPage.of(rig.server, 40101).get("url"));
        rig.await(() -> "https://example.com/lesson".equals(lastLoadedUrl(room)));
        // After publishing, the same button reads Take back, and clicking it again takes the page
        // back.
        assertEquals("Take back", ((TextView) room.findViewById(R.id.window_publish_browser_btn_publish)).getText().toString());

        room.findViewById(R.id.window_publish_browser_btn_publish).performClick();
        rig.await(() -> WebPage.of(rig.server, 40101).get("status").getAsInt() == 0);
        rig.await(() -> "Publish".equals(((TextView) room.findViewById(R.id.window_publish_browser_btn_publish)).getText().toString()));
    }

    @Test
    public void aStudentSeesTheOpenPageUntilTheTeacherTakesItBack() throws Exception {
        // The teacher publishes before the app enters, so the student must get the page that is
        // already open when it joins.
        RoomRig.Participant teacher = rig.participant(40101, "Lee", "t1", 1);
        JsonObject page = new JsonObject();
        page.addProperty("id", "t1");
        page.addProperty("url", "https://example.com/quiz");
        page.addProperty("status", 1);
        page.addProperty("allow_operate", 0);
        page.addProperty("action_type", 0);
        teacher.send("web_page_req", page.deepCopy());
        // Waiting for the teacher's own web_page_info makes sure the server holds the page before
        // the student enters.
        teacher.awaitFrame("web_page_info");

        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("tb4101", "Enterprise");
        rig.await(() -> "https://example.com/quiz".equals(lastLoadedUrl(room)));
        assertNotNull(room.getBrowserWindow());
        // The publish button's grandparent holds the publish controls and is gone for a student.
        assertEquals("students get no publish controls", View.GONE,
                ((View) room.findViewById(R.id.window_publish_browser_btn_publish).getParent().getParent()).getVisibility());

        // The same page with status 0 takes it back; the student's browser window closes and its
        // WebView leaves the activity.
        page.addProperty("status", 0);
        teacher.send("web_page_req", page);
        rig.await(() -> room.getBrowserWindow() == null);
        assertNull(room.findViewById(R.id.window_publish_browser_web_view));
    }
}
