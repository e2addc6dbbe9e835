/*
 * Drives the main video area of a live room by keeping an ordered list of VideoContainer views and
 * rebuilding VideoLayer from it. Nothing is wired until actionNavigateToMain emits true.
 * initSuccess then subscribes to class state, teacher presence, presenter changes, active users,
 * stream publishes, speak responses, media control and local audio/video setting changes. Each of
 * these handlers edits videoList through notifyRemoteVideo, startLocalVideo or stopLocalVideo, and
 * then calls layoutVideoView, which sorts the list before re-adding every view. Local capture
 * needs the class to have started and runtime permissions to be granted. onStop records whether
 * the camera was attached so that onResume can restart it.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.baijiahulian.common.permission.AppPermissions
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.getMediaUserCount
import com.baijiayun.liveshow.ui.isPPTMode
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.baijiayun.liveuibase.utils.shouldRequestBluetoothConnectPermission
import java.util.concurrent.TimeUnit
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * page - 视频主屏区域(不包括PPT)
 */
class MainVideoFragment : BasePadFragment() {
    /**
     * Order matters here: sortVideoView reorders this list in place and layoutVideoView adds its
     * views to VideoLayer in exactly this order. Remote entries are keyed by user id through
     * findVideoContainer. The local entry is whichever container reports isLocalVideo.
     */
    private val videoList: MutableList<VideoContainer> = arrayListOf()

    /**
     * Holds whether the last layoutVideoView pass used the 3x3 mixed multi-user template. The
     * mixed-mode publish handler compares against it so that it only relayouts when that state
     * flips.
     */
    private var isMixStreamMultiStage = false

    /** 标记切换后台时是否需要恢复本地视频上麦 */
    private var isAttached = false

    companion object {
        fun newInstance() = MainVideoFragment()
    }

    override fun getLayoutId() = R.layout.bjy_show_main_video

    /**
     * 是否允许warming-up
     */
    private fun enableWarmingUp(): Boolean {
        // Returns true only before class starts, and only if the speak queue allows warming-up
        // video. notifyRemoteVideo uses it to skip relayouts for streams that are not warm-up
        // videos.
        return routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo() && !routerViewModel.liveRoom.isClassStarted
    }

    override fun init(view: View) {
        super.init(view)
        // The placeholder container is cleared before inflating, so calling init again does not
        // stack a second placeholder.
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer)!!.removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer)!!.addView(
            View.inflate(
                context, R.layout.bjy_show_layout_placeholder, null
            )
        )
    }

    /**
     * Returns the first container whose media model belongs to userId. A container without a media
     * model or user can never match, because a null id is never equal to the non-null userId.
     */
    private fun findVideoContainer(userId: String): VideoContainer? {
        if (videoList.isEmpty()) {
            return null
        }
        for (videoContainer in videoList) {
            if (userId == videoContainer.getMediaModel()?.user?.userId) {
                return videoContainer
            }
        }
        return null
    }

    /**
     * Kept as a field so that onDestroyView can remove this exact instance. Only a true value
     * starts the main wiring; false and null are ignored.
     */
    private val navigateToMainObserver: androidx.lifecycle.Observer<Boolean> = androidx.lifecycle.Observer {
        if (it == true) {
            initSuccess()
        }
    }

    override fun observeActions() {
        // observeForever is not bound to the view lifecycle, so the matching removeObserver in
        // onDestroyView is what stops callbacks after the view is gone.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun initSuccess() {
        // PPT模式下调整提示文字的约束
        if (isPPTMode(routerViewModel)) {
            val layoutParams =
                requireView().findViewById<TextView>(R.id.tvTip)!!.layoutParams as ConstraintLayout.LayoutParams
            // -1 clears the bottom-to-top anchor and 0 is ConstraintLayout's parent id, so the tip
            // is pinned to the parent's bottom with no top margin.
            layoutParams.bottomToTop = -1
            layoutParams.bottomToBottom = 0
            layoutParams.topMargin = 0
        }
        // The background image is loaded only when the room's custom decoration yields a non-empty
        // URL; otherwise the layout's default background stays.
        getBgImg().takeIf { !it.isNullOrEmpty() }?.let {
            Glide.with(requireView().findViewById<AppCompatImageView>(R.id.ivBg)!!.context).load(
                it
            ).into(requireView().findViewById<AppCompatImageView>(R.id.ivBg)!!)
        }
        // 监听课程状态
        routerViewModel.isClassStarted.observe(this, androidx.lifecycle.Observer { isStarted ->
            if (isStarted == true) {
                // A teacher starts publishing as soon as the class starts. Other roles only start
                // local video after a speak approval, a presenter change, or a media control
                // event.
                if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                    startLocalVideo()
                }
                val teacherIn = routerViewModel.teacherIn.value
                // A non-null teacherIn pair whose first value is false switches the tip to the
                // anchor-not-live text. A null pair keeps the current text.
                if (teacherIn != null && !teacherIn.first) {
                    requireView().findViewById<TextView>(R.id.tvTip)!!.text =
                        getString(R.string.bjy_show_anchor_not_live)
                }
            } else {
                // When the class is not started, stopLocalVideo also resets speakStatus to 0 and
                // removes the local container before showing the not-started tip.
                stopLocalVideo()
                requireView().findViewById<TextView>(R.id.tvTip)!!.text =
                    getString(R.string.bjy_base_live_not_start)
            }
        })

        routerViewModel.classEnd.observe(this) {
            // Null values are ignored; any non-null value switches the tip to the live-ended text.
            it ?: return@observe
            requireView().findViewById<TextView>(R.id.tvTip)!!.text =
                getString(R.string.bjy_base_live_end)
        }
        // 监听老师是否进入教室
        routerViewModel.teacherIn.observe(this) {
            // teacherIn ends up null both for a null pair and for a pair whose first value is
            // true, and both of these cases show the default icon. Example: after class starts, a
            // pair of (false, …) stays non-null, so the leave icon and the anchor-not-live tip are
            // shown.
            val teacherIn = it?.takeIf { value -> !value.first }
            if (routerViewModel.isClassStarted.value == true) {
                updatePlaceholder(teacherIn == null)
                if (teacherIn != null && !teacherIn.first) {
                    requireView().findViewById<TextView>(R.id.tvTip)!!.text =
                        getString(R.string.bjy_show_anchor_not_live)
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvTip)!!.text =
                    getString(R.string.bjy_base_live_not_start)
                // Before class starts, the leave icon is shown whatever the teacher state is.
                updatePlaceholder(false)
            }
        }
        // 监听主讲人变化
        routerViewModel.liveRoom.speakQueueVM.apply {
            // throttleLast keeps only the newest presenter id in each 500 ms window. The mix
            // template request in doOnNext runs before the subscriber on the main thread.
            observableOfPresenterChange.throttleLast(
                500, TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                requestMixTemplateWhenPresenter(it)
            }.`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe {
                // Audio and video are forced on only when the new presenter is the local user and
                // both flags are off. startLocalVideo relayouts after permissions are handled. Any
                // other change just relayouts so that sortVideoView can move the presenter to the
                // front.
                if (routerViewModel.liveRoom.currentUser.userId == it && !routerViewModel.isVideoOn && !routerViewModel.isAudioOn) {
                    // 讲话人为本人，且当前视频被关闭的话，则打开音视频
                    routerViewModel.isVideoOn = true
                    routerViewModel.isAudioOn = true
                    startLocalVideo()
                    routerViewModel.settingCameraAndMicStatus.setValue(Unit)
                } else {
                    layoutVideoView()
                }
            }
        }
        // 监听活跃用户
        routerViewModel.liveRoom.speakQueueVM.apply {
            // Each active-users list is handled in three steps. First the mix template is
            // requested if the local user presents. Then the local flags are reset and corrected.
            // Finally every model in the list goes through notifyRemoteVideo, which may relayout
            // once per model.
            observableOfActiveUsers.observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // 当前用户为主讲人时请求合流模板
                requestMixTemplateWhenPresenter(routerViewModel.liveRoom.presenterUser?.userId)
            }.map {
                // Defaults are on for a teacher and off for every other role. They are overwritten
                // by the local user's own entry when the list contains one.
                routerViewModel.isVideoOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                routerViewModel.isAudioOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                for (mediaModel in it) {
                    if (mediaModel.user != null && mediaModel.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        routerViewModel.isVideoOn = mediaModel.isVideoOn
                        routerViewModel.isAudioOn = mediaModel.isAudioOn
                        break
                    }
                }
                it
            }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainVideoFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    it.forEach {
                        notifyRemoteVideo(it)
                    }
                }
        }
        // 当收到换流返回的时候的回调
        routerViewModel.liveRoom.speakQueueVM.apply {
            observableOfMediaPublish.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainVideoFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe { mediaModel ->
                    notifyRemoteVideo(mediaModel)
                }
        }
        // 标准模式换流成功
        routerViewModel.liveRoom.speakQueueVM.apply {
            observableOfMixModeMediaPublish.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainVideoFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                        routerViewModel.updateTeacherSpeakButton.setValue(Unit)
                    }
                    // When exactly one video is on screen and warming-up does not apply, that
                    // stream is replayed with its current media model after a mixed-mode
                    // republish.
                    if (videoList.size == 1 && !enableWarmingUp()) {
                        videoList[0].getMediaModel()?.let { mediaModel ->
                            // 主屏唯一的视频重新拉流
                            videoList[0].setMediaModelAndPlay(mediaModel)
                        }
                    }
                    // 合流多人模板状态变化时才重新布局
                    val isFullTemplate =
                        routerViewModel.liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(
                            routerViewModel.liveRoom
                        ) > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
                    // Example: mix mode on, two media users and template "3x3" give true. If the
                    // previous layout stored false, the view is rebuilt; if nothing changed, no
                    // relayout happens.
                    if (isMixStreamMultiStage != isFullTemplate) {
                        layoutVideoView()
                    }
                }
        }
        // 本地用户收到上麦响应
        routerViewModel.liveRoom.speakQueueVM.apply {
            observableOfSpeakResponse.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainVideoFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        // An agreed request sets speakStatus to 2 and starts local capture. A
                        // refusal sets it to 0. Responses for other users only refresh the teacher
                        // speak button.
                        if (it.isApplyAgreed) {
                            routerViewModel.speakMessage.setValue(
                                contextReference.getString(R.string.bjy_show_speak_apply_speaking)
                            )
                            routerViewModel.speakStatus.setValue(2)
                            startLocalVideo()
                        } else {
                            routerViewModel.speakMessage.setValue(
                                contextReference.getString(R.string.bjy_show_speak_apply_refuse)
                            )
                            routerViewModel.speakStatus.setValue(0)
                        }
                    }
                    routerViewModel.updateTeacherSpeakButton.setValue(Unit)
                }
        }
        // 当收到老师/助教对音视频状态进行操作的回调(此时本地用户需要更改的是是否静音)
        routerViewModel.liveRoom.speakQueueVM.apply {
            observableOfMediaControl.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainVideoFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        routerViewModel.isVideoOn = it.isVideoOn
                        routerViewModel.isAudioOn = it.isAudioOn
                        // If both tracks are switched off, the local container is removed
                        // entirely. Otherwise the disabled track is detached from the recorder
                        // before startLocalVideo restarts capture with the new flags.
                        if (!it.isAudioOn && !it.isVideoOn) {
                            stopLocalVideo()
                        } else {
                            routerViewModel.liveRoom.recorder.also {
                                if (!routerViewModel.isVideoOn) {
                                    it.detachVideo()
                                }
                                if (!routerViewModel.isAudioOn) {
                                    it.detachAudio()
                                }
                            }
                            startLocalVideo()
                        }
                        // Fires only for the local user, after the flags and capture have been
                        // updated.
                        routerViewModel.settingCameraAndMicStatus.setValue(Unit)
                    }
                }
        }
        // 当收到设置音视频回调发生变化的时候
        routerViewModel.notifyLocalVideoChanged.observe(this) {
            // Null values are ignored; true starts local capture and false stops it and removes
            // the local container.
            it ?: return@observe
            if (it) {
                startLocalVideo()
            } else {
                stopLocalVideo()
            }
        }
    }

    /**
     * Sorts the list, clears VideoLayer, then sizes it. A single video, or mixed mode without the
     * 3x3 template, fills the parent. Every other case gets a 4:3 area.
     */
    private fun layoutVideoView() {
        sortVideoView()
        requireView().findViewById<VideoLayer>(R.id.videoLayer)!!.removeAllViews()
        if (videoList.isEmpty()) {
            return
        }
        // Stored into isMixStreamMultiStage so that the mixed publish handler can detect later
        // changes to this state.
        val isFullTemplate =
            routerViewModel.liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(routerViewModel.liveRoom) > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
        isMixStreamMultiStage = isFullTemplate
        if (!isFullTemplate && (videoList.size <= 1 || routerViewModel.liveRoom.speakQueueVM.isMixModeOn)) {
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            requireView().findViewById<VideoLayer>(R.id.videoLayer)!!.layoutParams = params

        } else {
            // 高度先设为0，由下面的规则决定
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0
            )
            // 设置高度满足宽高比
            if ((requireView().measuredWidth * 1.0) / requireView().measuredHeight > (4 * 1.0) / 3) {
                // 以当前容器的高度作为高度
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // 按宽度以4:3计算高度
                params.dimensionRatio = "H,4:3"
            }
            requireView().findViewById<VideoLayer>(R.id.videoLayer)!!.layoutParams = params
        }
        for (i in videoList.indices) {
            // User names appear only when two or more videos are shown.
            videoList[i].showUserName(videoList.size >= 2)
            requireView().findViewById<VideoLayer>(R.id.videoLayer)!!.addView(videoList[i])
        }
    }

    /**
     * 当有用户进行上下麦或者自己进行设置音视频状态时进行处理
     */
    private fun notifyRemoteVideo(mediaModel: IMediaModel) {
        // In mixed mode, only the "-1" media id with video on gets a container. In other modes,
        // audio, video, keep-alive or being the presenter is enough.
        val shouldShow: Boolean = if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn) {
            // 标准模式下只有mediaId为“-1”且视频开启时才显示
            if ("-1" == mediaModel.mediaId) {
                mediaModel.isVideoOn
            } else {
                false
            }
        } else {
            mediaModel.isAudioOn || mediaModel.isVideoOn || mediaModel.isKeepAlive || routerViewModel.liveRoom.speakQueueVM.isPresenterUser(
                mediaModel.user
            )
        }

        val videoView = findVideoContainer(mediaModel.user.userId)
        if (videoView == null) {
            // A user without a container gets a new one, which starts playing immediately. In
            // mixed mode, a hidden "-1" stream is closed and then reopened as audio only if its
            // audio is on.
            if (shouldShow) {
                val container = VideoContainer(contextReference, routerViewModel).apply {
                    setMediaModelAndPlay(mediaModel)
                }
                videoList.add(container)
            } else {
                // 如果合流
                if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn && "-1" == mediaModel.mediaId) {
                    // 关闭该流的音视频播放
                    routerViewModel.liveRoom.player.playAVClose(mediaModel.mediaId)
                    // 音频开启情况下播放当前音频
                    if (mediaModel.isAudioOn) {
                        routerViewModel.liveRoom.player.playAudio(mediaModel.mediaId)
                    }
                }
            }
        } else {
            // The existing container always receives the new model first, so it sees the off state
            // before it is dropped from the list.
            videoView.setMediaModelAndPlay(mediaModel)
            if (!shouldShow) {
                videoList.remove(videoView)
            }
        }
        // 如果不是warming状态则更新界面，或者是warming状态并且当前视频是warming状态的
        if (!enableWarmingUp() || mediaModel.isWarmingUpVideo) {
            layoutVideoView()
        }
        routerViewModel.updateTeacherSpeakButton.setValue(Unit)
    }

    /**
     * Requests a template only when the current user is the presenter. The presenter id is passed
     * for both id arguments, together with the partner's default mix template.
     */
    private fun requestMixTemplateWhenPresenter(presenterId: String?) {
        val speakQueueVM = routerViewModel.liveRoom.speakQueueVM
        val currentUser = routerViewModel.liveRoom.currentUser
        if (currentUser.userId == presenterId) {
            speakQueueVM.requestMixTemplate(
                presenterId, presenterId, currentUser as LPUserModel, routerViewModel.liveRoom.partnerConfig.liveDefaultMixTemplate
            )
        }
    }

    /**
     * Example: with the list [A, T, L, P], where T is the teacher, L is local and P is the
     * presenter, the steps give [T, A, L, P], then [T, L, A, P], then [P, T, L, A]. If L is the
     * presenter, L goes first even when a teacher exists. If several items match a role, the last
     * match wins.
     */
    private fun sortVideoView() {
        if (videoList.isEmpty()) {
            return
        }
        // 分别为老师位置对象，讲话人位置对象，本地用户位置对象
        var teacherContainer: VideoContainer? = null
        var presenterContainer: VideoContainer? = null
        var localContainer: VideoContainer? = null
        val videoIterator = videoList.iterator()
        while (videoIterator.hasNext()) {
            videoIterator.next().also { item ->
                // 老师，当前用户，主讲人最多只能有一个，如果有的话，直接获取到其位置
                if (item.isLocalVideo()) {
                    localContainer = item
                } else {
                    val teacherId = routerViewModel.liveRoom.teacherUser?.userId ?: ""
                    val userId = item.getMediaModel()?.user?.userId ?: ""
                    if (teacherId == userId) {
                        teacherContainer = item
                    }
                }
                routerViewModel.liveRoom.presenterUser?.apply {
                    if (item.isLocalVideo()) {
                        if (this.userId == routerViewModel.liveRoom.currentUser.userId) {
                            presenterContainer = item
                        }
                    } else if (item.getMediaModel()?.user?.userId == this.userId) {
                        presenterContainer = item
                    }
                }
            }
        }

        // 老师放到第一个，本地用户放到老师之后或第一个，主讲人再置顶
        teacherContainer?.also {
            videoList.remove(it)
            videoList.add(0, it)
        }
        localContainer?.also {
            videoList.remove(it)
            if (teacherContainer != null && presenterContainer != localContainer) {
                videoList.add(1, it)
            } else {
                videoList.add(0, it)
            }
        }
        presenterContainer?.also {
            // A presenter who is also the teacher or the local user is already placed and is left
            // where it is.
            if (it != teacherContainer && it != localContainer) {
                videoList.remove(it)
                videoList.add(0, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Local capture is restored only if the camera was attached when the fragment last
        // stopped.
        if (isAttached) {
            startLocalVideo()
        }
    }

    override fun onStop() {
        super.onStop()
        // No state is saved while the activity is finishing. Otherwise the attached state is
        // captured before the container's own stopLocalVideo runs. That call keeps the container
        // in videoList and leaves speakStatus unchanged.
        if (activity?.isFinishing == true) {
            return
        }
        isAttached = getLocalVideo()?.isVideoAttached() ?: false
        getLocalVideo()?.stopLocalVideo()
    }

    /**
     * Returns early without a context or before class starts. If getLocalVideo finds no local
     * container, a new one is added first, so it is already in the list even if no permission is
     * requested later.
     */
    private fun startLocalVideo() {
        val context = context ?: return
        if (!routerViewModel.liveRoom.isClassStarted) {
            return
        }
        if (getLocalVideo() == null) {
            val videoContainer = VideoContainer(contextReference, routerViewModel)
            videoList.add(videoContainer)
        }

        // Permissions follow the flags. Example: audio on with video off requests RECORD_AUDIO
        // only. Bluetooth connect is appended when the room's WebRTC type needs it. If nothing
        // ends up requested, no capture starts.
        var permission: Array<String> = if (routerViewModel.isAudioOn && routerViewModel.isVideoOn) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        } else if (routerViewModel.isAudioOn) {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        } else if (routerViewModel.isVideoOn) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf()
        }
        // 需要时一并申请蓝牙连接权限
        if (context.shouldRequestBluetoothConnectPermission(
                routerViewModel.liveRoom.roomInfo.webRTCType
            )
        ) {
            permission += Manifest.permission.BLUETOOTH_CONNECT
        }
        if (permission.isEmpty()) {
            return
        }
        AppPermissions.newPermissions(activity)
            .request(
                PermissionTipBuilderFactory.createPermissionTipsView(context, permission[0]),
                *permission
            )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { aBoolean ->
                if (aBoolean) {
                    getLocalVideo()?.startLocalAVideo(
                        routerViewModel.isVideoOn, routerViewModel.isAudioOn
                    )
                    layoutVideoView()
                } else {
                    val appPermissions = AppPermissions.newPermissions(activity)
                    if (appPermissions.isGranted(Manifest.permission.CAMERA) || appPermissions.isGranted(
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        getLocalVideo()?.startLocalAVideo(
                            appPermissions.isGranted(Manifest.permission.CAMERA),
                            appPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
                        )
                        layoutVideoView()
                    } else {
                        Toast.makeText(
                            this@MainVideoFragment.context,
                            this@MainVideoFragment.context?.resources?.getString(R.string.live_no_camera_mic_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
    }

    /**
     * Returns the first container that reports local video, or null.
     */
    private fun getLocalVideo(): VideoContainer? {
        for (video in videoList) {
            if (video.isLocalVideo()) {
                return video
            }
        }
        return null
    }

    /**
     * Always resets speakStatus to 0 and relayouts, even when no local container exists.
     */
    private fun stopLocalVideo() {
        routerViewModel.speakStatus.setValue(0)
        getLocalVideo()?.stopLocalAVideo()
        getLocalVideo()?.also {
            videoList.remove(it)
        }
        layoutVideoView()
    }

    private fun updatePlaceholder(isTeacherOnline: Boolean) {
        // The default video icon is shown while the teacher is online, and the leave icon
        // otherwise.
        requireView().findViewById<AppCompatImageView>(R.id.ivEmptyHolderIcon)!!
            .setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    contextReference,
                    if (isTeacherOnline) R.drawable.bjls_ic_video_default else R.drawable.bjls_ic_video_leave
                )
            )
    }

    /**
     * Returns an empty string when the room has no custom decoration or background image.
     */
    private fun getBgImg() = routerViewModel.liveRoom.roomInfo.customDecorate?.bgImg.orEmpty()

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observeForever registration made in observeActions.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
