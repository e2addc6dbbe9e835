/*
 * Callback contract for media player notifications, each keyed by an int stream ID, plus enums for
 * player state, reason and event. Each enum's fromInt maps a raw int to a constant by its
 * position, so the order in which constants are declared must match the numbering of whoever
 * supplies the ints.
 */
package org.jaltavia.sdk.mediaplayer;

import android.util.Log;

public interface BRTCMediaPlayerListener {
    enum BRTCMediaPlayerState {
        IDLE,
        OPENING,
        OPEN_COMPLETED,
        PLAYING,
        PAUSED,
        PLAY_COMPLETED,
        STOPPED,
        FAILED;

        /**
         * Index 3 gives PLAYING; an index below 0 or at least 8 is logged at debug level and
         * returns null, so callers must handle null.
         */
        public static BRTCMediaPlayerState fromInt(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            Log.d("BRTCMediaPlayerListener", "Invalid index: " + index);
            return null;
        }
    }

    enum BRTCMediaPlayerReason {
        NONE,
        INVALID_ARGUMENTS,
        OBJ_NOT_INITIALIZED,
        SRC_BUFFER_UNDERFLOW,
        CODEC_NOT_SUPPORTED,
        UNKNOWN;

        /**
         * Same positional lookup as BRTCMediaPlayerState.fromInt; valid indices are 0 to 5, and 6
         * returns null.
         */
        public static BRTCMediaPlayerReason fromInt(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            Log.d("BRTCMediaPlayerListener", "Invalid index: " + index);
            return null;
        }
    }

    enum BRTCMediaPlayerEvent {
        FIRST_DISPLAYED,
        BUFFER_LOW,
        BUFFER_RECOVER,
        SEEK_COMPLETE,
        SEEK_ERROR;

        /**
         * Valid indices are 0 to 4; for example 3 gives SEEK_COMPLETE, while 5 is logged and
         * returns null.
         */
        public static BRTCMediaPlayerEvent fromInt(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            Log.d("BRTCMediaPlayerListener", "Invalid index: " + index);
            return null;
        }
    }

    void onPlayProgress(int streamID, long current, long duration);
    void onPlayerEvent(int streamID, BRTCMediaPlayerEvent event, long elapseMs, String message);
    void onPlayerStateChanged(int streamID, BRTCMediaPlayerState state, BRTCMediaPlayerReason reason,
                              String message);
    void onPlayBufferUpdated(int streamID, long bufferSize);
    void onStreamInfo(int streamID, BRTCMediaPlayerStreamInfo streamInfo);
    void onPlayerMediaStats(int streamID, BRTCMediaPlayerStatistics statistics);

}
