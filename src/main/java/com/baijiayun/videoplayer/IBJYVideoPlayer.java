package com.baijiayun.videoplayer;

import android.view.SurfaceHolder;

import com.baijiayun.constant.VideoType;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnVideoTypeChangeListener;
import com.baijiayun.videoplayer.listeners.OnFirstFrameListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.listeners.OnVideoQuizListUpdateListener;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.player.PlayerStatus;

import io.reactivex.Observable;

/** A video player: plays one video of the server, or a downloaded one; times are in seconds. */
public interface IBJYVideoPlayer {
    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    /** Asks the server for the video's play address with the token, then prepares and plays it. */
    void setupOnlineVideoWithId(long videoId, String token);

    /** Plays a finished download from its file. */
    void setupLocalVideoWithDownloadModel(DownloadModel downloadModel);

    /** Plays a video whose information is already known (a recorded class's), from a URL or a file path. */
    void setupVideo(VideoItem videoItem, String source);

    /** Where the picture goes (the player view's surface); null detaches it. */
    void setDisplay(SurfaceHolder holder);

    void play();

    void pause();

    void stop();

    /** Goes to this second, kept within the video's length. */
    void seek(int seconds);

    void setPlayRate(float rate);

    float getPlayRate();

    int getDuration();

    int getCurrentPosition();

    /** The picture's width and height in pixels, 0 until the video is prepared. */
    int getVideoWidth();

    int getVideoHeight();

    PlayerStatus getPlayerStatus();

    boolean isPlaying();

    /** The opened video; null until its information is there. */
    VideoItem getVideoInfo();

    /** Whether the opened video's information asks that the screen be kept from capture. */
    boolean isEnablePreventScreenCapture();

    /** The second where an unfinished play of this video stopped (break point), 0 if none. */
    int getVideoMemoryPoint();

    boolean getSupportBackgroundAudio();

    void supportBackgroundAudio(boolean support);

    void release();

    /** Which part of the play the current video is. */
    VideoType getVideoType();

    void addOnVideoTypeChangeListener(OnVideoTypeChangeListener listener);
    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    /** The information of each video opened (the latest one at once). */
    Observable<VideoItem> getLoadVideoInfoObservable();

    void addOnFirstFrameListener(OnFirstFrameListener listener);

    /** Loads the video's quizzes (VideoQuizModel) for the viewer; the listener gets them on the main thread. */
    void getVideoQuizList(String videoId, String userNumber, String token, OnVideoQuizListUpdateListener listener);

    /** Sends the viewer's answer (or skip) of a quiz to the server. */
    void sendVideoQuizAnswer(VideoQuizAnswerModel answer);

    /** Whether subtitles show from the start. */
    boolean subtitleDefaultEnabled();
}
