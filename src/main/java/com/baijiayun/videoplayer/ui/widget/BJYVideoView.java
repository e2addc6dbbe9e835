package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.component.ComponentHost;
import com.baijiayun.videoplayer.ui.component.SimpleControllerComponent;
import com.baijiayun.videoplayer.ui.listener.IComponentEventListener;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The player view: the picture (a surface the player draws on) under the components. It hands the
 * player's state and playing time to the components as player events, the host's custom events
 * to them, and their events to the host's listener; touches go to the components as gestures.
 */
public class BJYVideoView extends FrameLayout implements ComponentHost {
    public static final int EVENT_PLAYER_STATUS = -99031;
    public static final int EVENT_PLAYING_TIME = -99019;
    public static final int EVENT_VIDEO_CONFIG = -80049;
    private final SurfaceView surfaceView;
    private final FrameLayout componentContainer;
    private final List<BaseComponent> components = new ArrayList<>();
    private IBJYVideoPlayer player;
    private IComponentEventListener componentEventListener;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private final GestureDetector gestures;
    private final PublishSubject<PlayerStatus> videoStatus = PublishSubject.create();
    private final PublishSubject<Integer> playingTime = PublishSubject.create();
    private ImageView audioCover;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        componentContainer = new FrameLayout(context);
        addView(componentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onSingleTapUp(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    /** Plays with this player; the simple controller takes the touches. */
    public void initPlayer(IBJYVideoPlayer player) {
        initPlayer(player, true, 0);
    }

    /**
     * Plays with this player, with the simple controller (the only controller this view has), and
     * from second startAt when it is above 0.
     */
    public void initPlayer(IBJYVideoPlayer player, boolean simpleController, int startAt) {
        this.player = player;
        for (BaseComponent component : new ArrayList<>(components)) {
            component.bindVideoPlayer(player);
        }
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            player.setDisplay(surfaceView.getHolder());
        }
        if (simpleController) {
            addComponent(new SimpleControllerComponent(getContext()));
        }
        sendCustomEvent(EVENT_VIDEO_CONFIG, videoConfigBundle(new VideoPlayerConfig()));
        player.addOnPlayerStatusChangeListener(status -> {
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", status);
            dispatchPlayerEvent(EVENT_PLAYER_STATUS, bundle);
            videoStatus.onNext(status);
            if (status == PlayerStatus.STATE_PREPARED) {
                requestLayout();
            }
        });
        player.addOnPlayingTimeChangeListener((current, duration) -> {
            dispatchPlayerEvent(EVENT_PLAYING_TIME, BundlePool.obtain(current));
            playingTime.onNext(current);
        });
        if (startAt > 0) {
            player.seek(startAt);
        }
    }

    /** Plays with this player, with the simple controller or none. */
    public void initPlayer(IBJYVideoPlayer player, boolean simpleController) {
        initPlayer(player, simpleController, 0);
    }

    /** The player's state, from initPlayer on. */
    public Observable<PlayerStatus> getObservableVideoStatus() {
        return videoStatus;
    }

    /** The playing second, each time the player tells it. */
    public Observable<Integer> getObservablePlayingTime() {
        return playingTime;
    }

    /** The video's key for its address; the server gives play addresses by the token alone. */
    public void setupOnlineVideoWithId(long videoId, String token, String accessKey) {
        setupOnlineVideoWithId(videoId, token);
    }

    /** The picture shown over the video of a sound-only play. */
    public void setAudioCover(String url) {
        if (audioCover == null) {
            audioCover = new ImageView(getContext());
            addView(audioCover, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Glide.with(this).load(url).into(audioCover);
    }

    /** The bundle of EVENT_VIDEO_CONFIG. */
    public static Bundle videoConfigBundle(VideoPlayerConfig config) {
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("videoConfig", config);
        return bundle;
    }

    public void addComponent(BaseComponent component) {
        component.attach(this);
        components.add(component);
        componentContainer.addView(component.getView(),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (player != null) {
            component.bindVideoPlayer(player);
        }
    }

    /** Shows or hides the components (the picture stays). */
    public void setComponentVisibility(int visibility) {
        componentContainer.setVisibility(visibility);
    }

    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        player.setupOnlineVideoWithId(videoId, token);
    }

    /** Plays a finished download from its file. */
    public void setupLocalVideoWithDownloadModel(DownloadModel downloadModel) {
        player.setupLocalVideoWithDownloadModel(downloadModel);
    }

    /** Plays a video whose information (and address) is already loaded. */
    public void setupOnlineVideoWithVideoItem(VideoItem item) {
        player.setupVideo(item, item.playUrl);
    }

    /** The view draws on a SurfaceView whatever the render type (0 surface, 1 texture) asked. */
    public void setRenderType(int renderType) {
    }

    /** Before the next video: the components show its start. */
    public void reset() {
        dispatchPlayerEvent(EVENT_PLAYING_TIME, BundlePool.obtain(0));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** Fit: the picture keeps its ratio inside the view, centred; fill: it covers the whole view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int videoWidth = player == null ? 0 : player.getVideoWidth();
        int videoHeight = player == null ? 0 : player.getVideoHeight();
        if (aspectRatio == AspectRatio.AspectRatio_FIT_PARENT && videoWidth > 0 && videoHeight > 0) {
            float scale = Math.min((float) getMeasuredWidth() / videoWidth, (float) getMeasuredHeight() / videoHeight);
            surfaceView.measure(MeasureSpec.makeMeasureSpec(Math.round(videoWidth * scale), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(videoHeight * scale), MeasureSpec.EXACTLY));
        }
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setComponentEventListener(IComponentEventListener listener) {
        this.componentEventListener = listener;
    }

    /** A host's event to the components. */
    public void sendCustomEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            component.onCustomEvent(eventCode, bundle);
        }
    }

    /** A component's event to the other components and the host. */
    public void notifyComponentEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            component.onComponentEvent(eventCode, bundle);
        }
        if (componentEventListener != null) {
            componentEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            component.onPlayerEvent(eventCode, bundle);
        }
    }

    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        for (BaseComponent component : components) {
            if (component instanceof OnTouchGestureListener) {
                listeners.add((OnTouchGestureListener) component);
            }
        }
        return listeners;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onEndGesture();
            }
        }
        return true;
    }

    /** Ends the components and the player. */
    public void onDestroy() {
        for (BaseComponent component : components) {
            component.destroy();
        }
        if (player != null) {
            player.release();
        }
    }
}
