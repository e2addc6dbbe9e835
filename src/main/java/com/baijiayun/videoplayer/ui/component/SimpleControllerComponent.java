/*
 * Runs a minimal playback controller: a seek bar with current and total time labels, a pause
 * indicator, and touch gestures. Player status events set the bar's maximum from the duration and,
 * when break-point play is enabled, restore a saved position. Playing-time events move the bar,
 * and event -99012 fills the secondary progress. Dragging the bar or scrolling sideways requests
 * seeks, and a scroll starts from the progress captured in onDown. A one-second interval counts
 * ticks without touch and hides the bar and labels after five, and destroy stops it.
 * videoPlayerConfig arrives through a custom event and is read on STATE_PREPARED and on playback
 * completion.
 */
package com.baijiayun.videoplayer.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SimpleControllerComponent extends BaseComponent implements OnTouchGestureListener {

    /**
     * Counted in ticks of the one-second interval, so the views hide after about five seconds
     * without touch.
     */
    private static final int AUTO_HIDE_TIME = 5;
    private ImageView pauseIv;
    private SeekBar seekBar;
    private TextView totalTv, valueTv;

    private Disposable disposeOfAutoHide;
    /**
     * Ticks since the last touch, user seek or completion reset; once it reaches AUTO_HIDE_TIME it
     * keeps growing, and the views are hidden on every tick.
     */
    private int noTouchTime;
    /**
     * SeekBar progress when the current gesture began; horizontal drags are applied to it.
     */
    private int downProgress;
    private VideoPlayerConfig videoPlayerConfig;

    public SimpleControllerComponent(Context context) {
        super(context);
        initView();
        initListener();
    }

    /**
     * Java runs instance field initializers after super(context) and before the rest of the
     * constructor body, so this value is ready before initView and initListener even though it is
     * declared below the constructor.
     */
    private final int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private void changeProgress(int currentTime) {
        seekBar.setProgress(currentTime);
        valueTv.setText(UtilsKt.getFormatterTime(currentTime));
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here; the setProgress calls in changeProgress report
                // fromUser false, so playing-time updates do not send seeks back to the player.
                if (fromUser) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", progress);
                    requestSeek(bundle);
                    changeProgress(progress);
                    noTouchTime = 0;
                    valueTv.setVisibility(View.VISIBLE);
                    totalTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Ticks once a second to hide the progress views after a period without touch.
        disposeOfAutoHide = Observable
                .interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::runAutoHideTick);
    }

    /**
     * Hides the bar and both labels but never shows them again; onDown, a user drag and playback
     * completion make them visible again.
     */
    private void runAutoHideTick(Long tick) throws Exception {
        noTouchTime++;
        if (noTouchTime >= AUTO_HIDE_TIME) {
            valueTv.setVisibility(View.GONE);
            totalTv.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
    }

    private void initView() {
        pauseIv = findViewById(R.id.pause_iv);
        seekBar = findViewById(R.id.seek_bar);
        valueTv = findViewById(R.id.value_tv);
        totalTv = findViewById(R.id.total_tv);

    }

    /**
     * The selected state also serves as the paused flag that onSingleTapUp reads to choose between
     * play and pause.
     */
    private void setPlayState(boolean showPlayButton) {
        if (showPlayButton) {
            pauseIv.setVisibility(View.VISIBLE);
            pauseIv.setSelected(true);
        } else {
            pauseIv.setVisibility(View.GONE);
            pauseIv.setSelected(false);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the one-second interval so it no longer touches the views after the component is
        // destroyed.
        RxUtils.dispose(disposeOfAutoHide);
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_simple_controller_component, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        int progress;
        switch (eventCode) {
            case BJYVideoView.EVENT_PLAYER_STATUS:
                PlayerStatus playerStatus = (PlayerStatus) bundle.getSerializable("serializable_data");
                if (playerStatus == null) {
                    break;
                }
                switch (playerStatus) {
                    case STATE_INITIALIZED:
                        progress = getVideoPlayer().getDuration();
                        // A negative duration is clamped to 0, so the bar's maximum and the total
                        // label never go below zero.
                        progress = progress >= 0 ? progress : 0;
                        totalTv.setText("/" + UtilsKt.getFormatterTime(progress));
                        seekBar.setMax(progress);
                        break;
                    case STATE_PREPARED:
                        if (getVideoPlayer().getVideoInfo() != null) {
                            progress = getVideoPlayer().getDuration();
                            int memoryPoint = 0;
                            // Without break-point support the bar starts at 0; with it, the bar
                            // starts at the position the player reports.
                            if (videoPlayerConfig.supportBreakPointPlay) {
                                memoryPoint = getVideoPlayer().getVideoMemoryPoint();
                            }
                            totalTv.setText("/" + UtilsKt.getFormatterTime(progress));
                            seekBar.setMax(progress);
                            changeProgress(memoryPoint);
                        }
                        break;
                    case STATE_STARTED:
                        setPlayState(false);
                        break;
                    case STATE_PAUSED:
                        setPlayState(true);
                        break;
                    default:
                        break;
                }
                break;
            case BJYVideoView.EVENT_PLAYING_TIME:
                progress = bundle.getInt("int_data");
                changeProgress(progress);
                // Playback has completed and the reported position equals the duration, so the
                // controller seeks to 0, rewinds the bar, restarts the hide countdown and shows
                // the bar.
                if (getVideoPlayer().getPlayerStatus() == PlayerStatus.STATE_PLAYBACK_COMPLETED && progress == getVideoPlayer().getDuration()) {
                    requestSeek(BundlePool.obtain(0));
                    changeProgress(0);
                    noTouchTime = 0;
                    seekBar.setVisibility(View.VISIBLE);
                    // Without looping, the play indicator is shown so that the next tap calls
                    // requestPlay.
                    if (!videoPlayerConfig.supportLooping) {
                        setPlayState(true);
                    }
                }
                break;
            case -99012:
                int cacheProgress = bundle.getInt("int_data");
                // The secondary progress shows how far the video is buffered, as reported by this
                // event.
                seekBar.setSecondaryProgress(cacheProgress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode) {
            case BJYVideoView.EVENT_VIDEO_CONFIG:
                videoPlayerConfig = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
                break;
            default:
                break;
        }
    }

    @Override
    public void setKey() {
        key = "simple_controller_component";
    }

    @Override
    public void duringComponentTouch(boolean isTouched) {

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // Selected means the play indicator is showing, i.e. playback is paused, so a tap resumes
        // it; otherwise the tap pauses.
        if (pauseIv.isSelected()) {
            requestPlay(null);
        } else {
            requestPause(null);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // dx is measured from the gesture's start (e1) rather than from distanceX, so each event
        // recomputes the target from downProgress instead of adding steps.
        float dx = e2.getX() - e1.getX();
        if (Math.abs(dx) > scaledTouchSlop) {
            int progress = downProgress;
            // The 0.1 factor makes a full-width drag move a tenth of the range; e.g. width 1000
            // px, max 600 and dx 500 give 500 × 0.1 / 1000 × 600 = 30 added to downProgress, then
            // the result is clamped to 0..max.
            progress = (int) (progress + (dx * 0.1f) / seekBar.getWidth() * seekBar.getMax());
            if (progress > seekBar.getMax()) {
                progress = seekBar.getMax();
            }
            if (progress < 0) {
                progress = 0;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", progress);
            requestSeek(bundle);
            changeProgress(progress);
            valueTv.setVisibility(View.VISIBLE);
            totalTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLongPress() {

    }

    @Override
    public void onDown(MotionEvent e) {
        // Each gesture restarts the hide countdown, fixes the baseline that onScroll adds to, and
        // shows the bar again.
        noTouchTime = 0;
        downProgress = seekBar.getProgress();
        seekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndGesture() {

    }
}
