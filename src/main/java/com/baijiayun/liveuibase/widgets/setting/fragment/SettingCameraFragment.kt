package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 摄像头设置项
 */
class SettingCameraFragment : BaseSettingFragment() {
    private var subscriptionOfCamera: Disposable? = null
    private var subscriptionOfLocalMirrorModel: Disposable? = null

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = true
    }

    private fun changeCamera() {
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio)
            return

        val userType = liveRoom.currentUser.type
        if (userType == LPConstants.LPUserType.Teacher || userType == LPConstants.LPUserType.Assistant) {
            recorder.publish()
            if (recorder.isVideoAttached()) {
                showCameraSwitchStatus(!recorder.isVideoAttached())
                detachLocalVideo()
            } else {
                showCameraSwitchStatus(!recorder.isVideoAttached())
                attachLocalVideo()
            }
        } else if (userType == LPConstants.LPUserType.Student) {
            if (recorder.isVideoAttached()) {
                detachLocalVideo()
            } else {
                attachLocalVideo()
            }
            showCameraSwitchStatus(recorder.isVideoAttached())
        }
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private val cameraOrientation: Boolean
        get() = routerViewModel.liveRoom.recorder.cameraOrientation

    private fun getHorizonMirrorMode(
        isShowMirror: Boolean,
        videoMirrorMode: BJYRtcCommon.VideoMirrorMode?
    ): BJYRtcCommon.VideoMirrorMode {
        if (videoMirrorMode == null) return BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
        var mode: BJYRtcCommon.VideoMirrorMode = videoMirrorMode
        when (mode) {
            BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR -> if (isShowMirror) {
                mode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR
            }
            BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR -> if (!isShowMirror) {
                mode = BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
            }
            BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR -> if (isShowMirror) {
                mode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
            }
            BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR -> if (!isShowMirror) {
                mode = BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR
            }
            else -> {}
        }
        return mode
    }

    private fun initCameraContainer() {
        `$`.clearRefCache()
        if (routerViewModel != null) {
            // 显示设置镜像的控件
            if (DrawableBuilderFactory.getUserType(routerViewModel) == LPConstants.LPUserType.Teacher) {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text)
                    .visibility(View.VISIBLE)

                `$`.id(R.id.bjy_base_setting_camera_mirror_switch)
                    .visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text)
                    .visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch)
                    .visibility(View.GONE)
            }

            if (enableVideoPreviewBeforeClass(routerViewModel)) { // 开课前预览摄像头

                setCameraEnable(true)
                showCamera(routerViewModel.shouldAttachVideoValue)
                showWhichCamera(cameraOrientation)
                showCameraSwitchStatus(routerViewModel.shouldAttachVideoValue)
                setDefinitionEnable(routerViewModel.shouldAttachVideoValue)

                //订阅摄像头开关
                routerViewModel.shouldAttachVideo.observe(this) { shouldAttachVideo ->
                    setDefinitionEnable(shouldAttachVideo!!)
                    setWhichCameraEnable(shouldAttachVideo)
                    setCameraMirrorEnable(shouldAttachVideo)
                }

            } else {
                if (isClassStart && !routerViewModel.liveRoom.isBroadcasting) {
                    setCameraEnable(!routerViewModel.isFollowReading)
                    setDefinitionEnable(true)
                    setWhichCameraEnable(true)
                    setCameraMirrorEnable(true)
                } else {
                    setCameraEnable(false)
                    setDefinitionEnable(false)
                    setWhichCameraEnable(false)
                    setCameraMirrorEnable(false)
                }

                if (!isTeacherOrAssistant) {
                    showStudentsHandsUp(isStudentSpeakApply && !routerViewModel.liveRoom.isBroadcasting && !routerViewModel.isFollowReading)
                    `$`.id(R.id.bjy_base_setting_camera_quality_switch)
                        .enable(isVideoAttached && isStudentSpeakApply && !routerViewModel.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_orientation_switch)
                        .enable(isVideoAttached && isStudentSpeakApply && !routerViewModel.liveRoom.isBroadcasting)
                }
                showCamera(isVideoAttached)
                showWhichCamera(cameraOrientation)
                showCameraSwitchStatus(isVideoAttached)
                setDefinitionEnable(isVideoAttached && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser)

                // 监听摄像头状态，控制清晰度设置是否可用，以及摄像头按钮状态
                val observableOfCameraOn = routerViewModel.liveRoom.recorder.observableOfCameraOn
                subscriptionOfCamera = observableOfCameraOn.observeOn(
                    AndroidSchedulers.mainThread()
                )
                    .subscribe { attached ->
                        setDefinitionEnable(
                            attached && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser
                        )

                        setWhichCameraEnable(
                            attached && !routerViewModel.liveRoom.speakQueueVM.isReplacedUser
                        )

                        showCamera(attached)
                    }
            }

            // 摄像头开关监听
            (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch).setOnCheckedChangeListener { button, position ->
                /**
                 * 开课前开启预览
                 */
                when (enableVideoPreviewBeforeClass(routerViewModel)) {
                    true -> routerViewModel.shouldAttachVideo.value = position == 0
                    else -> changeCamera()
                }
                button?.apply {
                    isEnabled = false
                    postDelayed({ isEnabled = true }, 2000)
                }
            }

            // 清晰度监听
            val cameraQualitySwitch: MultiSwitchCompat =
                `$`.id(R.id.bjy_base_setting_camera_quality_switch).view() as SettingSwitch
            val resolutionList = getResolutionList(routerViewModel.liveRoom)
            cameraQualitySwitch.setSubOptionList(getResolutionList(context!!, routerViewModel.liveRoom))
            cameraQualitySwitch.setCheckedPosition(
                resolutionList.indexOf(videoDefinition))
            cameraQualitySwitch.setOnCheckedChangeListener { _, position ->
                val e = setCaptureVideoDefinition(resolutionList[position])
                if (e != null)
                    showToastMessage(e.message)
            }

            // 摄像头翻转监听
            (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, position ->
                switchCamera(position == 0)
                showCameraMirrorState(isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            }

            // 镜像模式监听
            (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, position ->
                routerViewModel.liveRoom.recorder.localVideoMirrorMode =
                    getHorizonMirrorMode(position == 0,
                        routerViewModel.liveRoom.recorder.localVideoMirrorMode)
            }
            // 镜像模式监听
            showCameraMirrorState(
                isHorizonMirrorMode(
                    routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            subscriptionOfLocalMirrorModel = routerViewModel.liveRoom.recorder.observableOfLocalVideoMirrorMode.observeOn(
                AndroidSchedulers.mainThread())
                .subscribe {
                    showCameraMirrorState((isHorizonMirrorMode(
                        routerViewModel.liveRoom.recorder.localVideoMirrorMode)))
                }

        }

        // 跟读开始后，禁用摄像头开关
        routerViewModel.notifyFollowReadStart.observe(this) { list ->
            if (!list!!.isEmpty() && routerViewModel.isFollowReading) {
                setCameraEnable(false)
            }
        }
    }

    private fun isHorizonMirrorMode(videoMirrorMode: BJYRtcCommon.VideoMirrorMode?): Boolean {
        return videoMirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR ||
                videoMirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
    }

    private fun setCameraAboutEnable(enable: Boolean) {
        setWhichCameraEnable(enable && !isReplaceCamera)
    }

    private fun setCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).enable(enable)
    }

    private fun setCameraMirrorEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_mirror_switch).enable(enable)
    }

    private fun setDefinitionEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(enable)
    }

    private fun setWhichCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(enable)
    }

    private fun showCamera(attached: Boolean) {

        (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch)
            .setCheckedStatus(attached)
    }

    private fun showCameraMirrorState(attached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch)
            .setCheckedStatus(attached)
    }

    private fun showCameraSwitchStatus(attached: Boolean) {
        setCameraAboutEnable(attached)
    }

    private fun showStudentsHandsUp(apply: Boolean) {
        setCameraEnable(apply)
    }

    private fun showWhichCamera(front: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch)
            .setCheckedStatus(front)
    }

    private fun switchCamera(front: Boolean) {
        val recorder = routerViewModel.liveRoom.recorder
        if (recorder != null && front != recorder.cameraOrientation) {
            recorder.switchCamera()
            showWhichCamera(recorder.cameraOrientation)
        }
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfCamera)
        RxUtils.dispose(subscriptionOfLocalMirrorModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_camera
    }

    override fun init(savedInstanceState: Bundle?) {
        initCameraContainer()
    }
}
