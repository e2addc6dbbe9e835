/*
 * Checks what happens to the main video when the user leaves the room. Each test sets the overlay
 * permission through the settings shadow, enters the enterprise room and gets the teacher's video
 * into the main video fragment. It then calls Activity's performUserLeaving to act as the user
 * leaving. The video view's parent is what gets checked: with the permission on, the video moves
 * into a view with the video_container id and returns to its first parent on back. With the
 * permission off, it stays put and a dialog appears.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live room's picture-in-picture: leaving the app floats the main video (the settings'
 * automatic picture-in-picture is on by default) until the floating window's back button; without
 * the overlay permission the room asks for it and the video stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureInPictureTest {

    /**
     * A new rig per test, using its default rooms.
     */
    private RoomRig rig;

    @Before
    public void start() throws Exception {
        rig = new RoomRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** The enterprise room with the teacher's video in the main video place. */
    private View presenterVideo(LiveRoomActivity room) throws Exception {
        // The teacher joins room 40001, and the publish is sent only once the server lists a
        // presenter for that room.
        RoomRig.Participant teacher = rig.participant(40001, "Lee", "t1", 1);
        rig.await(() -> !rig.server.media.presenter(40001).isEmpty());
        JsonObject media = new JsonObject();
        media.addProperty("audio_on", true);
        media.addProperty("video_on", true);
        teacher.send("media_publish", media);
        // Finds the main video fragment among the activity's fragments; orElseThrow fails the test
        // if there is none, and the video counts as shown once the fragment's container has
        // exactly one child.
        BaseMainVideoFragment panel = (BaseMainVideoFragment) ((FragmentActivity) room).getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof BaseMainVideoFragment).findFirst().orElseThrow();
        rig.await(() -> panel.getVideoContainer().getChildCount() == 1);
        return panel.getVideoContainer().getChildAt(0);
    }

    @Test
    public void leavingTheAppFloatsTheMainVideoUntilBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001", "Enterprise");
        View video = presenterVideo(room);
        // The parent before leaving is kept so the tests can check where the video ends up.
        View place = (View) video.getParent();

        // performUserLeaving is not public, so it is called by reflection on Activity.
        ReflectionHelpers.callInstanceMethod(Activity.class, room, "performUserLeaving");
        rig.await(() -> room.getRouterViewModel().isInPiP());
        assertEquals(R.id.video_container, ((View) video.getParent()).getId());

        // The back button is looked up from the video's own root view, since it sits in the
        // floating window around the video.
        video.getRootView().findViewById(R.id.back_iv).performClick();
        rig.await(() -> video.getParent() == place);
        assertFalse(room.getRouterViewModel().isInPiP());
    }

    @Test
    public void withoutTheOverlayPermissionTheRoomAsksAndTheVideoStays() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        LiveRoomActivity room = (LiveRoomActivity) rig.enterByCode("ee4001", "Enterprise");
        View video = presenterVideo(room);
        View place = (View) video.getParent();

        ReflectionHelpers.callInstanceMethod(Activity.class, room, "performUserLeaving");
        // The latest dialog is taken as the room's request for the permission; the video's parent
        // and the PiP flag must be unchanged.
        rig.await(() -> ShadowDialog.getLatestDialog() != null);
        assertSame(place, video.getParent());
        assertFalse(room.getRouterViewModel().isInPiP());
    }
}
