/*
 * Checks which item fills the main video panel as rooms are joined. Each test enters a room
 * through a default rig and finds the activity's BaseMainVideoFragment. The presenter is simulated
 * by a teacher socket that joins, sends media_publish frames, and closes. The server's media
 * record supplies the presenter and the active publishers, and the same presenter check runs on a
 * room entered by signature and one entered by code.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment;
import com.baijiayun.liveuibase.speaklist.item.LocalItem;
import com.baijiayun.liveuibase.speaklist.item.RemoteItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main video panel in the rooms as the app joins them: the placeholder until the presenter
 * publishes, then the presenter's item; and the presenter's own camera at class start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainVideoTest {

    private RoomRig rig;

    @Before
    public void start() throws Exception {
        // The rig is built without a fixture path; the rooms used here are 40001 and 40002.
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static BaseMainVideoFragment panel(Activity room) {
        // Takes the first fragment of that type; orElseThrow fails the test at once when the
        // activity has none.
        return (BaseMainVideoFragment) ((FragmentActivity) room).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BaseMainVideoFragment).findFirst().orElseThrow();
    }

    private static String name(View item) {
        // The same name view is read both from video items and from the placeholder's own view.
        return ((TextView) item.findViewById(R.id.item_local_speaker_name)).getText().toString();
    }

    private static void publish(RoomRig.Participant teacher, boolean on) {
        JsonObject media = new JsonObject();
        // Audio and video are switched together, so one call both starts and stops publishing.
        media.addProperty("audio_on", on);
        media.addProperty("video_on", on);
        teacher.send("media_publish", media);
    }

    /** The placeholder shows, the teacher publishes: their item takes the video place; they stop: the placeholder again. */
    private void followsThePresenter(Activity room, long roomId) throws Exception {
        // settle lets the room finish entering, so the panel exists and has bound its placeholder.
        rig.settle();
        BaseMainVideoFragment panel = panel(room);
        assertEquals(View.VISIBLE, panel.getPlaceholderContainer().getVisibility());
        assertEquals(0, panel.getVideoContainer().getChildCount());

        RoomRig.Participant teacher = rig.participant(roomId, "Lee", "t1", 1);
        // Publishing only after the server has named a presenter means the media frame comes from
        // the presenter.
        rig.await(() -> !rig.server.media.presenter(roomId).isEmpty());
        publish(teacher, true);
        rig.await(() -> panel.getVideoContainer().getChildCount() == 1);
        assertEquals("Lee", name(panel.getVideoContainer().getChildAt(0)));
        // A remote publisher fills the container with one child and becomes the router's main
        // video item.
        assertTrue(panel.getPlaceholderItem().getRouterListener().getMainVideoItem() instanceof RemoteItem);

        publish(teacher, false);
        rig.await(() -> panel.getVideoContainer().getChildCount() == 0);
        // Once publishing stops, the container empties and the router's main item is the
        // placeholder again.
        assertTrue(panel.getPlaceholderItem().getRouterListener().getMainVideoItem().isPlaceholderItem());
        assertEquals(View.VISIBLE, panel.getPlaceholderContainer().getVisibility());
    }

    @Test
    public void theTripleRoomShowsThePlaceholderThenThePresenter() throws Exception {
        followsThePresenter(rig.enterBySign(40002, "Triple", "Bob", "s1", 0), 40002);
    }

    @Test
    public void theEnterpriseRoomShowsThePlaceholderThenThePresenter() throws Exception {
        // Code "ee4001" belongs to room 40001, the id the checks read from the server.
        followsThePresenter(rig.enterByCode("ee4001", "Enterprise"), 40001);
    }

    /** The teacher who presents, entering a class that has started: their microphone and camera come on, their own item shows. */
    @Test
    public void thePresenterPublishesInAStartedClass() throws Exception {
        Activity room = rig.enterByCode("ee4001t", "Enterprise");
        rig.settle();
        BaseMainVideoFragment panel = panel(room);
        // The server's presenter id must equal the app's own user id; this is why the app
        // publishes itself.
        assertEquals("the teacher presents", ((LiveRoomActivity) room).getRouterViewModel().getLiveRoom().getCurrentUser().getUserId(),
                rig.server.media.presenter(40001));
        rig.await(() -> !rig.server.media.activeUsers(40001).isEmpty());
        // The first active publisher must have both audio and video on.
        JsonObject media = rig.server.media.activeUsers(40001).get(0).getAsJsonObject();
        assertTrue(media.get("audio_on").getAsBoolean() && media.get("video_on").getAsBoolean());
        rig.await(() -> panel.getVideoContainer().getChildCount() == 1);
        // The presenter's own camera fills the panel as a LocalItem bearing the app user's name.
        assertTrue(panel.getPlaceholderItem().getRouterListener().getMainVideoItem() instanceof LocalItem);
        assertEquals("Ann", name(panel.getVideoContainer().getChildAt(0)));
    }

    private static String status(BaseMainVideoFragment panel) {
        return ((TextView) panel.getPlaceholderItem().getView().findViewById(R.id.item_status_placeholder_tv)).getText().toString();
    }

    /** The placeholder tells whether the presenter is away or only has no camera on, and names them. */
    @Test
    public void thePlaceholderTellsThePresentersState() throws Exception {
        Activity room = rig.enterBySign(40002, "Triple", "Bob", "s1", 0);
        rig.settle();
        BaseMainVideoFragment panel = panel(room);
        // Before any teacher joins, the status says the teacher is absent and the name is empty.
        assertEquals("The teacher is not in the room", status(panel));
        assertEquals("", name(panel.getPlaceholderItem().getView()));

        RoomRig.Participant teacher = rig.participant(40002, "Lee", "t1", 1);
        // Once the teacher joins without publishing, the placeholder names them with the role
        // suffix and says only that the camera is off.
        rig.await(() -> name(panel.getPlaceholderItem().getView()).equals("Lee(Teacher)"));
        assertEquals("Camera off", status(panel));

        // Closing the socket with 1000, the WebSocket normal-closure code, counts as leaving: the
        // name empties and the absent status returns.
        teacher.socket.close(1000, "bye");
        rig.await(() -> name(panel.getPlaceholderItem().getView()).isEmpty());
        assertEquals("The teacher is not in the room", status(panel));
    }
}
