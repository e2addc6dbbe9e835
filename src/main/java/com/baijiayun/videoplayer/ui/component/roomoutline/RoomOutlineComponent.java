/*
 * Shows a closable panel with up to two tabs, key frame marks and PPT outline points, and turns
 * item clicks into player seeks while following playback to highlight the current item. Custom
 * event -80029 stores the lists, summary and AI mode flag, builds the pager through initViewPager,
 * then applies any cached page change. Clicks in either fragment reach one shared
 * SeekEventRunnable through SeekEventCallback and wait 300 ms before requestSeek. Playing time
 * events select the latest key frame at or before the progress, and page change events (-80031)
 * select a PPT outline entry. The video type decides whether the component is visible at all.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.constant.VideoType;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutRoomOutlineComponentBinding;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class RoomOutlineComponent extends BaseComponent {
    private BjyPbLayoutRoomOutlineComponentBinding binding;

    /**
     * Replaced from the -80029 bundle; when an entry is missing from that bundle, the previous
     * list is kept.
     */
    private List<RoomOutlineBean> roomOutlineBeanList = new ArrayList<>();
    private List<LPKeyFrameModel> keyFrameModelList = new ArrayList<>();
    /**
     * Set only when initViewPager creates these fragments and null until then; every use checks
     * for null.
     */
    private MarkFragment markFragment;
    private PPTPointsFragment pptPointsFragment;
    private String summary = "";
    /**
     * In AI outline mode the PPT tab is never built, even when outline data is present.
     */
    private boolean isAiOutlineMode = false;
    private long pagerGeneration = 0;

    public RoomOutlineComponent(Context context) {
        super(context);
        binding = BjyPbLayoutRoomOutlineComponentBinding.bind(getView());
    }

    /**
     * Static bridges called by SeekEventCallback: kind 0 reaches dispatchMarkItemSeek and any
     * other kind reaches dispatchPptItemSeek.
     */
    public static Unit dispatchPptItemSeek(RoomOutlineComponent component, SeekEventRunnable runnable, View view, Integer num) {
        return component.onPptItemSeek(runnable, view, num);
    }

    public static Unit dispatchMarkItemSeek(RoomOutlineComponent component, SeekEventRunnable runnable, View view, Integer num) {
        return component.onMarkItemSeek(runnable, view, num);
    }

    private void initViewPager(){
        // In vertical playback the panel takes the full width and the bottom half of the screen
        // height.
        if(BJYPlayerSDK.isVerticalPlayback()){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.bjplayerRlRoomOutlineContainer.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            int screenHeight = DisplayUtils.getScreenHeightPixels(binding.getRoot().getContext());
            layoutParams.height = screenHeight / 2;
            layoutParams.gravity = Gravity.BOTTOM;
        }
        binding.closeIv.setOnClickListener(v -> hideOutlineOnClose(v));
        final java.util.List fragments = new ArrayList();
        final java.util.List tabs = new ArrayList();
        // The mark fragment is always added first, so when both exist the mark tab is position 0
        // and the PPT tab is position 1.
        boolean needMark = !keyFrameModelList.isEmpty();
        boolean needPPT = !isAiOutlineMode && !roomOutlineBeanList.isEmpty();
        // In AI mode only the divider is hidden and the tab strip stays. Otherwise both are hidden
        // when either list is empty, which leaves at most one page and no tabs.
        if(isAiOutlineMode){
            binding.viewDiv.setVisibility(View.INVISIBLE);
        } else if(roomOutlineBeanList.isEmpty() || keyFrameModelList.isEmpty()){
            binding.viewDiv.setVisibility(View.INVISIBLE);
            binding.tabLayout.setVisibility(View.INVISIBLE);
        }
        if (needMark) {
            MarkFragment markFragment = MarkFragment.Companion.newInstance(keyFrameModelList, summary);
            this.markFragment = markFragment;
            fragments.add(markFragment);
            tabs.add(getContext().getString(R.string.bjy_pb_playback_points_mark));
        }
        if (needPPT) {
            PPTPointsFragment pPTPointsFragment = PPTPointsFragment.Companion.newInstance(roomOutlineBeanList);
            this.pptPointsFragment = pPTPointsFragment;
            fragments.add(pPTPointsFragment);
            tabs.add(getContext().getString(R.string.bjy_pb_playback_ppt_points));
        }
        // Both fragments share this one runnable, so a click in one tab cancels a seek still
        // pending from the other.
        final SeekEventRunnable runnable = new SeekEventRunnable();
        // Each rebuild uses fresh item ids so the pager does not reattach fragments from an earlier adapter.
        final long generation = ++pagerGeneration;
        MarkFragment markFragment = this.markFragment;
        if (markFragment != null) {
            markFragment.setOnItemClickListener(new SeekEventCallback(this, runnable, 0));
        }
        PPTPointsFragment listFragment = this.pptPointsFragment;
        if (listFragment != null) {
            listFragment.setOnItemClickListener(new SeekEventCallback(this, runnable, 1));
        }
        // Unselected tabs use translucent white and the selected tab uses opaque white.
        binding.tabLayout.setTabTextColors(Color.parseColor("#99FFFFFF"), Color.WHITE);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), 0) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // With at most two pages, positions are 0 or 1, so ids never repeat across
                // generations: generation 1 gives 2 and 3, and generation 2 gives 4 and 5.
                return generation * 2 + position;
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) tabs.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * ContentVideo is the only type that shows the component; any other type hides it.
     */
    private void onVideoTypeChanged(VideoType videoType) {
        if (videoType != VideoType.ContentVideo) {
            setComponentVisibility(View.GONE);
        } else {
            setComponentVisibility(View.VISIBLE);
        }
    }

    private void hideOutlineOnClose(View view) {
        binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
    }

    /**
     * Stores the Integer passed by the fragment as the seek target, then removes any pending post
     * before posting again, so only the last click within 300 ms seeks. The view argument is not
     * used.
     */
    private Unit onMarkItemSeek(SeekEventRunnable runnable, View view, Integer num) {
        runnable.setSeekProgress(num);
        getView().removeCallbacks(runnable);
        getView().postDelayed(runnable, 300L);
        return null;
    }

    /**
     * Same delay and cancel logic as onMarkItemSeek, on the same shared runnable.
     */
    private Unit onPptItemSeek(SeekEventRunnable runnable, View view, Integer num) {
        runnable.setSeekProgress(num);
        getView().removeCallbacks(runnable);
        getView().postDelayed(runnable, 300L);
        return null;
    }

    /**
     * Skips entries of type 0 and entries with another docId, and treats a negative time as 0.
     * Scanning forward, the first matching entry whose offset is later than the time selects the
     * entry before it (index 0 if it is first) and stops. If the scan gets through and the list's
     * last entry matches, that entry is selected. Example: three matching entries at 0, 5000 and
     * 9000 give index 1 for time 6000 and index 2 for time 12000.
     */
    private void onPageChange(String docId, int offsetTimeStampMs) {
        final int max = Math.max(0, offsetTimeStampMs);
        for (int i = 0; i < this.roomOutlineBeanList.size(); i++) {
            if(roomOutlineBeanList.get(i).getType() != 0 && TextUtils.equals(roomOutlineBeanList.get(i).getDocId(), docId)){
                if (max < this.roomOutlineBeanList.get(i).getOffsetTimeStampMs()) {
                    PPTPointsFragment pPTPointsFragment = this.pptPointsFragment;
                    if (pPTPointsFragment != null) {
                        if (i == 0) {
                            pPTPointsFragment.updateSelectedItem(0);
                            return;
                        } else {
                            pPTPointsFragment.updateSelectedItem(i - 1);
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (i == this.roomOutlineBeanList.size() - 1) {
                    PPTPointsFragment listFragment = this.pptPointsFragment;
                    if (listFragment != null) {
                        listFragment.updateSelectedItem(i);
                    }
                }
            }
        }
    }

    @Override
    public void bindVideoPlayer(IBJYVideoPlayer bJYVideoPlayer) {
        super.bindVideoPlayer(bJYVideoPlayer);
        // Registers for later type changes and also applies the current type at once.
        bJYVideoPlayer.addOnVideoTypeChangeListener(videoType -> onVideoTypeChanged(videoType));
        if (bJYVideoPlayer.getVideoType() != VideoType.ContentVideo) {
            setComponentVisibility(View.GONE);
        } else {
            setComponentVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateComponentView( Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_room_outline_component, null);
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        // For the toggle event, the req_toggle_menu code shows the panel for -80030 and hides it
        // for -80027; any other code, including the default -1, changes nothing. Event -80034
        // always hides the panel.
        if (eventCode == -80023) {
            int code = bundle.getInt("req_toggle_menu", -1);
            if (code == -80030) {
                binding.bjplayerRlRoomOutlineContainer.setVisibility(View.VISIBLE);
            } else if (code == -80027) {
                binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
            }
        } else if (eventCode == -80034) {
            binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode != -80031) {
            if (eventCode == -80029) {
                // Both values are cast unchecked to lists; a value of another type throws
                // ClassCastException here.
                Serializable roomOutlineData = bundle.getSerializable("room_outline_data");
                Serializable markData = bundle.getSerializable("mark_data");
                if (roomOutlineData != null) {
                    this.roomOutlineBeanList = (List) roomOutlineData;
                }
                if (markData != null) {
                    this.keyFrameModelList = (List) markData;
                }
                this.summary = bundle.getString("summary", "");
                isAiOutlineMode = bundle.getBoolean("is_ai_outline_mode");
                // The pager must be built before the cached page change is applied, because
                // onPageChange selects through the pptPointsFragment that initViewPager creates.
                initViewPager();
                Serializable pageChangeCache = bundle.getSerializable("page_change_cache");
                if (pageChangeCache != null) {
                    onPageChange(((LPAnimChangeModel) pageChangeCache).docId, ((LPAnimChangeModel) pageChangeCache).offsetTimeStampMs);
                    return;
                }
                return;
            }
            return;
        }
        onPageChange(bundle.getString("doc_id"), bundle.getInt("offset_timestamp_ms"));
    }

    /**
     * Orders key frames ascending by formatDuration of their timeOffset strings.
     */
    private static int compareFrameTimes(LPKeyFrameModel lPKeyFrameModel, LPKeyFrameModel lPKeyFrameModel2) {
        return VideoPlayerUtils.formatDuration(lPKeyFrameModel.timeOffset) - VideoPlayerUtils.formatDuration(lPKeyFrameModel2.timeOffset);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        if (eventCode == BJYVideoView.EVENT_PLAYING_TIME) {
            int progress = bundle.getInt("int_data");
            // The list is sorted in place on each tick so that the backward scan can stop at the
            // first frame not after the progress. Example: frames converting to 10, 60 and 120
            // with progress 70 select index 1, and progress 5 matches none and keeps index 0.
            Collections.sort(keyFrameModelList, RoomOutlineComponent::compareFrameTimes);
            // last key frame whose offset is not after the current progress, else the first one
            int selectedIndex = 0;
            int index = keyFrameModelList.size() - 1;
            while (true) {
                if (index >= 0) {
                    if (progress >= VideoPlayerUtils.formatDuration(keyFrameModelList.get(index).timeOffset)) {
                        selectedIndex = index;
                        break;
                    }
                    index--;
                } else {
                    break;
                }
            }
            MarkFragment markFragment = this.markFragment;
            if (markFragment != null) {
                markFragment.updateSelectedItem(selectedIndex);
            }
        }
    }

    @Override
    public void setKey() {
        this.key = "room_outline_component";
    }

    /**
     * Delayed seek task whose target is overwritten by setSeekProgress before each post. A
     * negative target is ignored; otherwise a pooled bundle carries the target under int_data to
     * requestSeek.
     */
    public class SeekEventRunnable implements Runnable {
        private int seekProgress;

        public SeekEventRunnable(int seekProgress) {
            this.seekProgress = seekProgress;
        }

        @Override
        public void run() {
            if (this.seekProgress < 0) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", this.seekProgress);
            RoomOutlineComponent.this.requestSeek(bundle);
        }

        public void setSeekProgress(int seekProgress) {
            this.seekProgress = seekProgress;
        }

        /**
         * Leaves seekProgress at 0, so running before any setSeekProgress call seeks to 0.
         */
        public SeekEventRunnable() {
        }
    }
}
