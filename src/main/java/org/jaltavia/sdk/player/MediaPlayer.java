/*
 * Runs one live-stream player as a state machine driven by posts to a main-thread Handler. init
 * moves from UINT to CREATING and posts open, and open moves to PLAYING or ERROR. tick then
 * re-posts itself every 50 ms while the player is PLAYING or PAUSED. Each tick builds up
 * fractional frames from the stream's rate, draws each whole one and records its time in a
 * one-second window, which isStalled and getFrameRate read for the buffer-state interface. dispose
 * stops the loop both through the state and by removing the pending tick.
 */
package org.jaltavia.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baijiayun.utils.LogUtil;
import com.baijiayun.videoplayer.PlayerBufferState;

import java.util.ArrayDeque;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;

import rtmp.StandInRtmp;

/**
 * Pulls one RTMP stream and draws its video into a BLiveView. The network and the decoder are the
 * stand-in RTMP source (stubs/rtmp): init opens the url and prepares on the main thread; while
 * playing, the player takes the stream's frames at its frame rate and draws each one. It tells
 * its buffer state to the freeze check: stalled when no frame came for a second, and the frames
 * drawn in the last second.
 */
public class MediaPlayer implements PlayerBufferState {
    private static final String TAG = "BRTCMediaPlayer";
    /**
     * Interval between ticks, and also the playback time each tick adds before scaling by speed.
     */
    private static final long TICK_MS = 50;
    /**
     * Gap without a drawn frame after which isStalled reports true while playing.
     */
    private static final long STALL_MS = 1000;

    public enum PLAYER_STATE {
        UINT,
        CREATING,
        PREPARED,
        PLAYING,
        PAUSED,
        ERROR,
        DISPOSED
    }

    /** What a player was built from; the engine keeps it to replay a stream it stopped. */
    public static class AVParameters {
        public String uid;
        public String url;
        public BLiveView view;
        public int sessType;
        public boolean enableAudio;
        public boolean enableVideo;
        public boolean isAutoClose;
        public float bufferTcp;

        public AVParameters(String uid, String url, BLiveView view, int sessType, boolean enableAudio,
                            boolean enableVideo, boolean isAutoClose, float bufferTcp) {
            this.uid = uid;
            this.url = url;
            this.view = view;
            this.sessType = sessType;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.isAutoClose = isAutoClose;
            this.bufferTcp = bufferTcp;
        }
    }

    private final AVParameters params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Times of drawn frames, oldest first; tick drops entries older than a second, so the deque
     * holds about one second of frames.
     */
    private final ArrayDeque<Long> frameTimes = new ArrayDeque<>();
    private volatile PLAYER_STATE state = PLAYER_STATE.UINT;
    private BLiveView renderView;
    private MediaPlayerObserver observer;
    private StandInRtmp.Stream stream;
    private boolean mediaCodec;
    private int displayMode;
    private int decodeThreadCount;
    private List<BRTCDef.StreamResolution> streamResolutions;
    private int streamInfoTimeout;
    private String reportRoomId;
    private float speed = 1f;
    private long positionMs;
    private long lastFrameAt;
    /**
     * Fractional frames owed, growing by fps*50/1000 each tick: at 15 fps it gains 0.75, giving
     * 0.75, 1.5 (draw, 0.5), 1.25 (draw, 0.25), 1.0 (draw, 0), which is three frames every four
     * ticks, or 15 a second.
     */
    private double frameDebt;
    private int videoWidth;
    private int videoHeight;
    /**
     * Held as one instance so that removeCallbacks in dispose matches the posted tick.
     */
    private final Runnable tick = this::tick;

    public MediaPlayer(AVParameters params) {
        this.params = params;
        this.renderView = params.view;
    }

    /** The stream's uid. */
    public String getId() {
        return params.uid;
    }

    public void enableMediaCodec(boolean enable) {
        mediaCodec = enable;
    }

    /**
     * Also written into params, so the kept parameters name the new view.
     */
    public void setRenderView(BLiveView view) {
        renderView = view;
        params.view = view;
    }

    public void setMixedStreamDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl,
                                String queryIpUrl, String publicIp) {
        reportRoomId = roomId;
    }

    public void setDecodeThreadCount(int count) {
        decodeThreadCount = count;
    }

    public void setStreamAddedInfo(List<BRTCDef.StreamResolution> list, int timeout) {
        streamResolutions = list;
        streamInfoTimeout = timeout;
    }

    public void setObserver(MediaPlayerObserver observer) {
        this.observer = observer;
    }

    /**
     * Starts pulling: the player is CREATING until the stream answers on the main thread (prepared
     * and playing, or an error when nothing is published at the url). False without a context.
     */
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        // Set before posting, so the later open on the main thread sees CREATING; a dispose in
        // between makes open return without doing anything.
        state = PLAYER_STATE.CREATING;
        LogUtil.i(TAG, "init " + params.uid + ": " + params.url);
        handler.post(this::open);
        return true;
    }

    private void open() {
        if (state != PLAYER_STATE.CREATING) {
            return;
        }
        stream = StandInRtmp.open(params.url);
        // A null stream means nothing answered at the url: the observer gets -1, -2 and no tick is
        // scheduled.
        if (stream == null) {
            state = PLAYER_STATE.ERROR;
            if (observer != null) {
                observer.onError(-1, -2);
            }
            return;
        }
        // Goes straight from CREATING to PLAYING; PREPARED is never set on this path.
        state = PLAYER_STATE.PLAYING;
        // Starts the stall clock now, so isStalled does not report true before the first frame is
        // due.
        lastFrameAt = SystemClock.uptimeMillis();
        if (observer != null) {
            observer.onPrepared();
            observer.onBufferingUpdate(100);
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void tick() {
        if (state != PLAYER_STATE.PLAYING && state != PLAYER_STATE.PAUSED) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The url is opened again on every tick while playing; once that returns null the player
        // ends in ERROR with -1, -3, and returning here stops the tick chain.
        if (state == PLAYER_STATE.PLAYING && StandInRtmp.open(params.url) == null) {
            state = PLAYER_STATE.ERROR;
            if (observer != null) {
                observer.onError(-1, -3);
            }
            return;
        }
        // A paused or frozen stream draws nothing, so lastFrameAt ages; a frozen stream reads as
        // stalled after a second, while a paused one never does because isStalled requires
        // PLAYING.
        if (state == PLAYER_STATE.PLAYING && !stream.frozen) {
            // At speed 1.5 each tick adds 75 ms to the position.
            positionMs += (long) (TICK_MS * speed);
            frameDebt += stream.fps * TICK_MS / 1000.0;
            while (frameDebt >= 1) {
                frameDebt -= 1;
                drawFrame(now);
            }
        }
        // Old times are trimmed even when nothing was drawn, so the window empties during a pause
        // or freeze.
        while (!frameTimes.isEmpty() && now - frameTimes.peekFirst() > 1000) {
            frameTimes.pollFirst();
        }
        // The chain continues until a check above returns early or dispose removes the pending
        // callback.
        handler.postDelayed(tick, TICK_MS);
    }

    private void drawFrame(long now) {
        lastFrameAt = now;
        frameTimes.addLast(now);
        // The size fields start at 0, so the first frame with a nonzero size reports it, and after
        // that only a change is reported.
        if (stream.width != videoWidth || stream.height != videoHeight) {
            videoWidth = stream.width;
            videoHeight = stream.height;
            if (observer != null) {
                observer.onVideoSizeChanged(videoWidth, videoHeight);
            }
        }
        // With video disabled the frame is still timed and sized, so the buffer state follows the
        // stream even when nothing is shown.
        if (params.enableVideo && renderView != null) {
            renderView.renderFrame(stream.color, stream.width, stream.height);
        }
    }

    public PLAYER_STATE getState() {
        return state;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** A live stream has no end: 0. */
    public long getDuration() {
        return 0;
    }

    public void pause() {
        if (state == PLAYER_STATE.PLAYING) {
            state = PLAYER_STATE.PAUSED;
        }
    }

    public void resume() {
        if (state == PLAYER_STATE.PAUSED) {
            state = PLAYER_STATE.PLAYING;
            // Resets the stall clock so the paused time is not counted as a stall.
            lastFrameAt = SystemClock.uptimeMillis();
        }
    }

    /**
     * Only sets the position and reports completion at once; frames keep coming from the live
     * stream as before.
     */
    public void seekTo(int timeMs) {
        positionMs = timeMs;
        if (observer != null) {
            observer.onSeekComplete();
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void dispose() {
        // Together with removing the tick this ends the loop, since any open or tick still posted
        // returns at its state check.
        state = PLAYER_STATE.DISPOSED;
        handler.removeCallbacks(tick);
        observer = null;
        frameTimes.clear();
    }

    /** Playing, and no frame for more than a second. */
    @Override
    public boolean isStalled() {
        // Example: 1001 ms after the last drawn frame while PLAYING this is true; at 1000 ms it is
        // still false.
        return state == PLAYER_STATE.PLAYING && SystemClock.uptimeMillis() - lastFrameAt > STALL_MS;
    }

    /** Frames drawn in the last second. */
    @Override
    public int getFrameRate() {
        long now = SystemClock.uptimeMillis();
        int count = 0;
        for (Long t : frameTimes) {
            // Entries are checked again because the deque is trimmed only every 50 ms and may hold
            // slightly older times between trims.
            if (now - t <= 1000) {
                count++;
            }
        }
        return count;
    }
}
