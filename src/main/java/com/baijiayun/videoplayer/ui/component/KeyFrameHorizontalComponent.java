/*
 * Shows a horizontal, scrollable strip of key frames in the player UI and turns taps on its items
 * into seek requests. A -80040 custom event carries a KeyFrameModel. onCustomEvent creates the
 * adapter the first time, copies the model's enableJump flag onto each entry, hands the list to
 * the adapter, shows the component and, after layout, reports the content height as event -80057.
 * Playing-time player events and -80002 component events pass a position to the adapter. Every
 * visibility change through setComponentVisibility stores the requested value but forces GONE for
 * start and end videos, and a switch back to content video reapplies the stored value.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameHorizontalAdapter;

import java.util.List;

public class KeyFrameHorizontalComponent extends BaseComponent {

    private RecyclerView keyframeRecycler;
    private View contentContainer;
    private View space;
    private KeyFrameHorizontalAdapter adapter;
    /**
     * Last flag from event -80058; event -80033 uses it to decide whether to reappear once its own
     * hide flag clears.
     */
    private boolean showSelf = true;
    private AppCompatImageView btnScrollLeft;
    private AppCompatImageView btnScrollRight;
    private VideoType videoType;
    /**
     * Last visibility requested through setComponentVisibility, stored before the video-type
     * override, so runVideoTypeChange can restore it when content video resumes.
     */
    private int visibility = View.GONE;
    /**
     * Seek target in seconds from the last item tap; while negative, runSeekProgressRequest does
     * nothing.
     */
    private int mSeekProgress = -1;
    /**
     * Kept as one instance because removeCallbacks only cancels a pending post when it is given
     * the same Runnable object.
     */
    private Runnable mSeekEventRunnable = this::runSeekProgressRequest;

    public KeyFrameHorizontalComponent(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
        initView(context);
    }

    /**
     * Returns null for any event except -80040, and onCustomEvent treats null as no data and
     * hides. For -80040 the entries are changed in place so each one carries the model-wide
     * enableJump flag.
     */
    private List<? extends KeyFrameBean> getList(int event, Bundle bundle) {
        List<KeyFrameBean> list = null;

        switch (event) {
            case -80040:
                KeyFrameModel frameModel = (KeyFrameModel) bundle.getSerializable("key_frame_model");
                for (KeyFrameModel.KeyFrameInfo keyFrameInfo : frameModel.list) {
                    keyFrameInfo.enableJump = frameModel.enableJump;
                }
                return frameModel.list;
            default:
                break;
        }

        return list;
    }

    private void initView(Context context) {
        space = findViewById(R.id.space_view);
        keyframeRecycler = findViewById(R.id.keyframe_recycler);
        keyframeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contentContainer = findViewById(R.id.content_container);
        // Background is a black gradient running from about 30% to about 5% opacity, going by the
        // alpha bytes of the two ARGB colors.
        contentContainer.setBackground(new DrawableBuilder().gradientType(GradientDrawable.LINEAR_GRADIENT)
                .gradient(true)
                .gradientColors(0x4D000000, 0x0D000000, null)
                .angle(90)
                .build());
        btnScrollLeft = findViewById(R.id.arrow_left_iv);
        btnScrollRight = findViewById(R.id.arrow_right_iv);

        btnScrollLeft.setOnClickListener(this::runScrollBackClick);

        btnScrollRight.setOnClickListener(this::runScrollForwardClick);


        // Posted so the check runs after the first layout pass; if no adapter with more than one
        // item exists by then, both arrows start disabled until a scroll re-enables them.
        keyframeRecycler.post(this::runAdapterCountCheck);

        keyframeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 asks whether the list can still scroll toward its start and 1 toward its end,
                // so each arrow is enabled only while there is more content that way.
                boolean canScrollLeft = recyclerView.canScrollHorizontally(-1);
                btnScrollLeft.setEnabled(canScrollLeft);
                boolean canScrollRight = recyclerView.canScrollHorizontally(1);
                btnScrollRight.setEnabled(canScrollRight);
            }
        });
    }

    private void runVideoTypeChange(VideoType it) {
        videoType = it;
        if (it != VideoType.ContentVideo) {
            // Calls the base method directly so the stored visibility is left unchanged, which
            // lets a later switch back to ContentVideo restore it.
            super.setComponentVisibility(View.GONE);
        } else {
            setComponentVisibility(visibility);
        }
    }

    private void runScrollBackClick(View view) {
        scrollOneItem(false);
    }

    private void runScrollForwardClick(View view) {
        scrollOneItem(true);
    }

    private void runAdapterCountCheck() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            btnScrollLeft.setEnabled(false);
            btnScrollRight.setEnabled(false);
        }
    }

    private void runSeekProgressRequest() {
        // Runs 300 ms after the last item tap; mSeekProgress is not reset afterwards, so it keeps
        // the last target.
        if (mSeekProgress < 0) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mSeekProgress);
        requestSeek(bundle);
    }

    private void runMeasureContentHeight() {
        // Posted after the data is set so the measured height reflects the new rows; a height of 0
        // means it is not measured yet, and nothing is sent.
        int height = contentContainer.getMeasuredHeight();
        if (height > 0) {
            notifyComponentEvent(-80057, BundlePool.obtain(height));
        }
    }

    private void scrollOneItem(boolean isRight) {
        if (adapter.getItemCount() == 0) {
            return;
        }
        // Scrolls by a fixed 160 dp in either direction rather than by an item's real width; an
        // empty adapter returns early.
        int dis = isRight ? UtilsKt.getDp(160) : -UtilsKt.getDp(160);
        keyframeRecycler.smoothScrollBy(dis, 0);
    }

    private void updateAdapter(int event) {
        switch (event) {
            case -80040:
                // The adapter is built only once, on the first -80040 event, and takes the
                // player's duration at that moment; later events reuse it and only replace its
                // data.
                if (adapter == null) {
                    adapter = new KeyFrameHorizontalAdapter(getContext(), getVideoPlayer().getDuration());
                    keyframeRecycler.setAdapter(adapter);
                    adapter.bindRecycler(keyframeRecycler);
                    adapter.setOnItemClickListener(new KeyFrameHorizontalAdapter.OnItemClickListener() {
                        @Override
                        public void onItemBtnClick(String url) {
                            notifyComponentEvent(-80056, BundlePool.obtain(url));
                        }

                        @Override
                        public void onItemClick(KeyFrameModel.KeyFrameInfo keyFrameInfo) {
                            // Offset converted to whole seconds, e.g. "00:01:05" gives 65000 ms,
                            // then 65.
                            mSeekProgress = (int) Math.ceil((double) timeToMillis(keyFrameInfo.timeOffset) / 1000);
                            // Debounces taps: a second tap within 300 ms cancels the pending seek,
                            // so only the last tap's target is requested.
                            keyframeRecycler.removeCallbacks(mSeekEventRunnable);
                            keyframeRecycler.postDelayed(mSeekEventRunnable, 300);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void bindVideoPlayer(IBJYVideoPlayer videoPlayer) {
        super.bindVideoPlayer(videoPlayer);
        videoPlayer.addOnVideoTypeChangeListener(this::runVideoTypeChange);
        // The type is stored before setComponentVisibility is called, because the override reads
        // videoType to decide whether to force GONE.
        videoType = videoPlayer.getVideoType();
        if (videoPlayer.getVideoType() != VideoType.ContentVideo) {
            setComponentVisibility(View.GONE);
        } else {
            setComponentVisibility(visibility);
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        switch (eventCode) {
            // Sets showSelf and applies it directly; the start/end-video override still applies.
            case -80058:
                showSelf = bundle.getBoolean("bool_data");
                setComponentVisibility(showSelf ? View.VISIBLE : View.GONE);
                break;
            case -80034:
                boolean signDurationShowing = bundle.getBoolean("bool_data");
                space.setVisibility(signDurationShowing ? View.VISIBLE : View.GONE);
                break;
            // True hides the strip whatever showSelf is; false restores the visibility that
            // showSelf implies.
            case -80033:
                boolean showExe = bundle.getBoolean("bool_data");
                if (showExe) {
                    setComponentVisibility(View.GONE);
                } else {
                    setComponentVisibility(showSelf ? View.VISIBLE : View.GONE);
                }
                break;
            case -80002:
                if (adapter != null) {
                    adapter.update(bundle.getInt("int_data"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_keyframe_horizontal_component, null);
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode != -80040) {
            return;
        }
        // The adapter must exist before the list is checked, because the data is only applied when
        // the recycler already has an adapter and the list is not null.
        updateAdapter(eventCode);
        List<? extends KeyFrameBean> list = getList(eventCode, bundle);
        if (keyframeRecycler.getAdapter() != null && list != null) {
            adapter.setData(list);
            setComponentVisibility(View.VISIBLE);
            keyframeRecycler.post(this::runMeasureContentHeight);
        } else {
            setComponentVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case BJYVideoView.EVENT_PLAYING_TIME:
                int position = bundle.getInt("int_data");
                if (adapter != null) {
                    adapter.update(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setComponentVisibility(int visibility) {
        // Example: requesting VISIBLE during a StartVideo stores VISIBLE but passes GONE to the
        // base class, so a later switch to ContentVideo shows the strip.
        this.visibility = visibility;
        if (videoType == VideoType.StartVideo || videoType == VideoType.EndVideo) {
            visibility = View.GONE;
        }
        super.setComponentVisibility(visibility);
    }

    @Override
    public void setKey() {
        key = "keyframe_sign_component";
    }

    // Parses a "HH:mm:ss" offset into milliseconds.
    public long timeToMillis(String time) {
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);
        // Example: "01:02:03" gives 3600000 + 120000 + 3000 = 3723000; the long literals make each
        // product a long. Fewer than three colon-separated parts throws
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        return hours * 60 * 60 * 1000L + minutes * 60 * 1000L + seconds * 1000L;
    }
}
