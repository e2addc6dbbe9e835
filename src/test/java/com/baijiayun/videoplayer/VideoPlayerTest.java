package com.baijiayun.videoplayer;

import static com.baijiayun.videoplayer.VideoRig.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.videoplayer.player.PlayerStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoserver.VideoServer;

/** The player's rules: its states, where a seek may go, and the break point it resumes from. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private VideoServer server;

    @Before
    public void startServer() throws Exception {
        // Starts a new server from the playback video list before every test and points the player
        // SDK at it, so each test's players talk to their own server instance.
        server = VideoRig.start("/playback-videos.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static IBJYVideoPlayer player(String userId, boolean breakPoint, boolean looping) {
        // The user id scopes the break point, as the resume test shows: u1 gets its 12 seconds
        // back and u2 starts at 0.
        return new VideoPlayerFactory.Builder().setContext(RuntimeEnvironment.getApplication())
                .setUserInfo(userId, "Ann").setSupportBreakPointPlay(breakPoint).setSupportLooping(looping).build();
    }


    private static void play(Duration duration) {
        // Advances the paused main looper's clock by the duration and runs every task due in that
        // span, so playback time moves by exactly that much with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void statesGoFromPreparedToStartedPausedAndCompleted() throws Exception {
        IBJYVideoPlayer player = player("u1", false, false);
        List<PlayerStatus> states = new ArrayList<>();
        List<Integer> times = new ArrayList<>();
        player.addOnPlayerStatusChangeListener(states::add);
        player.addOnPlayingTimeChangeListener((current, duration) -> times.add(current));
        player.setupOnlineVideoWithId(101, "tk-101");
        await(() -> player.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        // setupOnlineVideoWithId reports exactly these three states, in this order, before
        // playback runs.
        assertEquals(Arrays.asList(PlayerStatus.STATE_INITIALIZED, PlayerStatus.STATE_PREPARED, PlayerStatus.STATE_STARTED), states);

        play(Duration.ofSeconds(5));
        player.pause();
        assertEquals(PlayerStatus.STATE_PAUSED, player.getPlayerStatus());
        assertEquals(5, player.getCurrentPosition());
        int ticks = times.size();
        play(Duration.ofSeconds(5));
        assertEquals("no time passes while paused", ticks, times.size());

        player.play();
        play(Duration.ofSeconds(60));
        assertEquals(PlayerStatus.STATE_PLAYBACK_COMPLETED, player.getPlayerStatus());
        // From 5 seconds, a further 60 overruns the end, so the last reported time is the video's
        // length, 60, and the status is completed.
        assertEquals(60, (int) times.get(times.size() - 1));
    }

    @Test
    public void aLoopingPlayerStartsAgainInsteadOfCompleting() throws Exception {
        IBJYVideoPlayer player = player("u1", false, true);
        player.setupOnlineVideoWithId(101, "tk-101");
        await(() -> player.getPlayerStatus() == PlayerStatus.STATE_STARTED);

        play(Duration.ofSeconds(65));

        assertEquals(PlayerStatus.STATE_STARTED, player.getPlayerStatus());
        // 65 virtual seconds on a 60-second video wrap once: 65 - 60 = 5, and the player stays
        // started rather than completing.
        assertEquals(5, player.getCurrentPosition());
    }

    @Test
    public void seeksStayWithinTheVideoAndOneBeforePreparingIsKept() throws Exception {
        IBJYVideoPlayer player = player("u1", false, false);
        player.setupOnlineVideoWithId(101, "tk-101");
        // This seek comes before the player is prepared; it is held and applied, so playback
        // starts at 30.
        player.seek(30);
        await(() -> player.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        assertEquals(30, player.getCurrentPosition());

        // Out-of-range seeks are clamped: -5 becomes 0 here and 1000 becomes the 60-second end
        // below.
        player.seek(-5);
        // idle() runs only the tasks already queued without moving the clock, so the position
        // reflects the seek alone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getCurrentPosition());
        player.seek(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, player.getCurrentPosition());
    }

    @Test
    public void anUnfinishedVideoResumesAtItsBreakPointForTheSameUser() throws Exception {
        IBJYVideoPlayer first = player("u1", true, false);
        first.setupOnlineVideoWithId(101, "tk-101");
        await(() -> first.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        play(Duration.ofSeconds(12));
        // Releasing after 12 seconds leaves the break point stored for user u1 and video 101.
        first.release();

        IBJYVideoPlayer again = player("u1", true, false);
        again.setupOnlineVideoWithId(101, "tk-101");
        await(() -> again.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        assertEquals(12, again.getCurrentPosition());
        assertEquals(12, again.getVideoMemoryPoint());

        IBJYVideoPlayer otherUser = player("u2", true, false);
        otherUser.setupOnlineVideoWithId(101, "tk-101");
        await(() -> otherUser.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        assertEquals(0, otherUser.getCurrentPosition());

        // The same user with break-point play off ignores the stored 12 and starts at 0.
        IBJYVideoPlayer noBreakPoints = player("u1", false, false);
        noBreakPoints.setupOnlineVideoWithId(101, "tk-101");
        await(() -> noBreakPoints.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        assertEquals(0, noBreakPoints.getCurrentPosition());
    }

    @Test
    public void aFinishedVideoStartsFromTheBeginningNextTime() throws Exception {
        IBJYVideoPlayer first = player("u1", true, false);
        first.setupOnlineVideoWithId(101, "tk-101");
        await(() -> first.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        // 61 seconds runs past the end, so the player completes; a finished video leaves no break
        // point, and the next player for u1 starts at 0.
        play(Duration.ofSeconds(61));
        assertEquals(PlayerStatus.STATE_PLAYBACK_COMPLETED, first.getPlayerStatus());
        first.release();

        IBJYVideoPlayer again = player("u1", true, false);
        again.setupOnlineVideoWithId(101, "tk-101");
        await(() -> again.getPlayerStatus() == PlayerStatus.STATE_STARTED);
        assertEquals(0, again.getCurrentPosition());
    }
}
