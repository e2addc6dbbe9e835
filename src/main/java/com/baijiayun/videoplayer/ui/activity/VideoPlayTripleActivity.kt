/*
 * Hosts a full-screen, sensor-landscape playback screen. The large container holds the player
 * controls and the video, the top-right slot holds a PPT image, and the bottom-right slot holds
 * PPTTripleFragment; a switch button swaps the video and the image between the large and small
 * slots. parseSerializableExtra reads the intent extras and registers the sign and visitor
 * observers, while onCreate inflates the layout, builds the views and subscribes to the player
 * streams. Status and playing-time streams drive window protection, the first subtitle event, quiz
 * pauses and background-audio progress. The view model's playing time chooses which outline page
 * Glide loads into the PPT image, and the dialogs are created lazily and then reused.
 */
package com.baijiayun.videoplayer.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.download.DownloadModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import com.baijiayun.videoplayer.ui.component.BaseComponent
import com.baijiayun.videoplayer.ui.component.HorseLampComponent
import com.baijiayun.videoplayer.ui.databinding.BjyPbAcitivityVideoPlayTripleBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.playback.ppt.PPTTripleFragment
import com.baijiayun.videoplayer.ui.utils.PBUIUtils
import com.baijiayun.videoplayer.ui.utils.PPTOutlineUtilsKt
import com.baijiayun.videoplayer.ui.utils.PiPHelper
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers

class VideoPlayTripleActivity : BaseActivity() {
    private var _binding: BjyPbAcitivityVideoPlayTripleBinding? = null
    /**
     * Valid only from the inflate in onCreate until onDestroy clears _binding; any access outside
     * that window throws.
     */
    internal val binding: BjyPbAcitivityVideoPlayTripleBinding
        get() = _binding!!

    /**
     * Shows the current outline page image and is moved between containers by the switch button.
     */
    private val ppt by lazy {
        AppCompatImageView(this)
    }

    private var videoId: Long = 0L
    /**
     * Internal so QuizSubmitListener can stamp quiz answers with it; empty when the extra is
     * missing.
     */
    internal var token: String = ""
    private var accessKey: String = ""

    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory<VideoPlayViewModel> { VideoPlayViewModel() }).get(VideoPlayViewModel::class.java)
    }
    internal var customUserDialog: CustomUserDialog? = null
    private var signDialogFragment: SignDialogFragment? = null
    private var dragControllerDialog: DragControllerDialog? = null

    private var pipHelper: PiPHelper? = null

    /**
     * Makes sure the subtitle event is sent only on the first STATE_PREPARED, not on each later
     * one.
     */
    private var isSubtitleInit = false
    private lateinit var videoView: BJYVideoView
    internal var videoQuizDialogFragment: VideoQuizDialogFragment? = null

    override fun parseSerializableExtra() {
        super.parseSerializableExtra()
        // Missing extras fall back to 0 and empty strings rather than failing.
        videoId = intent.getLongExtra("videoId", 0L)
        token = intent.getStringExtra("token") ?: ""
        accessKey = intent.getStringExtra("accessKey") ?: ""
        initDataModel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        _binding = BjyPbAcitivityVideoPlayTripleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
    }

    override fun getScreenOrientationAllow(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun initDataModel() {
        // Absent config values become an empty VisitorModel and an empty sign list, so the view
        // model never receives null here.
        viewModel.visitorModel = videoPlayerConfig.visitorModel ?: VisitorModel()
        viewModel.setSignModelList(videoPlayerConfig.signModelList ?: ArrayList())
        // Each non-null sign model sends its seconds under int_data with event -80002 to the left
        // container, then shows the single reused SignDialogFragment.
        viewModel.showSignDialog.observe(this) {
            if (it == null) return@observe
            if (signDialogFragment == null) {
                signDialogFragment = SignDialogFragment()
            }
            binding.leftContainer.sendCustomEvent(
                -80002,
                BundlePool.obtain("int_data", it.seconds)
            )
            showDialogFragment(signDialogFragment)
        }
        val visitorModelCallback = VisitorModelCallback(this)
        // VisitorModelCallback reads and writes this activity's internal customUserDialog and
        // binding.
        viewModel.showVisitorDialog.observe(this) { visitorModelCallback(it) }
    }

    private fun initView() {
        videoView = BJYVideoView(this)
        baseVideoView = videoView
        binding.leftContainer.apply {
            // The player is attached before components are added, and the video view is placed as
            // the main view filling the container.
            attachVideoPlayer(bjyVideoPlayer)

            addDefaultComponent()
            addPPTView(videoView, FrameLayout.LayoutParams(-1, -1))
            // Component events: -80053 takes a screenshot, -80048 opens or closes
            // picture-in-picture according to bool_data, -80007 closes the screen, and -80002 is
            // checked against the drag limit.
            setComponentEventListener { eventCode, bundle ->
                when (eventCode) {
                    -80053 -> takeScreenshot()
                    -80048 -> {
                        if (bundle?.getBoolean("bool_data") == true) {
                            showPiP()
                        } else {
                            pipHelper?.dismiss()
                        }
                    }
                    -80007 -> finish()
                    -80002 -> {
                        val seekTime = bundle?.getInt("int_data") ?: 0
                        // cacheTime of -1 means unset, and the current position is captured only
                        // in that case. Example: with 120 cached, dragging disabled and a seek to
                        // 300, the dialog opens and 120 is written back into the bundle.
                        if (viewModel.cacheTime == -1) {
                            viewModel.cacheTime = bjyVideoPlayer.currentPosition
                        }
                        // Seeking is refused: report the cached position back instead
                        if (checkDragControllerDialog(seekTime) && bundle != null) {
                            bundle.putInt("int_data", viewModel.cacheTime)
                        }
                    }
                }
            }
            addCubChangeListener()
            // The title event is sent only when the title is non-empty.
            if (!videoPlayerConfig.videoTitle.isNullOrEmpty()) {
                sendCustomEvent(
                    -80050,
                    BundlePool.obtain(videoPlayerConfig.videoTitle)
                )
            }
        }
        videoView.apply {
            setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setRenderType(1)
        }
        rootContainer = binding.videoRootContainer
        videoView.initPlayer(bjyVideoPlayer, false)
        initHorseLamp()
        binding.leftContainer.sendCustomEvent(
            -80059,
            null
        )
        // The quiz dialog is created only for a non-empty list. When no list arrives,
        // videoQuizDialogFragment stays null and the playing-time quiz check does nothing. A later
        // non-empty list reuses the existing fragment and only refreshes its map.
        bjyVideoPlayer.getVideoQuizList(
            videoId.toString(),
            videoPlayerConfig.userId,
            token
        ) { quizList ->
            if (quizList.isNotEmpty()) {
                if (videoQuizDialogFragment == null) {
                    videoQuizDialogFragment = VideoQuizDialogFragment(QuizSubmitListener(this))
                }
                videoQuizDialogFragment!!.initQuizMap(quizList)
            }
        }
        val isOffline = intent.getBooleanExtra("isOffline", false)
        // Offline playback takes a DownloadModel extra, which may be null, instead of using the
        // id, token and access key.
        if (isOffline) {
            val downloadModel = intent.getSerializableExtra("videoDownloadModel") as DownloadModel?
            videoView.setupLocalVideoWithDownloadModel(downloadModel)
        } else {
            videoView.setupOnlineVideoWithId(videoId, token, accessKey)
        }
        binding.apply {
            rightTopContainer.addView(ppt, FrameLayout.LayoutParams(-1, -1))
            // Swap the PPT image and the video between the main and the small container
            switchIv.setOnClickListener {
                // Any picture-in-picture window is closed before the views are moved.
                pipHelper?.dismiss()
                isPPTInMaxScreen = !isPPTInMaxScreen
                // Both views are detached first because an Android view can have only one parent.
                // True puts the image in the main container and the video in the small one.
                ppt.removeViewFromParent()
                videoView.removeViewFromParent()
                val mainView: View = if (isPPTInMaxScreen) ppt else videoView
                val smallView: View = if (isPPTInMaxScreen) videoView else ppt
                leftContainer.addPPTView(mainView, FrameLayout.LayoutParams(-1, -1))
                rightTopContainer.addView(smallView, FrameLayout.LayoutParams(-1, -1))
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(rightBottomContainer.id, PPTTripleFragment.newInstance())
            // commitAllowingStateLoss does not throw if the state is already saved, but this
            // transaction may be lost on restore.
            transaction.commitAllowingStateLoss()

            // The container is sent the toggle-screen event with true, and toggling is then
            // switched off through setToggleScreenEnable.
            binding.leftContainer.sendCustomEvent(BaseComponent.EVENT_TOGGLE_SCREEN,
                BundlePool.obtain(true)
            )
            setToggleScreenEnable(false)
        }
    }

    private fun initHorseLamp() {
        // The component is added before the config event is sent, so the whole player config is
        // delivered to it under "videoConfig".
        binding.leftContainer.addComponent("horse_lamp_component", HorseLampComponent(this))
        val bundle = BundlePool.obtain()
        bundle.putSerializable("videoConfig", videoPlayerConfig)
        binding.leftContainer.sendCustomEvent(BJYVideoView.EVENT_VIDEO_CONFIG, bundle)
    }

    private fun initObserver() {
        subscribe()
        compositeDisposable.add(videoView.observableVideoStatus.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it == PlayerStatus.STATE_PREPARED) {
                // When recording is disabled for this player, FLAG_SECURE keeps the window out of
                // screenshots and recordings, and startScreenRecordRunnable is posted to the video
                // view.
                if (PBUIUtils.disableScreenRecording(bjyVideoPlayer)) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    videoView.post(startScreenRecordRunnable)
                }
                if (!isSubtitleInit) {
                    isSubtitleInit = true
                    binding.leftContainer.sendCustomEvent(
                        -80054,
                        BundlePool.obtain(bjyVideoPlayer.subtitleDefaultEnabled())
                    )
                }
                // Runs on every STATE_PREPARED emission, unlike the subtitle event.
                viewModel.subscribe(this@VideoPlayTripleActivity, bjyVideoPlayer, true)
            }
        })
        compositeDisposable.add(videoView.observablePlayingTime.observeOn(AndroidSchedulers.mainThread()).subscribe { time ->
            // Pause and show the quiz when its time is reached
            videoQuizDialogFragment?.let { quizFragment ->
                val showTime = quizFragment.isShowTime(time)
                // -1 means no quiz is due; otherwise playback stops and seeks to the quiz time
                // before the dialog opens. While one is open the next waits, so none is lost.
                if (showTime != -1 && !quizFragment.isAdded) {
                    bjyVideoPlayer.pause()
                    bjyVideoPlayer.seek(showTime)
                    videoQuizDialogFragment!!.updateViewBeforeShow()
                    showDialogFragment(videoQuizDialogFragment)
                }
            }
            // Time is in seconds and is reported in milliseconds. At the end, time equals duration
            // and the position is reset: with a duration of 600 this calls updatePlayTime(0,
            // 600000).
            if (videoPlayerConfig.supportBackgroundAudio) {
                if (time == bjyVideoPlayer.duration) {
                    updatePlayTime(0L, bjyVideoPlayer.duration * 1000L)
                } else {
                    updatePlayTime(time * 1000L, bjyVideoPlayer.duration * 1000L)
                }
            }
        })

        viewModel.playingTimeLiveData.observe(this) {

            if (it == null)
                return@observe
            // A time and a non-empty outline are both required before any lookup.
            if (viewModel.tripartiteScreenLiveData.value == null) return@observe
            if (viewModel.tripartiteScreenLiveData.value?.txt?.content.isNullOrEmpty()) return@observe
            val screen = viewModel.tripartiteScreenLiveData.value!!
            val content = screen.txt.content!!
            // The index picks an outline entry whose page completes the image URL as
            // baseUrl/fid_sn_page.png; fid 12, sn 3 and page 5 give baseUrl/12_3_5.png.
            val index = PPTOutlineUtilsKt.findIndexWithTimes(content, it)
            // Only reload the PPT page when the outline index changes
            if (index == selectIndex) return@observe
            selectIndex = index
            val url =
                "${screen.ppt.url.baseUrl}/${screen.ppt.fid}_" +
                    "${screen.ppt.sn}_${content[selectIndex].page}.png"
            // The image is requested at the left container's current width and height.
            Glide.with(this).load(url)
                .apply(RequestOptions().override(binding.leftContainer.width, binding.leftContainer.height))
                .into(ppt)

        }

        viewModel.videoItemLiveData.observe(this) {
            // The initialization check skips emissions that arrive before initView has created
            // videoView.
            if (!TextUtils.isEmpty(it.audioModeCover) && ::videoView.isInitialized) {
                videoView.setAudioCover(it.audioModeCover)
            }
        }

    }

    override fun setVideoRateEnable(enable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("bool_data", enable)
        binding.leftContainer.sendCustomEvent(
            -80038,
            bundle
        )
    }

    override fun setToggleScreenEnable(enable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("bool_data", false)
        binding.leftContainer.sendCustomEvent(
            -80036,
            bundle
        )
    }

    /**
     * percent travels under int_data next to the enable flag in the same bundle.
     */
    override fun setSeekEnable(isEnable: Boolean, percent: Int) {
        val bundle = Bundle()
        bundle.putBoolean("bool_data", isEnable)
        bundle.putInt("int_data", percent)
        binding.leftContainer.sendCustomEvent(
            -80035, bundle
        )
    }

    /**
     * Shows the drag controller dialog when dragging past the cached position is not allowed.
     *
     * @return true if the dialog was shown
     */
    private fun checkDragControllerDialog(seekTime: Int): Boolean {
        // Fires only when dragging is disabled in the config and the target is past the cached
        // position. With cacheTime 120, a seek to 90 returns false and a seek to 300 shows the
        // dialog and returns true.
        if (!videoPlayerConfig.enableDragController && seekTime > viewModel.cacheTime) {
            if (dragControllerDialog == null) {
                dragControllerDialog = DragControllerDialog()
            }
            // Arguments are set again before each show, so the reused dialog always carries the
            // current dragControllerModel.
            dragControllerDialog!!.arguments =
                BundlePool.obtain(
                    "CustomUserDialog",
                    videoPlayerConfig.dragControllerModel
                )
            dragControllerDialog!!.show(
                supportFragmentManager,
                "DragControllerDialog"
            )
            // The positive button closes the dialog and hands the model to the globally registered
            // drag consumer.
            dragControllerDialog!!.setOnPositiveClickListener {
                dragControllerDialog!!.dismissAllowingStateLoss()
                CallbackManager.getInstance().dragConsumer.accept(videoPlayerConfig.dragControllerModel)
            }
            return true
        }
        return false
    }

    private fun showPiP() {
        // Created once and added as a lifecycle observer, so later calls only show it again.
        if (pipHelper == null) {
            pipHelper = PiPHelper(this, bjyVideoPlayer)
            lifecycle.addObserver(pipHelper!!)
        }
        pipHelper?.show(videoView)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to PiPHelper after the base handling.
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }


    override fun notificationSeekTo(position: Long) {
        // Notification positions are in milliseconds and seek takes seconds: 95000 becomes 95.
        bjyVideoPlayer.seek(position.toInt() / 1000)
    }

    /**
     * Tells which view fills the main container; false means the video.
     */
    private var isPPTInMaxScreen = false

    override fun onDestroy() {

        super.onDestroy()
        // The video view and the container are torn down first. The quiz fragment is removed only
        // if it is still attached, and _binding is cleared last because the teardown above still
        // reads binding.
        videoView.onDestroy()
        binding.leftContainer.onDestroy()
        videoQuizDialogFragment?.apply {
            if (isAdded) {
                removeFragment(this)
            }
        }
        videoQuizDialogFragment = null
        _binding = null
    }
    /**
     * The last outline index loaded into ppt; -1 before any page has been loaded.
     */
    private var selectIndex = -1
}
