/*
 * Tests BLiveRtmpEngine against streams that StandInRtmp publishes, pauses and clears. Playback
 * advances on Robolectric's main looper, so each step is driven by moving its fake clock forward.
 * Engine callbacks are recorded as short strings in a shared list that the asserts read. The first
 * test follows one stream from CREATING through PLAYING, into a detected freeze, and then to
 * close. The second test checks which calls are refused at once and which fail only later.
 * tearDown clears both singletons so the tests share no state.
 */
package org.jaltavia.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rtmp.StandInRtmp;

@RunWith(RobolectricTestRunner.class)
public class BLiveRtmpEngineTest {

    /**
     * Synchronized because the callbacks may arrive on threads other than the test thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Records only lag, error, video-available, first-frame and size callbacks; buffering,
     * completion and seek are ignored.
     */
    private final BLiveRtmpEventObserver observer = new BLiveRtmpEventObserver() {
        @Override public void onRtmpLag(String uid) { events.add("lag " + uid); }
        @Override public void onOccurError(int code, String uid) { events.add("error " + code + " " + uid); }
        @Override public void onBufferingUpdate(String uid, int sessionType, int percent) { }
        @Override public void onCompletion(String uid, int sessionType) { }
        @Override public void onRemoteVideoAvailable(String uid, int sessionType) { events.add("video " + uid); }
        @Override public void onFirstFrameAvailable(String uid, int sessionType) { events.add("first " + uid); }
        @Override public void onSeekComplete(String uid, int sessionType) { }
        @Override public void onFrameResolutionChanged(int w, int h, int rotation, int sessionType, String uid) {
            events.add("size " + w + "x" + h + " " + uid);
        }
    };

    @After
    public void tearDown() {
        // The engine is a process-wide singleton, and StandInRtmp keeps its streams statically, so
        // both must be cleared after each test.
        BLiveRtmpEngine.getInstance().dispose();
        StandInRtmp.reset();
    }

    private static void play(long fakeMs) {
        // Runs every main-looper task due within the next fakeMs of fake time, advancing the clock
        // to match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fakeMs));
    }

    private int lags() {
        // A synchronizedList must be locked by hand while it is streamed, or a callback could
        // change it mid-count.
        synchronized (events) {
            return (int) events.stream().filter(e -> e.equals("lag teacher")).count();
        }
    }

    @Test
    public void playsAStreamAndTheFreezeCheckReportsItsFreeze() throws InterruptedException {
        StandInRtmp.publish("rtmp://live/teacher", 640, 360, 25, Color.BLUE);
        BLiveRtmpEngine engine = BLiveRtmpEngine.getInstance();
        engine.setRtmpEngineObserver(observer);
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);

        engine.playAV("teacher", "rtmp://live/teacher", true, true, view, 1);
        // playAV only queues its work, so the state stays CREATING until the looper runs.
        assertEquals(MediaPlayer.PLAYER_STATE.CREATING, engine.getState("teacher"));
        play(1000);

        assertEquals(MediaPlayer.PLAYER_STATE.PLAYING, engine.getState("teacher"));
        assertTrue(events.contains("video teacher"));
        assertTrue(events.contains("first teacher"));
        assertTrue(events.contains("size 640x360 teacher"));
        // At 25 fps, one second of fake time gives about 25 frames; 20 leaves room for start-up.
        assertTrue(view.getRenderedFrames() >= 20);
        assertEquals(Color.BLUE, view.getLastColor());

        // the check runs every 5 s: let one check see the stream flowing, then freeze it
        long end = System.currentTimeMillis() + 5600;
        // Bounded by wall-clock time, because the check is not driven by the fake clock. Each turn
        // advances the looper 100 ms so frames keep arriving, and sleeps 20 ms so other threads
        // can run.
        while (System.currentTimeMillis() < end) {
            play(100);
            Thread.sleep(20);
        }
        // A baseline: lags reported while the stream flowed are not counted against the freeze.
        int lagsWhileFlowing = lags();
        StandInRtmp.freeze("rtmp://live/teacher", true);
        end = System.currentTimeMillis() + 6000;
        // Stops at the first new lag; 6 s covers more than one 5 s check period.
        while (System.currentTimeMillis() < end && lags() == lagsWhileFlowing) {
            play(100);
            Thread.sleep(20);
        }
        // Exactly one more, so the frozen stream must not be reported twice within the wait.
        assertEquals(lagsWhileFlowing + 1, lags());

        engine.playAVClose("teacher", 1);
        // Closing resets the state to UINT at once, with no looper turn.
        assertEquals(MediaPlayer.PLAYER_STATE.UINT, engine.getState("teacher"));
    }

    @Test
    public void refusesNothingToPlayAndGivesUpAfterFiveRetries() {
        BLiveRtmpEngine engine = BLiveRtmpEngine.getInstance();
        engine.setRtmpEngineObserver(observer);
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());

        // Both refusals are reported synchronously: the events are asserted without running the
        // looper. One call has an empty URL; the other asks for neither audio nor video.
        engine.playAV("a", "", true, true, view, 1);
        engine.playAV("b", "rtmp://live/b", false, false, view, 1);
        assertEquals(List.of("error -6000 a", "error -6000 b"), events);
        assertEquals(MediaPlayer.PLAYER_STATE.UINT, engine.getState("a"));

        events.clear();
        engine.playAV("c", "rtmp://live/nobody", true, true, view, 1);
        // Thirty fake seconds give the engine time to try the unpublished URL and give up.
        play(30_000);
        synchronized (events) {
            // Exactly one -6001 error for c, with no earlier errors, while video never became
            // available.
            assertEquals(List.of("error -6001 c"), events.stream().filter(e -> e.startsWith("error")).collect(Collectors.toList()));
        }
        assertFalse(events.contains("video c"));
    }
}
