/*
 * Runs several VloudRTC2 engines in one room and checks what each app listener is told: joins and
 * leaves, streams, first frames, audio state, SEI messages, screen sharing, a user joining twice
 * and a refused camera. join creates, initialises and joins an engine and idles the main looper,
 * so events the join causes are already recorded when it returns. waitFor and waitForColor poll
 * for slower events. Every engine made is kept and destroyed in tearDown.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baijiayun.Camera2Capturer;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.SurfaceViewRenderer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.BRTCRoomConfig;
import org.jaltavia.sdk.adapter.BRTCVideoCanvas;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VloudRTC2Test {
    /**
     * Every engine from join, destroyed in tearDown even when a test fails midway.
     */
    private final List<VloudRTC2> engines = new CopyOnWriteArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * view() adds its canvases here; tests that need laid-out views set this as the activity's
     * content.
     */
    private final LinearLayout root = new LinearLayout(activity);

    /** What an app's listener was told, one line per event. */
    static class Events extends BRTCListener {
        /**
         * Copy-on-write, so that lines appended from other threads and the test reading the list
         * do not clash.
         */
        final List<String> lines = new CopyOnWriteArrayList<>();

        @Override public void onEnterRoom(long useTime) { lines.add("enter"); }

        @Override public void onExitRoom(int reason) { lines.add("exit " + reason); }

        @Override public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) { lines.add("error " + errCode); }

        @Override public void onRemoteUserEnterRoom(String userId) { lines.add("joined " + userId); }

        @Override public void onRemoteUserLeaveRoom(String userId, int reason) { lines.add("left " + userId + " " + reason); }

        @Override public void onStreamAdd(String userId, int mediaType) { lines.add("stream " + userId + " " + mediaType); }

        @Override public void onFirstVideoFrame(String userId, BRTCDef.BRTCVideoStreamType type, int width, int height) {
            lines.add("first frame " + userId + " " + type + " " + width + "x" + height);
        }

        @Override public void onRemoteAudioChange(String userId, BRTCDef.BRTCRemoteAudioState state, BRTCDef.BRTCRemoteAudioReason reason, long ts) {
            lines.add("audio " + userId + " " + state + " " + reason);
        }

        @Override public void onRecvSEIMsg(String userId, byte[] message) {
            lines.add("sei " + userId + " " + new String(message, StandardCharsets.UTF_8));
        }

        @Override public void onScreenCaptureStarted() { lines.add("screen started"); }
    }

    /**
     * The listener is set before init and joinRoom, and the looper is idled after, so the events
     * the join causes are in the list when this returns.
     */
    private VloudRTC2 join(String userId, Events events) {
        VloudRTC2 engine = VloudRTC2.createVloudRTC(activity,
                new BRTCRoomConfig(new BRTCDef.BRTCParams("app", "room1", userId, "sign")));
        engines.add(engine);
        engine.setListener(events);
        engine.init();
        engine.joinRoom();
        idle();
        return engine;
    }

    private BRTCVideoCanvas view() {
        BRTCVideoCanvas canvas = new BRTCVideoCanvas(activity);
        root.addView(canvas, 320, 180);
        return canvas;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the engine's API thread run until the listener was told the line. */
    private static void waitFor(Events events, String line) throws InterruptedException {
        // Up to 50 rounds of a 20 ms sleep and a 100 ms looper idle, about one second of real
        // time.
        for (int i = 0; i < 50 && !events.lines.contains(line); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(events.lines + " lacks " + line, events.lines.contains(line));
    }

    /** Lets the capture thread deliver frames, until the view shows the colour. */
    private static void waitForColor(BRTCVideoCanvas canvas, int color) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            // getCanvas is null until the canvas holds a renderer, so it is checked before the
            // cast; the looper idles first so that posted draws land.
            if (canvas.getCanvas() != null && ((SurfaceViewRenderer) canvas.getCanvas().getView()).getLastColor() == color) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the view never showed colour " + Integer.toHexString(color));
    }

    @After
    public void tearDown() {
        for (VloudRTC2 engine : engines) {
            engine.destroy();
        }
    }

    private void allow(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void aSecondEngineInTheRoomSeesTheUserAndItsCameraVideo() throws Exception {
        activity.setContentView(root);
        allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Events alice = new Events();
        VloudRTC2 aliceEngine = join("alice", alice);
        BRTCVideoCanvas preview = view();
        aliceEngine.startLocalPreview(true, preview.getAdaptCanvas());
        // The preview shows the front camera's colour once frames flow; the enter and first-frame
        // lines are expected by then.
        waitForColor(preview, Camera2Capturer.FRONT_COLOR);
        assertTrue(alice.lines.contains("enter"));
        assertTrue(alice.lines.contains("first frame alice BRTCVideoStreamTypeBig 640x360"));
        // with the camera open, a zoom of one and a half is taken
        assertEquals(0, aliceEngine.setCameraZoomRatio(1.5f));

        Events bob = new Events();
        VloudRTC2 bobEngine = join("bob", bob);
        // Recorded by the time join returns, with no polling; the stream line carries media type 2
        // as reported.
        assertTrue(bob.lines.contains("joined alice"));
        assertTrue(bob.lines.contains("stream alice 2"));
        assertTrue(alice.lines.contains("joined bob"));
        BRTCVideoCanvas remote = view();
        // Stream type 0 is requested; the view must then show alice's camera colour.
        bobEngine.startRemoteView("alice", 0, remote.getAdaptCanvas());
        waitForColor(remote, Camera2Capturer.FRONT_COLOR);
        assertTrue(bob.lines.contains("first frame alice BRTCVideoStreamTypeBig 640x360"));

        // actAs("alice") comes before alice's leaveRoom, as it does before her other calls in
        // these tests.
        BRTCCoreService.actAs("alice");
        aliceEngine.leaveRoom();
        idle();
        // Reason 0 on both sides for a plain leave.
        assertTrue(alice.lines.contains("exit 0"));
        assertTrue(bob.lines.contains("left alice 0"));
    }

    @Test
    public void aDecoderSizeLimitInTheExtraParamsIsTaken() {
        // Parsing the nested decoder limit returns true, and the shared parser then reports
        // 1280x720.
        assertTrue(BRTCExtraParamsParser.getInstance().parseExtraParams(
                "{\"brtc.video.params\": {\"video_hw_decoder_limit\": {\"width\": 1280, \"height\": 720}}}"));
        assertEquals(new Size(1280, 720), BRTCExtraParamsParser.getInstance().getVideoHardwareDecoderSizeLimit());
    }

    @Test
    public void aMutedMicrophoneAndAMessageReachTheOtherUser() throws Exception {
        allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VloudRTC2 aliceEngine = join("alice", new Events());
        aliceEngine.startLocalAudio(BRTCDef.BRTCAudioQuality.BRTCAudioQualitySpeech);
        aliceEngine.startLocalPreview(true, view().getAdaptCanvas());
        Events bob = new Events();
        join("bob", bob);
        // On joining, bob is told alice's audio is decoding, with the unmuted reason.
        assertTrue(bob.lines.contains("audio alice BRTCRemoteAudioStateDecoding BRTCRemoteAudioReasonRemoteUnmuted"));

        BRTCCoreService.actAs("alice");
        aliceEngine.muteLocalAudio(true);
        // sendSEIMsg with 1 returns true; after idle the core service is no longer sending audio,
        // and bob has heard both the mute and the text.
        assertTrue(aliceEngine.sendSEIMsg("hand up".getBytes(StandardCharsets.UTF_8), 1));
        idle();
        assertFalse(BRTCCoreService.isSendingAudio());
        assertTrue(bob.lines.contains("audio alice BRTCRemoteAudioStateStopped BRTCRemoteAudioReasonRemoteMuted"));
        assertTrue(bob.lines.contains("sei alice hand up"));
    }

    @Test
    public void aSharedScreenIsTheSubStreamTheOtherUserShows() throws Exception {
        activity.setContentView(root);
        Events alice = new Events();
        VloudRTC2 aliceEngine = join("alice", alice);
        Events bob = new Events();
        VloudRTC2 bobEngine = join("bob", bob);
        BRTCVideoCanvas remote = view();
        // Bob asks for alice's stream type 2 before she starts sharing.
        bobEngine.startRemoteView("alice", 2, remote.getAdaptCanvas());

        BRTCCoreService.actAs("alice");
        aliceEngine.startScreenCapture(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub, view().getAdaptCanvas(),
                new BRTCSendVideoConfig(), null);
        // The screen colour in bob's view shows the shared frames reached him; he is also told of
        // a stream with media type 3.
        waitForColor(remote, ScreenCapturerAndroid.SCREEN_COLOR);
        assertTrue(alice.lines.contains("screen started"));
        assertTrue(bob.lines.contains("stream alice 3"));
    }

    @Test
    public void theSameUserJoiningFromAnotherDevicePutsTheFirstOut() {
        Events first = new Events();
        join("alice", first);
        Events bob = new Events();
        join("bob", bob);
        Events second = new Events();
        // A second join as alice: the first engine gets exit 0, bob sees alice leave with reason 1
        // and join again, and the new engine sees bob.
        join("alice", second);
        assertTrue(first.lines.contains("exit 0"));
        assertTrue(bob.lines.contains("left alice 1"));
        assertTrue(bob.lines.contains("joined alice"));
        assertTrue(second.lines.contains("joined bob"));
    }

    @Test
    public void withoutCameraPermissionThePreviewReportsAnError() throws Exception {
        // Only the camera is denied; the preview must raise error -2006 through onError.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Events alice = new Events();
        VloudRTC2 engine = join("alice", alice);
        BRTCVideoCanvas preview = view();
        engine.startLocalPreview(true, preview.getAdaptCanvas());
        waitFor(alice, "error -2006");
        // The canvas never gets a renderer view.
        assertEquals(null, preview.getCanvas());
    }
}
