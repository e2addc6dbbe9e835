package rtmp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the RTMP servers the SDK's pull player reads (the player's network and decoder are
 * native code): streams published here by url, each a solid colour at a size and frame rate. A
 * stream can freeze (no frames arrive) and resume, as a real stream does when its uplink stalls.
 */
public final class StandInRtmp {

    /** One published stream. */
    public static final class Stream {
        public final String url;
        public volatile int width;
        public volatile int height;
        public volatile int fps;
        public volatile int color;
        public volatile boolean frozen;

        Stream(String url, int width, int height, int fps, int color) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.color = color;
        }
    }

    private static final ConcurrentHashMap<String, Stream> streams = new ConcurrentHashMap<>();

    private StandInRtmp() {
    }

    public static Stream publish(String url, int width, int height, int fps, int color) {
        Stream stream = new Stream(url, width, height, fps, color);
        streams.put(url, stream);
        return stream;
    }

    public static void unpublish(String url) {
        streams.remove(url);
    }

    /** Stops (true) or restarts (false) the frames of a stream. */
    public static void freeze(String url, boolean frozen) {
        Stream stream = streams.get(url);
        if (stream != null) {
            stream.frozen = frozen;
        }
    }

    /** The stream at this url, or null when nothing is published there. */
    public static Stream open(String url) {
        return url == null ? null : streams.get(url);
    }

    public static void reset() {
        streams.clear();
    }
}
