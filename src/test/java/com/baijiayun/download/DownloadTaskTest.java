package com.baijiayun.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.network.HttpException;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoserver.VideoServer;

/** Download states, going on after a pause, cancelling, and the task list after a restart. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private VideoServer server;
    private File folder;
    private DownloadManager manager;
    /**
     * Shared by every task that newTask makes; it holds one word per listener callback, in the
     * order the callbacks arrive.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = VideoServer.start(new File(getClass().getResource("/playback-videos.json").toURI()).getPath());
        // The SDK is pointed at the server's domain before the manager is made.
        new BJYPlayerSDK.Builder(RuntimeEnvironment.getApplication()).setCustomDomain(server.getDomain()).build();
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
        // The manager starts from whatever records are already saved in the download folder.
        manager = restart();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A manager as a newly started app makes it, on the same folder. */
    private DownloadManager restart() {
        DownloadManager fresh = new DownloadManager();
        fresh.setTargetFolder(folder.getAbsolutePath());
        // Reads the task records saved under the folder; this is the state the restart test
        // compares against.
        fresh.loadDownloadInfo();
        return fresh;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Runs up to 1000 rounds. Each round moves the main looper's clock by 50 ms and sleeps 10
        // ms of real time so background work can progress; the final assert fails the test if the
        // condition never held.
        for (int round = 0; round < 1000 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private DownloadTask newTask(long videoId, String token) throws Exception {
        List<DownloadTask> made = new ArrayList<>();
        // The task arrives asynchronously through the subscription, so the helper waits until the
        // list holds it.
        manager.newVideoDownloadTask("video_" + videoId, videoId, token, "").subscribe(made::add);
        await(() -> !made.isEmpty());
        DownloadTask task = made.get(0);
        task.setDownloadListener(new DownloadListener() {
            @Override
            public void onProgress(DownloadTask t) {
                events.add("progress");
            }

            @Override
            public void onError(DownloadTask t, HttpException e) {
                events.add("error");
            }

            @Override
            public void onPaused(DownloadTask t) {
                events.add("paused");
            }

            @Override
            public void onStarted(DownloadTask t) {
                events.add("started");
            }

            @Override
            public void onFinish(DownloadTask t) {
                events.add("finish");
            }

            @Override
            public void onDeleted(DownloadTask t) {
                events.add("deleted");
            }
        });
        return task;
    }

    /** The bytes the server serves for a media file of this duration and size. */
    private static byte[] served(long durationMs, int size) {
        byte[] header = VideoServer.header(durationMs);
        byte[] bytes = new byte[size];
        for (int p = 0; p < size; p++) {
            // The expected file is the server's header for this duration, followed by bytes that
            // each hold the low 8 bits of p*31. A byte written at the wrong offset on resuming
            // therefore changes the comparison.
            bytes[p] = p < header.length ? header[p] : (byte) (p * 31);
        }
        return bytes;
    }

    @Test
    public void aPausedDownloadKeepsItsBytesAndGoesOnFromThem() throws Exception {
        DownloadTask task = newTask(102, "tk-102");
        assertEquals(TaskStatus.New, task.getTaskStatus());
        task.start();
        assertEquals(TaskStatus.Downloading, task.getTaskStatus());
        // Waits until part of the file is down, so the pause lands in the middle of the download.
        await(() -> task.getDownloadedLength() > 100_000);

        task.pause();
        assertEquals(TaskStatus.Pause, task.getTaskStatus());
        long kept = task.getDownloadedLength();
        // A length below the full 2,000,000 bytes shows that the pause came before the end.
        assertTrue(kept < 2_000_000);
        // Moves both the clock and real time forward, so callbacks still queued from the first run
        // are delivered before the task starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        task.start();
        await(() -> task.getTaskStatus() == TaskStatus.Finish);
        assertEquals(2_000_000, task.getDownloadedLength());
        assertArrayEquals(served(90_000, 2_000_000), Files.readAllBytes(new File(folder, "video_102.mp4").toPath()));
        assertEquals("started", events.get(0));
        assertTrue(events.contains("paused"));
        // The second "started" comes straight after "paused", and "finish" comes last.
        assertEquals(events.lastIndexOf("started"), events.indexOf("paused") + 1);
        assertEquals("finish", events.get(events.size() - 1));
        // Exactly two GETs were made: one for the first run and one for the resumed run.
        assertTrue(server.requests().stream().filter(r -> r.startsWith("GET /media/video_102")).count() == 2);
    }

    @Test
    public void theListComesBackAfterARestartWithRunningTasksPaused() throws Exception {
        DownloadTask done = newTask(101, "tk-101");
        done.start();
        await(() -> done.getTaskStatus() == TaskStatus.Finish);
        DownloadTask running = newTask(102, "tk-102");
        running.start();
        await(() -> running.getDownloadedLength() > 100_000);

        // The second manager loads the records while the first manager is still downloading video
        // 102; the old task is paused afterwards to stop its transfer.
        DownloadManager after = restart();
        running.pause();

        assertEquals(2, after.getAllTasks().size());
        assertEquals(TaskStatus.Finish, after.getTaskByVideoId(101).getTaskStatus());
        // 120,000 bytes is the full length of video 101.
        assertEquals(120_000, after.getTaskByVideoId(101).getDownloadedLength());
        DownloadTask resumed = after.getTaskByVideoId(102);
        assertEquals(TaskStatus.Pause, resumed.getTaskStatus());
        // The reloaded running task shows as paused, with its length taken from the bytes already
        // in the file, and it finishes from there.
        assertEquals(new File(folder, "video_102.mp4").length(), resumed.getDownloadedLength());
        assertEquals("Fractions, lesson 2", resumed.getVideoDownloadInfo().title);
        // The server's duration of 90,000 ms shows up here as 90.
        assertEquals(90, resumed.getVideoDownloadInfo().videoDuration);

        resumed.start();
        await(() -> resumed.getTaskStatus() == TaskStatus.Finish);
        assertEquals(2_000_000, new File(folder, "video_102.mp4").length());
    }

    @Test
    public void cancellingDeletesTheFileAndTheTask() throws Exception {
        DownloadTask task = newTask(101, "tk-101");
        task.start();
        await(() -> task.getTaskStatus() == TaskStatus.Finish);

        // Deleting removes the file, the manager's entry and the saved record, so a restarted
        // manager no longer loads the task.
        task.deleteFiles();

        assertFalse(new File(folder, "video_101.mp4").exists());
        assertNull(manager.getTaskByVideoId(101));
        assertNull(restart().getTaskByVideoId(101));
        assertEquals("deleted", events.get(events.size() - 1));
    }

    @Test
    public void aWrongTokenMakesNoTask() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // The failure goes to the error handler, and no task is added to the manager.
        manager.newVideoDownloadTask("video_101", 101, "nope", "").subscribe(t -> { }, errors::add);
        await(() -> !errors.isEmpty());

        assertEquals(VideoServer.CODE_BAD_TOKEN, ((LPException) errors.get(0)).getErrorCode());
        assertTrue(manager.getAllTasks().isEmpty());
    }
}
