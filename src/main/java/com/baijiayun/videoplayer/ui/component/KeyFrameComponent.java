/*
 * Shows a side drawer listing the key frames of the current video and seeks the player when one is
 * tapped. Event -80040 installs a KeyFrameAdapter once and fills it from a serialized
 * KeyFrameModel. Playing-time events and component event -80002 push an int position to the
 * adapter. The bookmark image opens and closes the drawer by sliding the whole component view
 * sideways by the list container's width, using two 300 ms animator sets built after layout.
 * Visibility requests go through an override that remembers the requested value but hides the
 * component for start and end videos. The video type listener also hides it for any type other
 * than ContentVideo.
 */
package com.baijiayun.videoplayer.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.constant.VideoType;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.adapter.BaseAdapter;
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameAdapter;

import java.util.List;

public class KeyFrameComponent extends BaseComponent {
    private RecyclerView keyframeRecycler;
    private ImageView bookmarkIv;
    private FrameLayout recyclerContainer;
    private Drawable leftIcon;
    private Drawable rightIcon;
    /**
     * Starts true, so the drawer begins open and the bookmark shows rightIcon.
     */
    private boolean isOpened = true;
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * The animator listeners set this. While it is true, bookmark taps are ignored.
     */
    private boolean isAnimating;
    private BaseAdapter<?> adapter;
    private VideoType videoType;
    /**
     * The last visibility requested through setComponentVisibility. It is kept so it can be
     * restored when the video type returns to ContentVideo.
     */
    private int visibility = View.GONE;

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
        // Assigned before initView, because initView calls updateShowState, which reads it.
        this.isLandscape = isLandscape;
        // The icons are built first so that initView's isOpened check finds rightIcon already set.
        initBookMarkDrawable(context);
        initView(context);
    }

    private List<? extends KeyFrameBean> getList(int eventCode, Bundle bundle) {
        List<? extends KeyFrameBean> list = null;
        // Only -80040 yields a list. Any other code returns null, which onCustomEvent treats as
        // nothing to show.
        switch (eventCode) {
            case -80040: {
                KeyFrameModel model = (KeyFrameModel) bundle.getSerializable("key_frame_model");
                // Copies the model-wide enableJump flag onto every entry, so each list item
                // carries it. The bundle must hold a model with a non-null list.
                for (KeyFrameModel.KeyFrameInfo keyFrameInfo : model.list) {
                    keyFrameInfo.enableJump = model.enableJump;
                }
                list = model.list;
                break;
            }
        }
        return list;
    }

    private void initAnimation() {
        isAnimating = false;
        closeAnimatorSet = new AnimatorSet();
        // This reads the measured width, so it has to run after layout, which is why
        // updateShowState posts it to the container. The distance is fixed at this moment.
        int dx = recyclerContainer.getMeasuredWidth();
        // Closing moves the whole component view from translation 0 to dx, linearly over 300 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(getView(), "translationX", 0, dx);
        closeAnimatorSet.setDuration(300).play(translationX);
        closeAnimatorSet.setInterpolator(new LinearInterpolator());
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                // The container is made visible at the start so it shows during the slide.
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide ends, the list is made invisible and the bookmark switches to
                // leftIcon, which marks the closed state.
                recyclerContainer.setVisibility(View.INVISIBLE);
                bookmarkIv.setImageDrawable(leftIcon);
                isAnimating = false;
                isOpened = false;
            }
        });
        openAnimatorSet = new AnimatorSet();
        // Opening runs the reverse path, from dx back to 0. It leaves the container visible when
        // it ends.
        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(getView(), "translationX", dx, 0);
        openAnimatorSet.setDuration(300).play(translationX1);
        openAnimatorSet.setInterpolator(new LinearInterpolator());
        openAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bookmarkIv.setImageDrawable(rightIcon);
                isAnimating = false;
                isOpened = true;
            }
        });
    }

    private void initBookMarkDrawable(Context context) {
        leftIcon = context.getDrawable(R.drawable.bjy_pb_icon_player_back);
        Matrix matrix = new Matrix();
        matrix.postRotate(180f);
        // rightIcon is the same resource decoded as a bitmap and rotated 180 degrees. The width
        // and height passed to createBitmap come from leftIcon's intrinsic size.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bjy_pb_icon_player_back);
        tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight(), matrix, true);
        rightIcon = new BitmapDrawable(context.getResources(), tempBitmap);
    }

    private void initView(Context context) {
        bookmarkIv = findViewById(R.id.keyframe_bookmark);
        recyclerContainer = findViewById(R.id.keyframe_recycler_container);
        keyframeRecycler = findViewById(R.id.keyframe_recycler);
        keyframeRecycler.setLayoutManager(new LinearLayoutManager(context));
        int padding4 = UtilsKt.getDp(4);
        // Gives the bookmark the same color as the list container's background, with 4 dp corner
        // radii.
        bookmarkIv.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#cc313847")).cornerRadii(padding4, 0, 0, padding4).build());
        if (isOpened) {
            bookmarkIv.setImageDrawable(rightIcon);
        } else {
            bookmarkIv.setImageDrawable(leftIcon);
        }
        recyclerContainer.setBackgroundColor(Color.parseColor("#cc313847"));
        bookmarkIv.setOnClickListener((view) -> {
            toggleDrawer(view);
        });
        // Called with true, so in landscape the component shows and the animations are scheduled.
        // In portrait it is hidden.
        updateShowState(true);
    }

    private void applyVideoType(VideoType type) {
        videoType = type;
        // Calls super directly, bypassing the override, so the remembered visibility stays intact
        // for when content video returns.
        if (type != VideoType.ContentVideo) {
            super.setComponentVisibility(View.GONE);
            return;
        }
        // Back on content video, the last requested visibility is re-applied through the override.
        setComponentVisibility(visibility);
    }

    private void toggleDrawer(View view) {
        // Taps during a slide are dropped, so open and close never run together.
        if (isAnimating) {
            return;
        }
        if (isOpened) {
            // Cancelling the opposite set and snapping translation to this set's start point keeps
            // a slide from beginning mid-way.
            openAnimatorSet.cancel();
            getView().setTranslationX(0);
            closeAnimatorSet.start();
        } else {
            closeAnimatorSet.cancel();
            getView().setTranslationX(recyclerContainer.getWidth());
            openAnimatorSet.start();
        }
    }

    /**
     * Seek target from the last key frame tap, in whole seconds rounded up. The value -1 means no
     * tap yet and makes the runnable return early.
     */
    private int mSeekProgress = -1;

    // Posted with a delay so that quick successive key frame clicks result in one seek.
    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSeekProgress < 0) {
                return;
            }
            // Passes the stored target to requestSeek under int_data, in a bundle taken from
            // BundlePool.
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
        }
    };

    private void updateAdapter(int eventCode) {
        if (eventCode == -80040) {
            BaseAdapter adapter = ((BaseAdapter) keyframeRecycler.getAdapter());
            // An existing KeyFrameAdapter is kept, so repeated -80040 events only replace its
            // data. An adapter of any other class is replaced.
            if (adapter != null && adapter.getClass() == KeyFrameAdapter.class) {
                return;
            }
            // The adapter is given the player's duration once, when it is created. Later -80040
            // events do not refresh it.
            KeyFrameAdapter keyFrameAdapter = new KeyFrameAdapter(getContext(), getVideoPlayer().getDuration(), keyFrameInfo -> {
                // For timeOffset "00:01:05", timeToMillis gives 65000. Dividing by 1000.0 gives
                // 65.0, and ceil keeps 65.
                mSeekProgress = (int) Math.ceil(timeToMillis(keyFrameInfo.timeOffset) / 1000.0);
                // Removing the pending runnable before reposting restarts the 300 ms wait. Two
                // taps 100 ms apart therefore produce a single seek, to the frame tapped last.
                keyframeRecycler.removeCallbacks(mSeekEventRunnable);
                keyframeRecycler.postDelayed(mSeekEventRunnable, 300);
                return null;
            });
            keyframeRecycler.setAdapter(keyFrameAdapter);
            keyFrameAdapter.bindRecycler(keyframeRecycler);
            this.adapter = keyFrameAdapter;
        }
    }

    private void updateShowState(boolean showChat) {
        if (isLandscape && showChat) {
            setComponentVisibility(View.VISIBLE);
            // The animator sets are built once, on the first landscape show. The post delays the
            // build until the container has been laid out.
            if (openAnimatorSet == null || closeAnimatorSet == null) {
                recyclerContainer.post(() -> {
                    initAnimation();
                });
            }
        } else {
            setComponentVisibility(View.GONE);
        }
    }

    @Override
    public void bindVideoPlayer(IBJYVideoPlayer videoPlayer) {
        super.bindVideoPlayer(videoPlayer);
        // Later type changes go through applyVideoType. The current type is applied right here
        // with the same rule.
        videoPlayer.addOnVideoTypeChangeListener(this::applyVideoType);
        videoType = videoPlayer.getVideoType();
        if (videoPlayer.getVideoType() != VideoType.ContentVideo) {
            setComponentVisibility(View.GONE);
            return;
        }
        setComponentVisibility(visibility);
    }

    @Override
    public void setKey() {
        key = "keyframe_sign_component";
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode == -80040) {
            updateAdapter(eventCode);
            List<? extends KeyFrameBean> list = getList(eventCode, bundle);
            // A null list hides the component. Otherwise the adapter installed just above receives
            // the entries.
            if (keyframeRecycler.getAdapter() == null || list == null) {
                setComponentVisibility(View.GONE);
            } else {
                adapter.setData(list);
            }
        } else if (eventCode == EVENT_TOGGLE_SCREEN) {
            // Screen toggles always pass true, so the component shows in landscape and hides in
            // portrait.
            updateShowState(true);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        if (eventCode == BJYVideoView.EVENT_PLAYING_TIME) {
            // Events that arrive before the first -80040 are ignored, because no adapter exists
            // yet.
            if (adapter != null) {
                adapter.update(bundle.getInt("int_data"));
            }
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        if (eventCode == -80034) {
            // The flag is passed straight through, so a false value hides the component even in
            // landscape.
            updateShowState(bundle.getBoolean("bool_data"));
        } else if (eventCode == -80002) {
            if (adapter != null) {
                adapter.update(bundle.getInt("int_data"));
            }
        }
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_keyframe_component, null);
    }

    public long timeToMillis(String time) {
        // Expects exactly hours:minutes:seconds. Fewer than three fields throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. For
        // "01:02:03" the result is (3 + 120 + 3600) * 1000 = 3723000.
        String[] split = time.split(":");
        long hour = Integer.parseInt(split[0]);
        long minute = Integer.parseInt(split[1]);
        long second = Integer.parseInt(split[2]);
        return (second + minute * 60 + hour * 3600) * 1000;
    }

    @Override
    public void setComponentVisibility(int visibility) {
        // The request is stored before the start and end video check. This way the caller's value
        // survives the forced GONE and can be re-applied later.
        this.visibility = visibility;
        super.setComponentVisibility(videoType == VideoType.StartVideo || videoType == VideoType.EndVideo ? View.GONE : visibility);
    }
}
