/*
 * Each opened source gets a Player in a static map keyed by source id. Its position is the stored
 * position plus the uptime since play, so pause folds the elapsed time into positionMs and seek
 * moves the start mark. State callbacks go to the observer at once, on the caller's thread. The
 * duration takes 96 bytes per millisecond (48,000 samples × 2 bytes ÷ 1000), so a 96,000-byte file
 * gives 1000 ms.
 */
package org.jaltavia.webrtc.sdk;

import android.os.SystemClock;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreMediaPlayerSource;

/**
 * Stand-in for the native core's media player (BRTC native core, closed; decoding is a device):
 * a source opens when its file exists, and plays by the clock from its start time; the observer
 * is told each state (the listener's order: 0 idle, 2 open completed, 3 playing, 4 paused,
 * 6 stopped, 7 failed). Calls on an id never opened give -1.
 */
public final class BRTCCoreMediaPlayer {
    /** Told each player's state changes and progress. */
    public interface Observer {
        void onPlayerStateChanged(int id, int state, int reason);

        void onPlayProgress(int id, long currentMs, long durationMs);
    }

    private static final class Player {
        final BRTCCoreMediaPlayerSource source;
        long positionMs;
        long playingSince = -1;
        long sinkId;

        Player(BRTCCoreMediaPlayerSource source) {
            this.source = source;
            this.positionMs = source.startTimeMs;
        }

        long position() {
            return playingSince < 0 ? positionMs : positionMs + SystemClock.uptimeMillis() - playingSince;
        }
    }

    private static final Map<Integer, Player> players = new ConcurrentHashMap<>();
    private static volatile Observer observer;

    private BRTCCoreMediaPlayer() {
    }

    public static void setObserver(Observer o) {
        observer = o;
    }

    private static void tell(int id, int state, int reason) {
        Observer o = observer;
        if (o != null) {
            o.onPlayerStateChanged(id, state, reason);
        }
    }

    public static int open(BRTCCoreMediaPlayerSource source) {
        if (source.path == null || !new File(source.path).isFile()) {
            tell(source.id, 7, 1);
            return -1;
        }
        Player player = new Player(source);
        players.put(source.id, player);
        tell(source.id, 2, 0);
        if (source.autoPlay) {
            play(source.id);
        }
        return 0;
    }

    public static int play(int id) {
        Player p = players.get(id);
        if (p == null) {
            return -1;
        }
        if (p.playingSince < 0) {
            p.playingSince = SystemClock.uptimeMillis();
        }
        tell(id, 3, 0);
        return 0;
    }

    public static int pause(int id) {
        Player p = players.get(id);
        if (p == null) {
            return -1;
        }
        p.positionMs = p.position();
        p.playingSince = -1;
        tell(id, 4, 0);
        return 0;
    }

    public static int resume(int id) {
        return play(id);
    }

    public static int stop(int id) {
        Player p = players.remove(id);
        if (p == null) {
            return -1;
        }
        tell(id, 6, 0);
        return 0;
    }

    public static int seek(int id, long progressInSec) {
        Player p = players.get(id);
        if (p == null) {
            return -1;
        }
        p.positionMs = progressInSec * 1000;
        if (p.playingSince >= 0) {
            p.playingSince = SystemClock.uptimeMillis();
        }
        return 0;
    }

    public static long getCurrentPlayPosInMs(int id) {
        Player p = players.get(id);
        return p == null ? -1 : p.position();
    }

    public static long getDurationInMs(int id) {
        Player p = players.get(id);
        // the stand-in's media files are PCM, 16 bit mono at 48 kHz
        return p == null ? -1 : new File(p.source.path).length() / 96;
    }

    public static int setView(int id, long sinkId) {
        Player p = players.get(id);
        if (p == null) {
            return -1;
        }
        p.sinkId = sinkId;
        return 0;
    }

    private static int known(int id) {
        return players.containsKey(id) ? 0 : -1;
    }

    public static int muteAudio(int id, boolean mute) {
        return known(id);
    }

    public static int setAllAudioVolume(int id, int volume) {
        return known(id);
    }

    public static int setAudioPitch(int id, float pitch) {
        return known(id);
    }

    public static int setPlaybackSpeed(int id, float speed) {
        return known(id);
    }

    public static int setAudioPlayoutVolume(int id, int volume) {
        return known(id);
    }

    public static int setAudioPublishVolume(int id, int volume) {
        return known(id);
    }
}
