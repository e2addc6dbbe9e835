/*
 * Shows the live show's main video area by keeping a list of VideoContainer views, one for each
 * visible speaker plus the local camera, and rebuilding the videoLayer from that list whenever it
 * changes. Nothing is watched until actionNavigateToMain emits true; initSuccess then subscribes
 * to class start and to the room's speak queue streams. Those events go either to
 * notifyRemoteVideo, which adds, updates or drops remote tiles, or to startLocalVideo and
 * stopLocalVideo, which manage the local tile. Each path ends in layoutVideoView, which sorts the
 * list and re-adds the views. Speaking state is shared through routerViewModel flags such as
 * isVideoOn, isAudioOn and speakStatus.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.baijiayun.liveuibase.utils.getBluetoothObservable
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.bjy_show_main_video.*
import java.util.concurrent.TimeUnit

class LiveShowVideoFragment : BasePadFragment() {

    companion object {
        fun newInstance():LiveShowVideoFragment{
            return LiveShowVideoFragment()
        }
    }

    /**
     * Set in onPause only when the local container had video attached, and cleared in onResume, so
     * the camera restarts after a pause only if it was running before.
     */
    private var shouldAttachVideoOnResume:Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_main_video
    }

    override fun observeActions() {
        // observeForever is not tied to the fragment lifecycle, so onDestroyView has to remove the
        // same observer. Each true emission runs initSuccess.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal the observer would keep firing after the view is gone and would
        // keep the fragment reachable through the view model.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onPause() {
        super.onPause()
        // Read before stopLocalAVideo on the next line so that it captures the state the user had.
        // If there is no local container, the result is false.
        shouldAttachVideoOnResume = getLocalVideo()?.isVideoAttached()==true
        getLocalVideo()?.stopLocalAVideo()
    }

    override fun onResume() {
        super.onResume()
        if(shouldAttachVideoOnResume){
            startLocalVideo()
        }
        // Reset so that a later resume with no attached video before it does not restart the
        // camera.
        shouldAttachVideoOnResume = false
    }

    /**
     * After layoutVideoView this order is the on-screen order. startLocalVideo adds a local
     * container only when getLocalVideo finds none.
     */
    private val videoList: MutableList<VideoContainer> = mutableListOf()

    /**
     * Linear search that returns the first container whose media model belongs to userId. A
     * container with no media model or no user never matches.
     */
    private fun findVideoContainer(userId: String): VideoContainer? {
        if (videoList.isEmpty()) {
            return null
        }
        for (videoContainer in videoList) {
            if (userId == videoContainer.mediaModel?.user?.userId) {
                return videoContainer
            }
        }
        return null
    }

    /**
     * Returns the first container that reports isLocalVideo, or null when the local camera has no
     * tile.
     */
    private fun getLocalVideo(): VideoContainer? {
        for (videoContainer in videoList) {
            if (videoContainer.isLocalVideo()) {
                return videoContainer
            }
        }
        return null
    }

    private fun initSuccess() {
        // When class starts, only a teacher starts the camera automatically; other users start it
        // through a speak response or media control. A false or null value stops local video for
        // every user.
        routerViewModel.isClassStarted.observe(this, Observer { isStarted ->
            //上下课监听
            if (isStarted == true) {
                if(routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                    startLocalVideo()
                }
            }else{
                stopLocalVideo()
            }
        })

        // The map step sets the local flags before tiles are built. Teachers default to on and
        // others to off, then the current user's own entry in the list overrides both. Example: a
        // student whose entry has video on and audio off ends with isVideoOn true and isAudioOn
        // false.
        routerViewModel.liveRoom.speakQueueVM.observableOfActiveUsers.observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    requestMixTemplateWhenPresenter(routerViewModel.liveRoom.presenterUser?.userId)
                }
                .map { list: List<IMediaModel> ->
                    // 初始化是否开启音视频
                    routerViewModel.isVideoOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                    routerViewModel.isAudioOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                    content@ for (iMediaModel in list) {
                        if (iMediaModel.user != null) {
                            if (iMediaModel.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                                routerViewModel.isVideoOn = iMediaModel.isVideoOn()
                                routerViewModel.isAudioOn = iMediaModel.isAudioOn()
                                break@content
                            }
                        }
                    }
                    list
                }
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe {
                    // The presenter change subscription starts here, after an active user list has
                    // arrived.
                    observePresenterChange()
                    // 是否有老师进来
                    routerViewModel.teacherIn.value = if (routerViewModel.liveRoom.teacherUser != null) true to routerViewModel.liveRoom.teacherUser else false to null
                    it.forEach { mediaModel -> notifyRemoteVideo(mediaModel) }
                }

        // Events are dropped while mix mode is off. The tile is refreshed from mixedStreamingModel
        // and not from the event payload.
        routerViewModel.liveRoom.speakQueueVM.observableOfMixModeMediaPublish
                .filter {
                    routerViewModel.liveRoom.speakQueueVM.isMixModeOn
                }
                .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
                    notifyRemoteVideo(routerViewModel.liveRoom.speakQueueVM.mixedStreamingModel)
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfMediaPublish
            .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
                    //视频布局
                    notifyRemoteVideo(it)
                }

        // Only a reply to the current user's own request changes speakStatus: 2 when agreed, which
        // also starts the camera, and 0 when refused. The teacher speak button is refreshed for
        // every reply.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakResponse.observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    //上麦申请才做出的回复
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        if(it.isApplyAgreed == true){
                            routerViewModel.speakMessage.value = contextReference.getString(R.string.bjy_show_speak_apply_speaking)
                            routerViewModel.speakStatus.value = 2
                            startLocalVideo()
                        }else{
                            routerViewModel.speakMessage.value = contextReference.getString(R.string.bjy_show_speak_apply_refuse)
                            routerViewModel.speakStatus.value = 0
                        }
                    }
                    routerViewModel.updateTeacherSpeakButton.value = Unit
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfMediaControl
            .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // The new flags are set first because startLocalVideo passes isVideoOn and
                    // isAudioOn to startLocalAVideo, so only the allowed tracks start. If both are
                    // off, the local tile is removed and speakStatus falls back to 0.
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        routerViewModel.isVideoOn = it.isVideoOn
                        routerViewModel.isAudioOn = it.isAudioOn
                        if (!it.isAudioOn && !it.isVideoOn) {
                            stopLocalVideo()
                            routerViewModel.speakStatus.value = 0
                        } else {
                            // 只保留被允许的音视频
                            if (!routerViewModel.isVideoOn) {
                                routerViewModel.liveRoom.recorder.detachVideo()
                            }
                            if (!routerViewModel.isAudioOn) {
                                routerViewModel.liveRoom.recorder.detachAudio()
                            }
                            startLocalVideo()
                            routerViewModel.speakStatus.value = 2

                        }
                        routerViewModel.settingCameraAndMicStatus.value = Unit
                    }
                }

        // A null value is ignored; true starts the local video and false stops it.
        routerViewModel.notifyLocalVideoChanged.observe(this, Observer {
            it?.let {
                if (it) {
                    startLocalVideo()
                } else {
                    stopLocalVideo()
                }
            }
        })

    }

    /**
     * 视频View布局
     */
    private fun layoutVideoView() {
        // Sorting first means the index given to addView matches the sorted order. All views are
        // removed and then re-added from the list.
        sortVideoView()
        videoLayer.removeAllViews()
        if(videoList.isEmpty()){
            routerViewModel.liveShowNoVideoLivedata.value = true
        }else{
            routerViewModel.liveShowNoVideoLivedata.value = false
            for (i in 0 until videoList.size) {
                val videoContainer = videoList.get(i)
                videoLayer.addView(videoContainer, i)
                // User names are shown only when two or more tiles are on screen.
                videoList.get(i).showUserName(videoList.size >= 2)
            }
        }
    }

    private fun notifyRemoteVideo(iMediaModel: IMediaModel) {
        // Decides whether the user keeps a tile. In mix mode, only the mixed stream with mediaId
        // "-1" and video on qualifies. Otherwise any of audio, video, keep-alive or being the
        // presenter is enough. Example: outside mix mode, a user with audio only still gets a
        // tile.
        val isUserVideoAdded =
                if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn) {
                    "-1" == iMediaModel.mediaId && iMediaModel.isVideoOn
                } else {
                    iMediaModel.isAudioOn || iMediaModel.isVideoOn || iMediaModel.isKeepAlive
                            || routerViewModel.liveRoom.speakQueueVM.isPresenterUser(iMediaModel.user)
                }
        val videoContainer = findVideoContainer(iMediaModel.user.userId)
        if (null == videoContainer) {
            if (isUserVideoAdded) {
                VideoContainer(contextReference, routerViewModel).apply {
                    setMediaModelAndPlay(iMediaModel)
                }.also {
                    videoList.add(it)
                }
            } else {
                // A mixed stream without video is closed and, if it has audio, played as audio
                // only, with no tile.
                if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn && "-1" == iMediaModel.mediaId) {
                    // 合流无视频：停止播放，有音频时只播放音频
                    routerViewModel.liveRoom.player.playAVClose(iMediaModel.mediaId)
                    if (iMediaModel.isAudioOn) {
                        routerViewModel.liveRoom.player.playAudio(iMediaModel.mediaId)
                    }
                }
            }
        } else {
            // The existing container always receives the new model first, even when the next step
            // drops it from the list.
            videoContainer.setMediaModelAndPlay(iMediaModel)
            if (!isUserVideoAdded) {
                videoList.remove(videoContainer)
            }
        }

        // Runs after every notification, including ones that changed nothing, so the layout and
        // the teacher speak button stay in step with the list.
        layoutVideoView()
        routerViewModel.updateTeacherSpeakButton.value = Unit
    }

    private fun observePresenterChange() {
        // throttleLast passes on only the last presenter id from each 500 ms window. The
        // subscriber then removes every container that is not keep-alive, including the local one
        // unless it is keep-alive, before choosing a new layout.
        routerViewModel.liveRoom.speakQueueVM.observableOfPresenterChange
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    requestMixTemplateWhenPresenter(it)
                }
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe {
                    val iterator = videoList.iterator()
                    while (iterator.hasNext()) {
                        val videoContainer = iterator.next()
                        if (!videoContainer.isKeepAlive) {
                            iterator.remove()
                        }
                    }
                    // 如果当前用户成为主讲且音视频都未开启，那音视频默认打开。
                    if (routerViewModel.liveRoom.currentUser.userId == it && !routerViewModel.isVideoOn && !routerViewModel.isAudioOn) {
                        routerViewModel.isVideoOn = true
                        routerViewModel.isAudioOn = true
                        startLocalVideo()
                        routerViewModel.settingCameraAndMicStatus.value = Unit
                    } else {
                        layoutVideoView()
                    }
                }
    }

    private fun requestMixTemplateWhenPresenter(it: String?) {
        // A mix template is requested only when the given id is the current user's, using that id
        // for both id arguments and the room's default template.
        if (routerViewModel.liveRoom.currentUser.userId == it) {
            routerViewModel.liveRoom.speakQueueVM.requestMixTemplate(it, it,
                    routerViewModel.liveRoom.currentUser as LPUserModel, routerViewModel.liveRoom.partnerConfig.liveDefaultMixTemplate)
        }
    }

    // 排序：主讲置首，其次老师和本地视频，其余按上下麦次序
    private fun sortVideoView() {
        // audioItem holds the local container, teacherItem the remote teacher tile and
        // presenterItem whichever container belongs to the presenter. One pass tags them, and the
        // moves below reorder the list.
        var audioItem: VideoContainer? = null
        var teacherItem: VideoContainer? = null
        var presenterItem: VideoContainer? = null

        val iterator = videoList.iterator()
        while (iterator.hasNext()) {
            val videoContainer = iterator.next()
            if (videoContainer.isLocalVideo()) {
                audioItem = videoContainer
            } else {
                if ((routerViewModel.liveRoom.teacherUser?.userId
                                ?: "") == (videoContainer.mediaModel?.user?.userId ?: "")) {
                    teacherItem = videoContainer
                }
            }

            val presenterUser = routerViewModel.liveRoom.presenterUser
            if (presenterUser != null) {
                // A local container counts as the presenter when the current user is the
                // presenter; a remote one counts when its user id matches.
                if (videoContainer.isLocalVideo()) {
                    if (presenterUser.userId
                            == routerViewModel.liveRoom.currentUser.userId) {
                        presenterItem = videoContainer
                    }
                } else if (videoContainer.mediaModel?.user?.userId == presenterUser.userId) {
                    presenterItem = videoContainer
                }
            }

        }

        // Moves are applied in order: teacher, then local, then presenter. Example: [A, T, L, P]
        // with P as presenter becomes [T, A, L, P], then [T, L, A, P], then [P, T, L, A].
        if (teacherItem != null) {
            videoList.remove(teacherItem)
            videoList.add(0, teacherItem)
        }

        if (audioItem != null) {
            videoList.remove(audioItem)
            // The local tile goes after the teacher unless the local user is the presenter, in
            // which case it takes the first slot.
            if (teacherItem != null && audioItem != presenterItem) {
                videoList.add(1, audioItem)
            } else {
                videoList.add(0, audioItem)
            }
        }

        // The presenter is moved only if it is not already placed as the teacher or the local
        // tile, so each container moves at most once here.
        if (presenterItem != null && presenterItem != teacherItem && presenterItem != audioItem) {
            videoList.remove(presenterItem)
            videoList.add(0, presenterItem)
        }

    }

    private fun startLocalVideo() {
        // Returns quietly when the fragment has no context, and below when class has not started.
        val currentContext = context?:return
        // 未上课时不开启本地视频
        if (!routerViewModel.liveRoom.isClassStarted) {
            return
        }
        // Creates the local container only once. It is added before the permissions are granted,
        // so later calls find the same container.
        getLocalVideo() ?: VideoContainer(contextReference, routerViewModel).also {
            videoList.add(it)
        }

        //检查蓝牙后依次申请摄像头和麦克风权限
        activity.getBluetoothObservable(routerViewModel.liveRoom.roomInfo.webRTCType)
                .flatMap { AppPermissions.newPermissions(activity).request(PermissionTipBuilderFactory.createPermissionTipsView(currentContext, Manifest.permission.CAMERA), Manifest.permission.CAMERA) }
                .flatMap { cameraPermitted: Boolean ->
                    AppPermissions.newPermissions(activity)
                            .request(PermissionTipBuilderFactory.createPermissionTipsView(context, Manifest.permission.RECORD_AUDIO),
                                    Manifest.permission.RECORD_AUDIO)
                            .flatMap { microphonePermitted: Boolean -> Observable.just(cameraPermitted to microphonePermitted) }
                }
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe { q ->
                    if (!q.first && !q.second) {
                        showToastMessage(context?.resources?.getString(R.string.live_no_camera_mic_permission))
                        return@subscribe
                    }
                    getLocalVideo()?.startLocalAVideo(
                            q.first && routerViewModel.isVideoOn
                            , q.second && routerViewModel.isAudioOn
                    )
                    layoutVideoView()
                }

    }

    private fun stopLocalVideo() {
        // speakStatus is reset even when there is no local tile; the layout is rebuilt only when a
        // tile was removed.
        routerViewModel.speakStatus.value = 0
        val localVideo = getLocalVideo()
        if (localVideo != null) {
            localVideo.stopLocalAVideo()
            videoList.remove(localVideo)
            layoutVideoView()
        }
    }

    /**
     * Lazy, so the same observer instance is passed to both observeForever and removeObserver.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }
}
