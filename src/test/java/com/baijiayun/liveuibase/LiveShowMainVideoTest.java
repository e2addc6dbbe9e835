/*
 * Checks the live-show room's main video panel in room 61001 against a room rig, using RtcSpeaker
 * to publish a remote speaker into the room. start grants camera and microphone permissions to the
 * application before the rig exists. stop destroys any published speaker before stopping the rig.
 * The video helper walks the panel's VideoLayer and finds a speaker's container by user name. The
 * tests use it to wait for that container and then inspect it.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.Camera2Capturer;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.liveshow.ui.LiveShowRoomActivity;
import com.baijiayun.liveshow.ui.mainvideopanel.StudentVideoMenuDialogFragment;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoContainer;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer;
import com.google.gson.JsonObject;

import java.time.Duration;

import liveserver.RtcSpeaker;

import org.jaltavia.sdk.adapter.vloudcore.VloudRTC2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-show room's main video panel: the speakers' videos, and a teacher's menu of a student's video. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowMainVideoTest {
    private RoomRig rig;
    /**
     * Set only by the test that publishes a remote speaker; otherwise it stays null and stop skips
     * it.
     */
    private VloudRTC2 speaker;

    @Before
    public void start() throws Exception {
        // Robolectric's shadow application grants both permissions, so the room's use of the
        // camera and microphone is not refused.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        rig = new RoomRig("/liveshow-room-rooms.json");
    }

    @After
    public void stop() {
        if (speaker != null) {
            speaker.destroy();
        }
        rig.stop();
    }

    private LiveShowRoomActivity enter(String code) throws Exception {
        LiveShowRoomActivity room = (LiveShowRoomActivity) rig.startByCode(LiveShowRoomActivity.class, code, "Ann");
        rig.settle();
        return room;
    }

    /** The video of this user in the panel, or null. */
    private static VideoContainer video(LiveShowRoomActivity room, String name) {
        // Every child of the layer is cast to VideoContainer; containers with a null media model
        // are skipped, and the first name match is returned.
        VideoLayer layer = room.findViewById(com.baijiayun.liveshow.ui.R.id.videoLayer);
        for (int i = 0; i < layer.getChildCount(); i++) {
            VideoContainer video = (VideoContainer) layer.getChildAt(i);
            if (video.getMediaModel() != null && name.equals(video.getMediaModel().getUser().getName())) {
                return video;
            }
        }
        return null;
    }

    @Test
    public void theTeachersVideoShowsInAStudentsMainVideoPanel() throws Exception {
        LiveShowRoomActivity room = enter("lsr01");
        // The teacher participant's id is read from the user object it joined with, so the speaker
        // publishes as that user.
        String lee = rig.participant(61001, "Lee", "t1", 1).user.get("id").getAsString();
        speaker = RtcSpeaker.publish(rig.server, 61001, lee, room);
        rig.await(() -> {
            // Each poll advances the main looper by 100 ms so work posted to the main thread runs
            // before the container is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            VideoContainer video = video(room, "Lee");
            // The container counts only once its first child is a SurfaceViewRenderer whose last
            // colour equals Camera2Capturer.BACK_COLOR, not merely once the container exists.
            return video != null && video.getChildAt(0) instanceof SurfaceViewRenderer
                    && ((SurfaceViewRenderer) video.getChildAt(0)).getLastColor() == Camera2Capturer.BACK_COLOR;
        });
        // In the student's panel the teacher's video is a remote one.
        assertFalse(video(room, "Lee").isLocalVideo());
    }

    @Test
    public void aTeacherClosesAStudentsVideoFromItsMenu() throws Exception {
        LiveShowRoomActivity room = enter("lsr01t");
        RoomRig.Participant sam = rig.participant(61001, "Sam", "s1", 0);
        JsonObject media = new JsonObject();
        media.addProperty("audio_on", true);
        media.addProperty("video_on", true);
        // Publishing with audio and video on is what puts the student's container into the
        // teacher's panel.
        sam.send("media_publish", media);
        rig.await(() -> video(room, "Sam") != null);
        // Clicking the container opens the teacher's menu for that student as a dialog fragment
        // found by its tag.
        video(room, "Sam").performClick();
        rig.settle();
        View menu = room.getSupportFragmentManager().findFragmentByTag("StudentVideoMenuDialogFragment").requireView();
        assertEquals("Sam", ((TextView) menu.findViewById(com.baijiayun.liveshow.ui.R.id.student_video_menu_user_name_tv)).getText().toString());
        menu.findViewById(com.baijiayun.liveshow.ui.R.id.student_video_menu_close_button).performClick();
        JsonObject control = sam.awaitFrame("media_remote_control");
        // The remote control frame the student receives must have both audio_on and video_on
        // false; either being true fails.
        assertFalse(control.get("audio_on").getAsBoolean() || control.get("video_on").getAsBoolean());
        rig.settle();
        // After settling the menu has been dismissed, so its tag no longer finds a fragment.
        assertEquals(null, room.getSupportFragmentManager().findFragmentByTag("StudentVideoMenuDialogFragment"));
    }

    @Test
    public void theTeachersOwnCameraTakesThePanelOnceTheClassStarts() throws Exception {
        LiveShowRoomActivity room = enter("lsr01t");
        // The class is started through the view model, not the button.
        room.getRouterViewModel().liveRoom.requestClassStart();
        VideoLayer layer = room.findViewById(com.baijiayun.liveshow.ui.R.id.videoLayer);
        // Waits until the server counts one active media user and the layer holds one container,
        // then settles before the container is read.
        rig.await(() -> rig.server.media.activeUsers(61001).size() == 1 && layer.getChildCount() == 1);
        rig.settle();
        VideoContainer own = (VideoContainer) layer.getChildAt(0);
        assertEquals(1, layer.getChildCount());
        // The single container's first child is the recorder's own preview view, so the teacher's
        // local camera fills the panel.
        assertEquals(room.getRouterViewModel().liveRoom.getRecorder().getPreview(), own.getChildAt(0));
    }
}
