/*
 * The single test grants camera and microphone permissions before the rig starts. The host enters
 * room 40001 by code, and the main video panel fragment is found. A teacher participant then
 * publishes through RtcSpeaker, whose listener records stream, audio and leave events as strings.
 * The test waits until the panel's main item shows the speaker's video. It then attaches, detaches
 * and quits through the host's recorder and room, waiting for each effect to appear in that list.
 * The @After destroys the speaker before stopping the rig.
 */
package com.baijiayun.liveuibase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.Camera2Capturer;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment;
import com.baijiayun.liveuibase.speaklist.item.RemoteItem;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import liveserver.RtcSpeaker;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rooms' media through the RTC SDK: a speaker's camera reaches the other users' items, and
 * what the user's recorder publishes (and mutes, and stops at the leave) reaches the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcMediaTest {

    private RoomRig rig;
    private VloudRTC2 speaker;

    @After
    public void stop() {
        speaker.destroy();
        rig.stop();
    }

    /** Whether the main video item is the speaker's, showing their back camera (the capture's clock runs on). */
    private static boolean showsSpeaker(BaseMainVideoFragment panel) {
        // Idles the looper 100 ms on each check, so captured frames keep arriving while await
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The main item is reached through the placeholder item's router listener; it is a
        // RemoteItem only when a remote user's video fills the main slot.
        Object item = panel.getPlaceholderItem().getRouterListener().getMainVideoItem();
        return item instanceof RemoteItem
                && ((SurfaceViewRenderer) ((RemoteItem) item).getVideoView()).getLastColor() == Camera2Capturer.BACK_COLOR;
    }

    @Test
    public void theSpeakersVideoReachesTheRoomAndTheUsersMediaReachesTheSpeaker() throws Exception {
        // Granted before the rig builds the activity, so the recorder has both permissions when it
        // is used.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        rig = new RoomRig();
        Activity room = rig.enterByCode("ee4001", "Enterprise");
        LiveRoom liveRoom = ((LiveRoomActivity) room).getRouterViewModel().getLiveRoom();
        // settle lets the room's fragments attach before the panel is looked up among them.
        rig.settle();
        BaseMainVideoFragment panel = (BaseMainVideoFragment) ((FragmentActivity) room).getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof BaseMainVideoFragment).findFirst().orElseThrow();

        // Lee's user id as the server returned it, under which the speaker publishes.
        String lee = rig.participant(40001, "Lee", "t1", 1).user.get("id").getAsString();
        speaker = RtcSpeaker.publish(rig.server, 40001, lee, room);
        // A copy-on-write list, so the listener can add events while the test thread reads them,
        // without locking.
        List<String> seen = new CopyOnWriteArrayList<>();
        speaker.setListener(new BRTCListener() {
            @Override public void onStreamAdd(String userId, int mediaType) { seen.add("stream " + userId + " " + mediaType); }

            @Override public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason, long ts) {
                seen.add("audio " + userId + " " + state);
            }

            @Override public void onRemoteUserLeaveRoom(String userId, int reason) { seen.add("left " + userId); }
        });
        rig.await(() -> showsSpeaker(panel));

        // The host's user id, which the speaker's events carry for the host.
        String ann = liveRoom.getCurrentUser().getUserId();
        liveRoom.getRecorder().attachAudio();
        liveRoom.getRecorder().attachVideo();
        // Both attaches must reach the speaker: a stream-add for the host with media type 2, and
        // its audio being decoded.
        rig.await(() -> seen.contains("stream " + ann + " 2") && seen.contains("audio " + ann + " BRTCRemoteAudioStateDecoding"));
        // Detaching only the audio must make the speaker's audio state for the host turn to
        // stopped.
        liveRoom.getRecorder().detachAudio();
        rig.await(() -> seen.contains("audio " + ann + " BRTCRemoteAudioStateStopped"));
        // Both outcomes of the quit are ignored; the leave is checked from the speaker's side.
        liveRoom.quitRoom().subscribe(done -> { }, error -> { });
        rig.await(() -> seen.contains("left " + ann));
    }
}
