/*
 * Drives one MediaPlayer at a time in a fixed order: a setup method resets the previous one and
 * sets the break-point key and video item, then open creates a MediaPlayer and prepares it
 * asynchronously. onPrepared applies a pending seek or the saved position, then the rate, and
 * plays if playWhenReady is set. Status goes through setStatus, which drops repeats, and a
 * main-looper Handler ticks each second while playing to report position and length. Positions are
 * whole seconds; pause, stop and reset save them in SharedPreferences per user and video, and
 * completion removes them.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.baijiayun.constant.VideoType;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnVideoTypeChangeListener;
import com.baijiayun.videoplayer.listeners.OnFirstFrameListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.TripartiteScreen;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The player on Android's MediaPlayer (decoding is the device's). It asks the server for a video's
 * address, prepares and plays it, reports its state and the playing time each second, keeps the
 * position of an unfinished video (break point) and resumes there on the next play.
 */
final class BJYVideoPlayerImpl implements IBJYVideoPlayer {
    /**
     * Name of the SharedPreferences file of break points; keys look like "userId/video_<id>" and
     * values are seconds.
     */
    static final String BREAK_POINTS = "bjy_video_break_points";
    /**
     * Delay between time reports, in milliseconds.
     */
    private static final int TICK_MS = 1000;

    private final Context context;
    private final String userId;
    private boolean supportBackgroundAudio;
    private final boolean supportLooping;
    private final boolean supportBreakPointPlay;
    /**
     * Bound to the main looper, so ticks reach the time listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private final List<OnPlayerErrorListener> errorListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
    private final List<OnFirstFrameListener> firstFrameListeners = new ArrayList<>();
    /** Whether the opened video has shown its first picture. */
    private boolean firstFrameShown;
    /**
     * Replays the latest video item to each new subscriber, so a view that subscribes after setup
     * still receives it; it is never completed, and reset does not clear it.
     */
    private final BehaviorSubject<VideoItem> videoInfo = BehaviorSubject.create();
    /** The second a seek started from, -1 when no seek of the viewer's is going on. */
    private int seekFrom = -1;
    /**
     * Null before the first setup and after reset; each open replaces it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until stop or reset; methods that read position, length or size from
     * mediaPlayer check it first.
     */
    private boolean prepared;
    /**
     * Whether playback starts once prepared. play sets it and pause clears it, and reset leaves it
     * alone, so a player paused before a new setup stays paused for the next video.
     */
    private boolean playWhenReady = true;
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    /**
     * "video_" plus the id, the second half of the break-point key; null until the first setup.
     */
    private String videoKey;
    private VideoItem videoItem;
    /**
     * Length in seconds from the server reply, the download or the given item, used until
     * MediaPlayer is prepared.
     */
    private int durationSeconds;
    /**
     * Second of a seek asked for before preparing, -1 when there is none.
     */
    private int pendingSeek = -1;
    /**
     * Kept across videos and applied in onPrepared whenever it is not 1.
     */
    private float rate = 1f;
    private SurfaceHolder display;
    private Disposable loading;
    private boolean subtitleDefault;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reports the time, then schedules itself one second later; play removes any queued
            // run before posting, so only one chain runs, and stopTick ends it.
            notifyTime();
            handler.postDelayed(this, TICK_MS);
        }
    };

    BJYVideoPlayerImpl(Context context, String userId, boolean supportBackgroundAudio, boolean supportLooping,
                       boolean supportBreakPointPlay) {
        this.context = context;
        // A null user becomes "", giving break-point keys such as "/video_5".
        this.userId = userId == null ? "" : userId;
        this.supportBackgroundAudio = supportBackgroundAudio;
        this.supportLooping = supportLooping;
        this.supportBreakPointPlay = supportBreakPointPlay;
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.add(listener);
    }

    @Override
    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        // reset disposes an earlier request, so a late reply for the previous video cannot open
        // over this one.
        reset();
        videoKey = "video_" + videoId;
        // The request runs on io; openVideo receives the reply on the main thread, and a failure
        // goes to fail after conversion with LPError.getNewError.
        loading = Observable.fromCallable(() -> VideoInfoLoader.loadVideo(videoId, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openVideo, e -> fail(LPError.getNewError(e)));
    }

    private void openVideo(JsonObject data) {
        durationSeconds = data.get("duration").getAsInt();
        videoItem = new VideoItem();
        videoItem.videoId = data.get("video_id").getAsLong();
        videoItem.title = data.get("title").getAsString();
        videoItem.duration = durationSeconds;
        // "tripartite_screen" is optional; without it the item's field is left unset.
        if (data.has("tripartite_screen")) {
            videoItem.tripartiteScreen = new Gson().fromJson(data.get("tripartite_screen"), TripartiteScreen.class);
        }
        // Absent flags read as false.
        subtitleDefault = data.has("subtitle_default_enabled") && data.get("subtitle_default_enabled").getAsBoolean();
        videoItem.playUrl = data.getAsJsonArray("definition").get(0).getAsJsonObject().get("url").getAsString();
        preventScreenCapture = data.has("prevent_screen_capture") && data.get("prevent_screen_capture").getAsBoolean();
        // Published before opening, so subscribers get the title even when opening then fails.
        videoInfo.onNext(videoItem);
        open(data.getAsJsonArray("definition").get(0).getAsJsonObject().get("url").getAsString());
    }

    @Override
    public void setupLocalVideoWithDownloadModel(DownloadModel downloadModel) {
        // A downloaded video takes its length and title from the DownloadModel and plays the file
        // at targetFolder/targetName.
        reset();
        videoKey = "video_" + downloadModel.videoId;
        durationSeconds = downloadModel.videoDuration;
        videoItem = new VideoItem();
        videoItem.videoId = downloadModel.videoId;
        videoItem.title = downloadModel.title;
        videoItem.duration = durationSeconds;
        videoInfo.onNext(videoItem);
        open(new File(downloadModel.targetFolder, downloadModel.targetName).getAbsolutePath());
    }

    @Override
    public void setupVideo(VideoItem item, String source) {
        // The caller's item is kept as given and published unchanged, and source goes straight to
        // setDataSource.
        reset();
        videoKey = "video_" + item.videoId;
        durationSeconds = item.duration;
        videoItem = item;
        videoInfo.onNext(item);
        open(source);
    }

    private void open(String source) {
        // If setDataSource throws, the error is reported and this unprepared MediaPlayer stays in
        // place until reset releases it.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(source);
        } catch (Exception e) {
            fail(new LPError(LPError.IJK_OPEN_VIDEO_ERROR, String.valueOf(e.getMessage())));
            return;
        }
        // A surface given before setup is attached here; setDisplay covers the opposite order.
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> onCompleted());
        mediaPlayer.setOnSeekCompleteListener(mp -> onSeekCompleted());
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener as well.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new LPError(LPError.IJK_PREPARE_ERROR, "media error " + what + "/" + extra));
            return true;
        });
        setStatus(PlayerStatus.STATE_INITIALIZED);
        mediaPlayer.prepareAsync();
    }

    private void onPrepared() {
        prepared = true;
        setStatus(PlayerStatus.STATE_PREPARED);
        // A seek asked for before preparing wins over the break point.
        int resumeAt = pendingSeek >= 0 ? Math.min(pendingSeek, getDuration()) : supportBreakPointPlay ? savedPosition() : 0;
        // Cleared here, so the pending seek is used once and the next open starts without it.
        pendingSeek = -1;
        // resumeAt, worked through: a pending seek of 90 on a 60-second video gives 60; with no
        // pending seek and break points on, the saved second is used; 0 means no seek. A saved
        // point past the real length, such as 120 for a 100-second file, is skipped and play
        // starts at 0. MediaPlayer takes milliseconds.
        if (resumeAt > 0 && resumeAt <= getDuration()) {
            mediaPlayer.seekTo(resumeAt * 1000);
        }
        // Applies a rate set before preparing.
        if (rate != 1f) {
            applyRate();
        }
        // When not playing, no tick runs, so the time is reported once here for the view.
        if (playWhenReady) {
            play();
        } else {
            notifyTime();
        }
    }

    private void onCompleted() {
        // Looping restarts at 0 with no status change, leaves the tick running and keeps the break
        // point.
        if (supportLooping) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            notifyTime();
            return;
        }
        // The break point is removed, so the next play starts at 0 rather than at the end; reset
        // also skips saving after completion.
        stopTick();
        breakPoints().edit().remove(breakPointKey()).apply();
        notifyTime();
        setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void play() {
        // Set first, so a play asked for before preparing takes effect in onPrepared.
        playWhenReady = true;
        // After stop, prepared is false, so play does nothing until a new setup opens the video
        // again.
        if (!prepared || status == PlayerStatus.STATE_STARTED) {
            return;
        }
        mediaPlayer.start();
        setStatus(PlayerStatus.STATE_STARTED);
        // Fires on the first start after each open, and reset clears the flag.
        if (!firstFrameShown) {
            firstFrameShown = true;
            for (OnFirstFrameListener listener : new ArrayList<>(firstFrameListeners)) {
                listener.onFirstFrame();
            }
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void pause() {
        // Cleared even when not started, so a pause before preparing keeps the video paused once
        // it is ready.
        playWhenReady = false;
        if (status != PlayerStatus.STATE_STARTED) {
            return;
        }
        mediaPlayer.pause();
        stopTick();
        savePosition();
        setStatus(PlayerStatus.STATE_PAUSED);
    }

    @Override
    public void stop() {
        // After stop, prepared is false, so reset does not save the position again.
        if (!prepared) {
            return;
        }
        stopTick();
        savePosition();
        mediaPlayer.stop();
        prepared = false;
        setStatus(PlayerStatus.STATE_STOPPED);
    }

    @Override
    public void seek(int seconds) {
        // Example before preparing: with a 100-second length, seek(150) keeps 100; with the length
        // unknown (0), it keeps 150 and onPrepared cuts it to the real length; a negative value
        // becomes 0.
        if (!prepared) {
            // The length may not be known yet: onPrepared keeps the seek within it.
            pendingSeek = Math.max(0, durationSeconds > 0 ? Math.min(seconds, durationSeconds) : seconds);
            return;
        }
        // seekFrom holds the second before the seek, so listeners get both ends. Seeks made by
        // onPrepared and by looping leave it -1, so they notify no seek listener.
        int target = Math.max(0, Math.min(seconds, getDuration()));
        seekFrom = getCurrentPosition();
        mediaPlayer.seekTo(target * 1000);
    }

    private void onSeekCompleted() {
        // Each completed seek reports the time, including the resume and loop seeks.
        notifyTime();
        int before = seekFrom;
        seekFrom = -1;
        if (before >= 0) {
            for (OnSeekCompleteListener listener : new ArrayList<>(seekListeners)) {
                listener.onSeekComplete(before, getCurrentPosition());
            }
        }
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListeners.add(listener);
    }

    @Override
    public Observable<VideoItem> getLoadVideoInfoObservable() {
        return videoInfo;
    }

    @Override
    public void addOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    public void setPlayRate(float rate) {
        // Stored before preparing and applied in onPrepared.
        this.rate = rate;
        if (prepared) {
            applyRate();
        }
    }

    private void applyRate() {
        boolean wasPlaying = mediaPlayer.isPlaying();
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        if (!wasPlaying && mediaPlayer.isPlaying()) {
            // Setting a speed starts a paused MediaPlayer: keep it as it was.
            mediaPlayer.pause();
        }
    }

    @Override
    public float getPlayRate() {
        return rate;
    }

    @Override
    public int getDuration() {
        // Whole seconds, rounded down: 125,900 ms reads as 125. Before preparing, the length from
        // setup is returned.
        return prepared ? mediaPlayer.getDuration() / 1000 : durationSeconds;
    }

    @Override
    public int getCurrentPosition() {
        // Before preparing, returns the pending seek or 0, so a seek bar follows seeks made while
        // loading.
        return prepared ? mediaPlayer.getCurrentPosition() / 1000 : Math.max(pendingSeek, 0);
    }

    @Override
    public int getVideoWidth() {
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public PlayerStatus getPlayerStatus() {
        return status;
    }

    @Override
    public boolean isPlaying() {
        // Follows the status only, not mediaPlayer.isPlaying.
        return status == PlayerStatus.STATE_STARTED;
    }

    @Override
    public VideoItem getVideoInfo() {
        return videoItem;
    }

    /** Whether the server asks that the opened video be kept from screen capture. */
    private boolean preventScreenCapture;

    @Override
    public boolean isEnablePreventScreenCapture() {
        return preventScreenCapture;
    }

    @Override
    public int getVideoMemoryPoint() {
        // The saved second for this user and the current videoKey; 0 when break points are off or
        // none is saved.
        return supportBreakPointPlay ? savedPosition() : 0;
    }

    @Override
    public boolean getSupportBackgroundAudio() {
        return supportBackgroundAudio;
    }

    @Override
    public void supportBackgroundAudio(boolean support) {
        supportBackgroundAudio = support;
    }

    @Override
    public void release() {
        // Status becomes RELEASED after reset, so listeners see the end of playback.
        reset();
        setStatus(PlayerStatus.STATE_RELEASED);
    }

    /** Ends what plays now, keeping its break point. */
    private void reset() {
        // Disposing the request first stops openVideo from running after the reset.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        stopTick();
        if (mediaPlayer != null) {
            // Saves unless the video completed; after stop, prepared is false, so the position
            // stop already saved is not overwritten.
            if (prepared && status != PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                savePosition();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        firstFrameShown = false;
        pendingSeek = -1;
        // videoKey and durationSeconds stay until the next setup overwrites them.
        videoItem = null;
    }

    private void fail(LPError error) {
        // The MediaPlayer is not released here. Error listeners are called on every failure, even
        // when the status is already ERROR and setStatus sends nothing.
        stopTick();
        setStatus(PlayerStatus.STATE_ERROR);
        for (OnPlayerErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onError(error);
        }
    }

    private void stopTick() {
        handler.removeCallbacks(tick);
    }

    private void setStatus(PlayerStatus newStatus) {
        // Repeats are dropped, so status listeners hear each change once.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        for (OnPlayerStatusChangeListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatusChange(newStatus);
        }
    }

    private void notifyTime() {
        int current = getCurrentPosition();
        int duration = getDuration();
        for (OnPlayingTimeChangeListener listener : new ArrayList<>(timeListeners)) {
            listener.onPlayingTimeChange(current, duration);
        }
    }

    private SharedPreferences breakPoints() {
        return context.getSharedPreferences(BREAK_POINTS, Context.MODE_PRIVATE);
    }

    private String breakPointKey() {
        // Example: user "u1" and video 42 give "u1/video_42".
        return userId + "/" + videoKey;
    }

    private int savedPosition() {
        return breakPoints().getInt(breakPointKey(), 0);
    }

    private void savePosition() {
        if (supportBreakPointPlay && videoKey != null) {
            // apply writes in the background; the value is the current second.
            breakPoints().edit().putInt(breakPointKey(), getCurrentPosition()).apply();
        }
    }

    @Override
    public void getVideoQuizList(String videoId, String userNumber, String token, OnVideoQuizListUpdateListener listener) {
        // A null user number is sent as ""; the reply's "list" is parsed into VideoQuizModel
        // objects for listener.init on the main thread, while errors are only logged and the
        // listener is not told.
        Observable.fromCallable(() -> VideoInfoLoader.get("vod/video/getVideoQuizList", "video_id", videoId,
                        "user_number", userNumber == null ? "" : userNumber, "token", token))
                .map(data -> (List<?>) new Gson().fromJson(data.get("list"), new TypeToken<List<VideoQuizModel>>() {
                }.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::init, e -> Log.w("BJYVideoPlayer", "quiz list: " + e.getMessage()));
    }

    @Override
    public void sendVideoQuizAnswer(VideoQuizAnswerModel answer) {
        // Each field is turned into text with String.valueOf, so a null field is sent as "null".
        // The result is ignored, and errors are only logged, on the io thread.
        Observable.fromCallable(() -> VideoInfoLoader.call("POST", "vod/video/saveVideoQuizStuAnswer", null,
                        "token", String.valueOf(answer.token), "question_id", String.valueOf(answer.questionId),
                        "solution", String.valueOf(answer.solution), "is_right", String.valueOf(answer.isRight),
                        "user_name", String.valueOf(answer.userName), "video_unique", String.valueOf(answer.videoId),
                        "user_number", answer.userNumber == null ? "" : answer.userNumber))
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                }, e -> Log.w("BJYVideoPlayer", "quiz answer: " + e.getMessage()));
    }

    @Override
    public boolean subtitleDefaultEnabled() {
        // Comes from the last online reply; it is false when that reply lacks the flag.
        return subtitleDefault;
    }

    /** The server plays no opening or closing videos, so every video is the content and the type never changes. */
    @Override
    public VideoType getVideoType() {
        return VideoType.ContentVideo;
    }

    @Override
    public void addOnVideoTypeChangeListener(OnVideoTypeChangeListener listener) {
    }
}
