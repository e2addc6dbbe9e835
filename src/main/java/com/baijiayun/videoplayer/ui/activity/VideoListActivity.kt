/*
 * Plays a vertically paged list of videos. Only the snapped item plays, in one shared BJYVideoView
 * that is moved into that item's container. initData reads the start position and a JSON list of
 * VideoInfoModel from the intent, and initView then uses both, so the two must run in that order.
 * Player data (VideoItem) is cached by video id, both from the player's own loads and from
 * preloading one neighbour, so switching items can skip a fetch. Refresh and load-more requests go
 * to CallbackManager listeners, and new lists come back through the OnVideoListCallback registered
 * here, which onDestroy clears.
 */
package com.baijiayun.videoplayer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.kt.immersiveStatusBar
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoListBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoAdapter
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoViewHolder
import com.baijiayun.videoplayer.ui.widget.BJYVideoView

class VideoListActivity : BaseActivity() {
    private var _binding: BjyPbActivityVideoListBinding? = null
    /**
     * Only valid between onCreate assigning _binding and onDestroy clearing it; reading it outside
     * that span throws.
     */
    private val binding: BjyPbActivityVideoListBinding get() = _binding!!

    /**
     * Adapter position currently playing; -1 means none, and play compares against it to decide
     * whether to switch.
     */
    private var currentPosition = -1
    /**
     * True when the last scroll had dy < 0; play uses it to choose which neighbour to preload.
     */
    private var isDownScroll = false

    private var disposableOfLoadVideoInfo: io.reactivex.disposables.Disposable? = null
    /**
     * Holds only the most recent preload subscription, overwritten by each preloadNextItem call.
     */
    private var loadVideoInfoDisposable: io.reactivex.disposables.Disposable? = null

    var videoInfoModelList = arrayListOf<VideoInfoModel>()

    /**
     * Keyed by videoId as a string, filled both by the player's load stream and by
     * preloadNextItem.
     */
    private val videoItemMap = HashMap<String, VideoItem>()

    private val adapter by lazy { VideoAdapter() }

    /**
     * One view for the whole list; play detaches it from the previous row and re-adds it to the
     * snapped one.
     */
    private val videoView by lazy {
        BJYVideoView(this).apply {
            setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setRenderType(0)
        }
    }

    private val snapHelper by lazy { PagerSnapHelper() }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    private fun initData() {
        // Defaults to 0 when the extra is absent.
        currentPosition = intent.getIntExtra("pb_room_video_position", 0)
        val videoInfoModelJson = intent.getStringExtra("pb_room_video_model_list")
        videoInfoModelList =
            PBJsonUtils.gson.fromJson(
                videoInfoModelJson,
                object : com.google.gson.reflect.TypeToken<ArrayList<VideoInfoModel>>() {}.type
            )
    }

    private fun initView() {
        bjyVideoPlayer.apply {
            videoView.initPlayer(this)
            // hand the player config over to the video view's components
            val bundle = BundlePool.obtain().apply { putSerializable("videoConfig", videoPlayerConfig) }
            videoView.sendCustomEvent(BJYVideoView.EVENT_VIDEO_CONFIG, bundle)
        }

        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }

        // Delivered on the main thread, so cache writes from the player's loads happen there.
        disposableOfLoadVideoInfo = bjyVideoPlayer.loadVideoInfoObservable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { videoItem ->
                videoItemMap[videoItem.videoId.toString()] = videoItem
            }

        // hide the cover of the snapped item once the first frame is shown
        bjyVideoPlayer.addOnFirstFrameListener { binding.recyclerView.post { hideSnappedCover() } }

        binding.recyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A snap settles in the idle state; play returns early when the snapped
                    // position has not changed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        play()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isDownScroll = dy < 0
                }
            })
        }

        // A component event with this code closes the screen.
        videoView.setComponentEventListener { eventCode, _ ->
            if (eventCode == -80007) {
                finish()
            }
        }

        if (currentPosition != -1) {
            // Posting lets the scroll and layout complete before playOnDataChange looks up the
            // snapped view.
            binding.recyclerView.scrollToPosition(currentPosition)
            binding.recyclerView.post { playOnDataChange() }
        }

        adapter.setNewData(videoInfoModelList)

        binding.apply {
            refreshLayout.apply {
                setOnRefreshListener { onPullRefresh() }
                setOnLoadMoreListener { onLoadMoreRefresh() }
            }
        }

        CallbackManager.getInstance().setOnVideoListCallback(object : CallbackManager.OnVideoListCallback {
            override fun onDataChange(videoList: List<VideoInfoModel>) {
                // The callback may arrive after the activity has ended, when binding would already
                // be null.
                if (isDestroyed || isFinishing) return
                videoInfoModelList.clear()
                videoInfoModelList.addAll(videoList)
                adapter.setNewData(videoInfoModelList)
                // Together with play(true), this forces a reload even if the snapped position is
                // unchanged.
                currentPosition = -1
                binding.recyclerView.post { playOnDataChange() }
            }

            override fun onLoadNoMoreData() {
                if (isDestroyed || isFinishing) return
                // Turns load-more back on after onPullRefresh disabled it.
                binding.refreshLayout.setEnableLoadMore(true)
            }
        })
    }

    private fun play(isFirstPlay: Boolean = false) {
        // Nothing snapped yet, for example before layout, means nothing to play.
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return
        val position = binding.recyclerView.getChildAdapterPosition(snappedView)

        if (isFirstPlay || currentPosition != position) {
            currentPosition = position
            (if (bjyVideoPlayer.isPlaying) bjyVideoPlayer.stop() else Unit).let {
                videoView.reset()
                val item = videoInfoModelList[position]
                // A cached VideoItem avoids another info fetch; otherwise the view loads by id and
                // token.
                videoItemMap[item.videoId.toString()]?.let {
                    videoView.setupOnlineVideoWithVideoItem(it)
                } ?: videoView.setupOnlineVideoWithId(item.videoId, item.token)

                // Detach first, because a View can have only one parent.
                removeViewFromParent(videoView)
                (binding.recyclerView.getChildViewHolder(snappedView) as VideoViewHolder)
                    .videoContainer
                    .addView(videoView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
            }

            // preload the neighbouring item in the scroll direction
            if (videoInfoModelList.size > 1) {
                // Example with size 5: position 0 or 4 preloads index 1; position 2 preloads 3
                // after a scroll with dy >= 0 and 1 after dy < 0.
                val nextItem = videoInfoModelList[
                        if (currentPosition == 0 || currentPosition == videoInfoModelList.size - 1) 1
                        else if (!isDownScroll) currentPosition + 1 else currentPosition - 1
                ]
                preloadNextItem(nextItem)
            }
        }
    }

    private fun preloadNextItem(item: VideoInfoModel) {
        // Already cached, so there is nothing to preload.
        if (videoItemMap[item.videoId.toString()] != null) return

        loadVideoInfoDisposable = PlayerDataLoader.getInstance(this).getLoadVideoInfoObservable(
            item.videoId,
            item.token,
            "",
            true,
        ).subscribe { videoItem ->
            videoItemMap[videoItem.videoId.toString()] = videoItem
        }
    }

    private fun onPullRefresh() {
        // Load-more stays off until onLoadNoMoreData turns it back on.
        binding.refreshLayout.setEnableLoadMore(false)
        CallbackManager.getInstance().onVideoListRefreshListener?.onRefresh()
        // Ends the refresh animation right away; new data arrives later through onDataChange.
        binding.refreshLayout.finishRefresh()
    }


    private fun onLoadMoreRefresh() {
        CallbackManager.getInstance().onVideoListRefreshListener?.onLoadMore()
        // Reports load-more as finished right away without waiting for data.
        binding.refreshLayout.finishLoadMore(true)
    }

    private fun playOnDataChange() {
        play(true)
    }

    private fun hideSnappedCover() {
        // Same snapped-view lookup as play, so the cover is hidden on the item that is playing.
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return
        (binding.recyclerView.getChildViewHolder(snappedView) as VideoViewHolder)
            .setCoverVisibility(View.GONE)
    }

    override fun getScreenOrientationAllow(): Int = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a global SDK flag before the layout is created.
        BJYPlayerSDK.isVideoList = true
        _binding = BjyPbActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.immersiveStatusBar()

        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Rx subscriptions and unregisters the list callback so that CallbackManager no
        // longer calls into this activity.
        RxUtils.dispose(disposableOfLoadVideoInfo)
        RxUtils.dispose(loadVideoInfoDisposable)
        CallbackManager.getInstance().setOnVideoListCallback(null)

        videoView.onDestroy()
        // Cleared last, after the video view is destroyed.
        _binding = null
    }

    override fun supportWifiAnim(): Boolean = false
}
