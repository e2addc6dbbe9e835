package com.zenvitec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import videoserver.VideoServer;

/**
 * The decoder's part under Robolectric (a device): tells Robolectric's MediaPlayer how long each
 * media source that the app opens plays: a media URL of the stand-in video server, or a file of the
 * app whose first line is a media file's header ("BJYVIDEO duration_ms", a finished download).
 * Other sources are unknown, and MediaPlayer refuses them as a decoder would.
 */
public final class MediaDevice {
    private MediaDevice() {
    }

    public static void install(VideoServer server) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (String url : server.mediaUrls()) {
                if (DataSource.toDataSource(url).equals(source)) {
                    return new ShadowMediaPlayer.MediaInfo((int) server.durationOf(url), 0);
                }
            }
            long duration = durationOfFile(RuntimeEnvironment.getApplication().getFilesDir(), source);
            return duration < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) duration, 0);
        });
    }

    private static long durationOfFile(File dir, DataSource source) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            long duration = file.isDirectory() ? durationOfFile(file, source)
                    : DataSource.toDataSource(file.getAbsolutePath()).equals(source) ? header(file) : -1;
            if (duration >= 0) {
                return duration;
            }
        }
        return -1;
    }

    private static long header(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null && line.startsWith("BJYVIDEO ") ? Long.parseLong(line.substring(9).trim()) : -1;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }
}
