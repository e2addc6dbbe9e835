/*
 * Drives RtcEngineImpl, through its IRtcEngineEventHandler, against a VloudRTC2 peer in the same
 * room, with camera and microphone granted. The handler and the peer's listener each turn
 * callbacks into text lines in their own list. waitFor polls a list while pumping the main looper,
 * because callbacks arrive some time after the calls that cause them. Each test calls peerJoins
 * first, so the peer is already in the room and sending preview before the engine joins; tearDown
 * destroys the engine and, when one was made, the peer.
 */
package org.jaltavia.io.agora.rtc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baijiayun.Camera2Capturer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jaltavia.io.agora.rtc.IRtcEngineEventHandler;
import org.jaltavia.io.agora.rtc.video.VideoCanvas;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.BRTCRoomConfig;
import org.jaltavia.sdk.adapter.BRTCVideoCanvas;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC2;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcEngineImplTest {
    /**
     * Built once per test instance; peerJoins sets its content view so the peer's preview has a
     * laid-out parent.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Copy-on-write lists, so that callbacks appending from other threads and the test reading the
     * list do not clash.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> peerEvents = new CopyOnWriteArrayList<>();
    private RtcEngineImpl engine;
    private VloudRTC2 peer;

    /**
     * Each callback records exactly one line, and waitFor matches whole lines, so the text built
     * here and the strings in the tests must agree.
     */
    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override public void onJoinChannelSuccess(String channel, int uid, int elapsed) { events.add("joined " + channel + " as " + uid); }

        @Override public void onUserJoined(int uid, int elapsed) { events.add("user " + uid); }

        @Override public void onUserOffline(int uid, int reason) { events.add("offline " + uid); }

        @Override public void onLeaveChannel(RtcStats stats) { events.add("left"); }
    };

    @Before
    public void setUp() {
        // Granted before the engine is created, and so before any join or preview in the tests.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        engine = new RtcEngineImpl(activity, "app", handler);
    }

    @After
    public void tearDown() {
        // The engine is always destroyed; the peer only when peerJoins created it.
        engine.doDestroy();
        if (peer != null) {
            peer.destroy();
        }
    }

    /** Another phone in the room, sending its front camera. */
    private void peerJoins(String userId) {
        // Uses the same app id as the engine and the room class1 that the tests join, so both end
        // up in one room; only the last peer created is kept for tearDown.
        peer = VloudRTC2.createVloudRTC(activity, new BRTCRoomConfig(new BRTCDef.BRTCParams("app", "class1", userId, "sign")));
        peer.setListener(new BRTCListener() {
            @Override public void onRemoteUserEnterRoom(String userId) { peerEvents.add("user " + userId); }

            @Override public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason, long ts) {
                peerEvents.add("audio " + userId + " " + state);
            }
        });
        peer.init();
        peer.joinRoom();
        BRTCVideoCanvas preview = new BRTCVideoCanvas(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(preview, 320, 180);
        activity.setContentView(root);
        // Preview goes to a view inside the activity's layout; idle then runs the main-thread work
        // this queues.
        peer.startLocalPreview(true, preview.getAdaptCanvas());
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void waitFor(List<String> lines, String line) throws InterruptedException {
        // At most 50 rounds of a 20 ms sleep plus a looper idle, about one second of real time,
        // before the assertion fails and prints the lines seen so far.
        for (int i = 0; i < 50 && !lines.contains(line); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(lines + " lacks " + line, lines.contains(line));
    }

    @Test
    public void joiningAChannelShowsTheOtherUserAndMutesTheMicrophoneForThem() throws Exception {
        peerJoins("2002");
        engine.enableVideo();
        // With uid 1001, the handler should report the join with that uid and then the peer's user
        // 2002, while the peer sees 1001 arrive and its audio start decoding.
        engine.joinChannel("token", "class1", null, 1001);
        waitFor(events, "joined class1 as 1001");
        waitFor(events, "user 2002");
        waitFor(peerEvents, "user 1001");
        waitFor(peerEvents, "audio 1001 BRTCRemoteAudioStateDecoding");

        BRTCSurfaceViewRenderer remote = new BRTCSurfaceViewRenderer(activity);
        // Zero is the expected success code; the remote view is then polled until its last drawn
        // colour is the front camera's colour, which shows the peer's video reaches it.
        assertEquals(0, engine.setupRemoteVideo(new VideoCanvas(remote, VideoCanvas.RENDER_MODE_HIDDEN, 2002)));
        for (int i = 0; i < 50 && remote.getLastColor() != Camera2Capturer.FRONT_COLOR; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Camera2Capturer.FRONT_COLOR, remote.getLastColor());

        // The mute must reach the peer as a stopped audio state before the engine leaves.
        engine.muteLocalAudioStream(true);
        waitFor(peerEvents, "audio 1001 BRTCRemoteAudioStateStopped");
        engine.leaveChannel();
        waitFor(events, "left");
    }

    @Test
    public void aChannelJoinedWithUidZeroGetsAnEightDigitUser() throws Exception {
        peerJoins("2002");
        // Uid zero leaves the choice of user id to the engine.
        engine.joinChannel("token", "class1", null, 0);
        // Polls for any join line, since the exact uid is not known in advance.
        for (int i = 0; i < 50 && events.stream().noneMatch(e -> e.startsWith("joined")); i++) {
            Thread.sleep(20);
            idle();
        }
        // An empty fallback makes the matches assertion below fail with an empty message instead
        // of throwing.
        String joined = events.stream().filter(e -> e.startsWith("joined")).findFirst().orElse("");
        assertTrue(joined, joined.matches("joined class1 as \\d{8}"));
        // For example "joined class1 as 12345678" loses its 17-character prefix and leaves
        // "12345678", which the peer must report as a user.
        waitFor(peerEvents, "user " + joined.substring("joined class1 as ".length()));
    }
}
