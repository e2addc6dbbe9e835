package com.baijiayun.videoplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.BJYPlayerSDK;
import com.zenvitec.MediaDevice;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import videoserver.VideoServer;

/** The playback tests' stand-in video server, with the player SDK and the media device on it, and their wait. */
public final class VideoRig {
    private VideoRig() {
    }

    /** Starts the video server on a test resource's video file and points the player SDK at it. */
    public static VideoServer start(String videoFile) throws Exception {
        VideoServer server = VideoServer.start(new File(VideoRig.class.getResource(videoFile).toURI()).getPath());
        MediaDevice.install(server);
        new BJYPlayerSDK.Builder(RuntimeEnvironment.getApplication()).setCustomDomain(server.getDomain()).build();
        return server;
    }

    /** Runs the app's clock a tenth of a second at a time until the condition holds (at most a minute of real time). */
    public static void await(BooleanSupplier condition) throws Exception {
        for (int round = 0; round < 600 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
