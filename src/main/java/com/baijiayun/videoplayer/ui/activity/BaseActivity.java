package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.ScreenRecordDetector;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
    /** The area of the video (a screenshot is of it). */
    protected ViewGroup rootContainer;
    private MediaSession mediaSession;
    private ScreenRecordDetector screenRecordDetector;
    /** Where recording the screen is not allowed: pauses the video when a screen recording starts. */
    protected final Runnable startScreenRecordRunnable = () -> {
        if (screenRecordDetector == null) {
            screenRecordDetector = new ScreenRecordDetector(this);
            screenRecordDetector.setOnRecordStateChangeListener(new ScreenRecordDetector.OnRecordStateChangeListener() {
                @Override
                public void onRecordStart() {
                    runOnUiThread(() -> bjyVideoPlayer.pause());
                }

                @Override
                public void onRecordStop() {
                }
            });
            screenRecordDetector.startDetection();
        }
    };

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
        parseSerializableExtra();
    }

    /** Reads the screen's own extras; the config and the player are there already. */
    protected void parseSerializableExtra() {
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
        subscribe();
    }

    /** Passes the player's state, time and errors on to the app's CallbackManager listener. */
    protected void subscribe() {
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

    /** Shows the dialog at once unless it shows already: a show left pending would let a second call add it twice. */
    protected void showDialogFragment(DialogFragment dialogFragment) {
        if (!dialogFragment.isAdded()) {
            dialogFragment.showNow(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }

    protected void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Saves a picture of the video area (rootContainer) in the app's pictures folder and says where. */
    protected void takeScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rootContainer.getWidth()), Math.max(1, rootContainer.getHeight()),
                Bitmap.Config.ARGB_8888);
        rootContainer.draw(new Canvas(bitmap));
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** The screen's controller takes these; the base has none. */
    protected void setVideoRateEnable(boolean enable) {
    }

    protected void setToggleScreenEnable(boolean enable) {
    }

    protected void setSeekEnable(boolean isEnable, int percent) {
    }

    /**
     * Tells the system's media controls (background audio) where the video is, in milliseconds;
     * a seek from them comes back to notificationSeekTo.
     */
    protected void updatePlayTime(long positionMs, long durationMs) {
        if (mediaSession == null) {
            mediaSession = new MediaSession(this, getClass().getSimpleName());
            mediaSession.setCallback(new MediaSession.Callback() {
                @Override
                public void onSeekTo(long pos) {
                    notificationSeekTo(pos);
                }
            });
            mediaSession.setActive(true);
        }
        mediaSession.setMetadata(new MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, durationMs).build());
        mediaSession.setPlaybackState(new PlaybackState.Builder().setActions(PlaybackState.ACTION_SEEK_TO)
                .setState(bjyVideoPlayer.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, positionMs, 1f)
                .build());
    }

    protected void notificationSeekTo(long positionMs) {
        bjyVideoPlayer.seek((int) (positionMs / 1000));
    }

    @Override
    protected void onDestroy() {
        if (mediaSession != null) {
            mediaSession.release();
        }
        if (screenRecordDetector != null) {
            screenRecordDetector.stopDetection();
        }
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
