package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The base of the playback screens: the config from the intent ("videoPlayerConfig"), a player
 * built from it in the screen's player view, the player's state, time and errors passed on to the
 * app's CallbackManager listener, and the app told when the screen is gone.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected VideoPlayerConfig videoPlayerConfig;
    protected IBJYVideoPlayer bjyVideoPlayer;
    protected BJYVideoView baseVideoView;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayerConfig = (VideoPlayerConfig) getIntent().getSerializableExtra("videoPlayerConfig");
        if (videoPlayerConfig == null) {
            videoPlayerConfig = new VideoPlayerConfig();
        }
        setRequestedOrientation(getScreenOrientationAllow());
        bjyVideoPlayer = new VideoPlayerFactory.Builder()
                .setContext(this)
                .setUserInfo(videoPlayerConfig.userId, videoPlayerConfig.userName)
                .setSupportBackgroundAudio(videoPlayerConfig.supportBackgroundAudio)
                .setSupportLooping(videoPlayerConfig.supportLooping)
                .setSupportBreakPointPlay(videoPlayerConfig.supportBreakPointPlay)
                .build();
    }

    /** The orientations the screen may take (an ActivityInfo.SCREEN_ORIENTATION_ value). */
    protected int getScreenOrientationAllow() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /** Whether the screen shows the not-on-Wi-Fi tip before playing on mobile data. */
    protected boolean supportWifiAnim() {
        return true;
    }

    /** Plays the player (built from the config) in this view and passes its events to the app. */
    protected void initVideoView(BJYVideoView videoView) {
        baseVideoView = videoView;
        videoView.initPlayer(bjyVideoPlayer);
        videoView.sendCustomEvent(BJYVideoView.EVENT_VIDEO_CONFIG, BJYVideoView.videoConfigBundle(videoPlayerConfig));
        bjyVideoPlayer.addOnPlayerStatusChangeListener(status -> {
            CallbackManager.OuterPlayerListener listener = CallbackManager.getInstance().getOuterPlayerListener();
            if (listener != null) {
                listener.onPlayerStatusChanged(status);
            }
        });
        bjyVideoPlayer.addOnPlayingTimeChangeListener((current, duration) -> {
            CallbackManager.OuterPlayerListener listener = CallbackManager.getInstance().getOuterPlayerListener();
            if (listener != null) {
                listener.onPlayTimeChanged(current, duration);
            }
        });
        bjyVideoPlayer.addOnPlayerErrorListener(error -> {
            CallbackManager.OuterPlayerListener listener = CallbackManager.getInstance().getOuterPlayerListener();
            if (listener != null) {
                listener.onPlayerError(error);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bjyVideoPlayer != null && !bjyVideoPlayer.getSupportBackgroundAudio()) {
            bjyVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        if (baseVideoView != null) {
            baseVideoView.onDestroy();
        }
        CallbackManager.OnRoomDismissedListener dismissed = CallbackManager.getInstance().getOnRoomDismissedListener();
        if (dismissed != null) {
            dismissed.onRoomDismissed();
        }
        super.onDestroy();
    }
}
