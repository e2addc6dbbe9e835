/*
 * Turns live-room events into LiveData signals for the courseware pane and drives the user's
 * raise-hand, speaking, camera, microphone and drawing state. It writes much of that state into
 * the shared RouterViewModel: speakApplyStatus, the actionAttach* and actionNavigateToPPTDrawing
 * LiveData, and the isGetDrawingAuth and isActiveUserAdd flags. The code treats speakApplyStatus 0
 * as idle, 1 as a pending hand-raise and 2 as speaking. Construction resets that status and posts
 * the hands-up list, and subscribe() then registers every stream listener. The UI calls
 * speakApply, changeAudio, changeVideo and changeDrawing, and onCleared disposes all
 * subscriptions.
 */
package com.baijiayun.liveuibase.ppt

import androidx.lifecycle.MutableLiveData
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPConstants.LPRoomType
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.context.LPConstants.PPTEditMode
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPAdminAuthModel
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isEnableDrawing
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PPTViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Both lazy values just read through to routerViewModel, so this pane and the router share the
     * same room and the same hands-up LiveData.
     */
    val liveRoom by lazy { routerViewModel.liveRoom }
    val handsUpList by lazy { routerViewModel.handsupList }
    /**
     * Last edit mode this pane recorded through changeDrawingStatus. It stays null until the first
     * change, and isDrawing counts null as not Normal.
     */
    private var drawingMode: PPTEditMode? = null

    /**
     * Set to false each time the hands-up list is reloaded, so the UI can mark the list as unread.
     */
    val hasRead = MutableLiveData<Boolean>()
    val showTeacherMenu = MutableLiveData<Boolean>()
    val showStudentMenu = MutableLiveData<Unit>()
    val showH5PPTAuth = MutableLiveData<Boolean>()
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
    val showAutoSpeak = MutableLiveData<Boolean>()
    val showSpeakInviteDlg = MutableLiveData<Int>()
    val setAudition = MutableLiveData<Unit>()
    val showAssistantMenu = MutableLiveData<LPAdminAuthModel>()
    val showVideoStatus = MutableLiveData<Boolean>()
    val showAudioStatus = MutableLiveData<Boolean>()
    val enableSpeakerMode = MutableLiveData<Boolean>()
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()
    val showSpeakClosedByServer = MutableLiveData<Unit>()
    val showSpeakApplyAgreed = MutableLiveData<Boolean>()
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()
    val showPPTDrawBtn = MutableLiveData<Boolean>()
    val showForceSpeak = MutableLiveData<Boolean>()
    val showSpeakClosedByTeacher = MutableLiveData<Boolean>()
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()
    val showForceSpeakDlg = MutableLiveData<Int>()

    /**
     * Resets the shared status to idle whenever this model is created, then publishes the current
     * apply list before any stream listener exists.
     */
    init {
        routerViewModel.speakApplyStatus.value = 0
        loadHandsUpList()
    }

    /**
     * Must run once after construction. Every subscription goes into compositeDisposable so
     * onCleared can release it. The role checks here read liveRoom once, at call time.
     */
    override fun subscribe() {

        // Both new applications and denials change the apply queue, so both trigger a reload.
        // These listeners have no observeOn, which is why loadHandsUpList uses postValue.
        val speakAllRequests = liveRoom.speakQueueVM.observableOfSpeakApply
                .mergeWith(liveRoom.speakQueueVM.observableOfSpeakApplyDeny)
        compositeDisposable.add(speakAllRequests.subscribe {
            loadHandsUpList()
        })

        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakResponse.subscribe {
            loadHandsUpList()
        })

        // Teachers and assistants get the teacher menu, but its value is false while they hold
        // group authority in the parent room. Everyone else gets the student menu.
        if (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) {
            showTeacherMenu.value = !isGroupAuthInParentRoom(liveRoom)
        } else {
            showStudentMenu.value = Unit
        }

        compositeDisposable.add(liveRoom
                .observableOfH5PPTAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { auth ->
                    showH5PPTAuth.value = auth
                })

        // Only a broadcast whose status is true acts here. A pending hand-raise is withdrawn on
        // the server and in the UI, and an active speaker is taken off the mic.
        compositeDisposable.add(liveRoom.observableOfBroadcastBegin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpBroadcastModel ->
                    if (lpBroadcastModel.status) {
                        if (routerViewModel.speakApplyStatus.value == 1) {
                            //关闭举手
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                        } else if (routerViewModel.speakApplyStatus.value == 2) {
                            //关闭连麦
                            cancelStudentSpeaking()
                        }
                    }
                })

        compositeDisposable.add(liveRoom.observableOfClassEnd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // At class end a pending hand-raise is cancelled. A speaker loses the mic and
                    // leaves drawing mode. An assistant who is neither stops publishing. Drawing
                    // authority is cleared in every case.
                    if (routerViewModel.speakApplyStatus.value == 1) {
                        //关闭举手
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakApplyCanceled.value = Unit
                    } else if (routerViewModel.speakApplyStatus.value == 2) {
                        //关闭抢麦
                        routerViewModel.speakApplyStatus.value = 0
                        disableSpeakerMode()
                        showSpeakApplyCanceled.value = Unit

                        // The drawing mode is reset to Normal here directly, because
                        // navigateToPPTDrawing does not record the mode itself.
                        if (isDrawing()) {
                            navigateToPPTDrawing(false)
                            drawingMode = PPTEditMode.Normal
                        }
                    } else if (liveRoom.currentUser != null && liveRoom.currentUser.type === LPConstants.LPUserType.Assistant) {
                        disableAssistant()
                    }
                    routerViewModel.isGetDrawingAuth = false
                })

        //强制上麦
        if (liveRoom.currentUser.type === LPUserType.Student && liveRoom.roomInfo.roomType != LPRoomType.Multi) {
            // A student in any room type other than Multi is put into the speaking state right
            // away, without applying.
            showAutoSpeak.value = isEnableDrawing
            routerViewModel.speakApplyStatus.value = 2
        }

        // Ignored in LiveEE mode. Invites addressed to other users are dropped, and the invite
        // value is handed to the dialog unchanged.
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakInvite
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    !routerViewModel.isLiveEE
                }
                .subscribe { model ->
                    //强制上麦
                    if (liveRoom.currentUser.userId == model.to) {
                        showSpeakInviteDlg.value = model.invite
                    }
                })

        if (liveRoom.isAudition) {
            setAudition.value = Unit
        }

        //设置辅导权限
        compositeDisposable.add(liveRoom.observableOfAdminAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { auth ->
                    if (!auth.painter) {
                        navigateToPPTDrawing(false)
                    }
                    showAssistantMenu.value = auth
                })

        compositeDisposable.add(liveRoom.recorder.observableOfCameraOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showVideoStatus.value = it
                })

        compositeDisposable.add(liveRoom.recorder.observableOfMicOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showAudioStatus.value = it
                })

        // Non-teachers start with the speaker button off. initSpeakerModeLiveData may turn it back
        // on if the class has already started, and it runs again on each class start.
        if (!liveRoom.isTeacherOrAssistant) {
            //关闭扬声器模式
            enableSpeakerMode.value = false
        }
        if (liveRoom.isClassStarted) {
            initSpeakerModeLiveData()
        }

        compositeDisposable.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initSpeakerModeLiveData()
                })

        // When all audio is forbidden, only non-teachers with an attached mic detach it. Teachers
        // and assistants keep their audio.
        compositeDisposable.add(liveRoom.observableOfForbidAllAudioStatus.subscribe { forbidAll ->
            if (forbidAll && !liveRoom.isTeacherOrAssistant) {
                if (liveRoom.recorder.isAudioAttached) {
                    liveRoom.recorder.detachAudio()
                }
            }
        })

        // Everything below is registered only for users who are not the teacher, so a teacher
        // never gets the media-control, active-user or follow-read listeners.
        if (liveRoom.currentUser.type != LPUserType.Teacher) {
            //关闭/打开摄像头和麦克风
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // An empty list is pushed to clear any follow-read state before the user
                        // is taken off the mic. In rooms other than Multi, the auto-speak prompt
                        // is shown again afterwards.
                        routerViewModel.notifyFollowReadStart.value = arrayListOf<String>()
                        showForceSpeakDenyByServer.value = Unit
                        cancelStudentSpeaking()

                        if (liveRoom.roomInfo.roomType != LPRoomType.Multi) {
                            showAutoSpeak.value = isEnableDrawing
                        }
                    })

            // This denial stream is also merged into the list reload above. Here it resets the
            // local state and withdraws the application.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        //1.学生发送了抢麦请求，收到拒绝命令
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakClosedByServer.value = Unit
                    })

            // Filtered in LiveEE mode before the switch to the main thread. Assistants and
            // students handle the same control message in different ways.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaControl
                    .filter {
                        !routerViewModel.isLiveEE
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model ->
                        if (liveRoom.currentUser.type === LPUserType.Assistant) {
                            showAssistantMediaControl(model)
                        } else {
                            showStudentMediaControl(model)
                        }
                    })

            //开启发送视频和音频
            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAdd
                    .filter {
                        it.user.userId.equals(routerViewModel.liveRoom.currentUser.userId)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model ->
                        //保证一定有这个消息才会开启功能
                        routerViewModel.isActiveUserAdd = true

                        //上麦成功为抢麦
                        routerViewModel.speakApplyStatus.value = 2
                        //显示扬声器按钮
                        enableSpeakerMode.value = true
                        showForceSpeak.value = isEnableDrawing
                        routerViewModel.actionAttachLocalVideo.value = routerViewModel.liveRoom.autoOpenCameraStatus
                    })

            //关闭发送视频和音频
            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserRemove
                    .filter { lpResRoomUserInModel -> lpResRoomUserInModel.user.userId.equals(routerViewModel.liveRoom.currentUser.userId) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model -> cancelStudentSpeaking() })

            //关闭发送视频和音频,result看code和msg
            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAddDeny
                    .filter { lpResRoomUserInModel -> lpResRoomUserInModel.user.userId.equals(routerViewModel.liveRoom.currentUser.userId) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model ->
                        //bjy_base_seat_full_tip
                        showToastMessage(R.string.bjy_base_seat_full_tip)
                    })

            //举手、answerResponse命令
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakResponse
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { model -> model.user.userId == liveRoom.currentUser.userId }
                    .subscribe { model ->
                        if (model.isApplyAgreed) {
                            //允许发言
                            //恢复正常尺寸
                            routerViewModel.exitFullScreen()

                            routerViewModel.speakApplyStatus.value = 2
                            enableSpeakerMode.value = true

                            showSpeakApplyAgreed.value = isEnableDrawing

                            if (!liveRoom.autoOpenCameraStatus) {
                                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                                    routerViewModel.actionAttachLocalAudio.value = true
                                }
                            } else {
                                val setVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                                val setAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                                if (setVideo && setAudio) {
                                    routerViewModel.actionAttachLocalAVideo.value = true
                                } else if (setVideo) {
                                    routerViewModel.actionAttachLocalVideo.value = true
                                } else if (setAudio) {
                                    routerViewModel.actionAttachLocalAudio.value = true
                                }
                            }
                        } else {
                            //拒绝发言
                            routerViewModel.speakApplyStatus.value = 0

                            //自己点击的拒绝发言不回去显示
                            if (model.senderUserId != liveRoom.currentUser.userId) {
                                //显示拒绝发言弹窗
                                showSpeakApplyDisagreed.value = Unit
                            }
                        }
                    })

            //涂鸦权限
            compositeDisposable.add(liveRoom.speakQueueVM.publishSubjectOfStudentDrawingAuth
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { canDraw ->
                        if (canDraw) {
                            // isGetDrawingAuth makes this a transition filter. A repeated grant or
                            // a repeated revoke returns early, so the button and the mode reset
                            // change only when the authority really flips.
                            if (routerViewModel.isGetDrawingAuth) {
                                return@subscribe
                            }
                            routerViewModel.isGetDrawingAuth = true
                            showPPTDrawBtn.value = true
                        } else {
                            if (!routerViewModel.isGetDrawingAuth) {
                                return@subscribe
                            }
                            routerViewModel.isGetDrawingAuth = false
                            showPPTDrawBtn.value = false
                        }

                        // Both a grant and a revoke drop the pane back to Normal mode, so the user
                        // must choose a tool again.
                        navigateToPPTDrawing(false)
                        drawingMode = PPTEditMode.Normal
                    })

            //使用麦克风
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMicApply
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { allow ->
                        if (allow) {
                            showToastMessage(R.string.bjy_base_request_open_mic_agree)
                            routerViewModel.actionAttachLocalAudio.value = true
                        } else {
                            showToastMessage(R.string.bjy_base_request_open_mic_deny)
                        }
                    })

            // The start list is published first. A user outside the follow-read session is taken
            // off the mic and out of drawing mode. A user inside it has their media adjusted.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfFollowReadStart
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        routerViewModel.notifyFollowReadStart.value = it
                        if (!routerViewModel.isFollowReading) {
                            routerViewModel.speakApplyStatus.value = 0
                            if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
                                enableSpeakerMode.value = false
                            }
                            liveRoom.recorder.stopPublishing()
                            routerViewModel.actionAttachLocalAVideo.value = false
                            showSpeakApplyCanceled.value = Unit

                            if (isDrawing()) {
                                cancelDrawingAuth()
                            }
                        } else {
                            if (routerViewModel.speakApplyStatus.value == 2) {
                                // While speaking, audio and video together lose the video, no
                                // media at all opens the mic, and video alone is swapped to audio
                                // through Pair(false, true). Audio alone is left unchanged.
                                if (routerViewModel.liveRoom.recorder.isVideoAttached && routerViewModel.liveRoom.recorder.isAudioAttached) {
                                    //正在发言 关闭摄像头
                                    routerViewModel.actionAttachLocalVideo.value = false
                                } else if (!routerViewModel.liveRoom.recorder.isVideoAttached && !routerViewModel.liveRoom.recorder.isAudioAttached) {
                                    //同是都不发言 打开麦克风
                                    routerViewModel.actionAttachLocalAudio.value = true
                                } else if (routerViewModel.liveRoom.recorder.isVideoAttached) {
                                    //同时音视频上麦 关闭视频
                                    routerViewModel.actionAttachLocalVideoAndAudio.value = Pair(false, true)
                                }
                            } else {
                                // A participant who was not speaking is moved into the speaking
                                // state with audio only.
                                routerViewModel.speakApplyStatus.value = 2
                                enableSpeakerMode.value = true
                                showForceSpeak.value = isEnableDrawing
                                routerViewModel.actionAttachLocalAudio.value = true
                            }
                        }
                    })

            compositeDisposable.add(liveRoom.speakQueueVM.observableOfFollowReadEnd
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Captured before the list is cleared, so the check uses the state as it
                        // was when the end arrived. Only a participant who was speaking is torn
                        // down.
                        val wasFollowReading = routerViewModel.isFollowReading
                        routerViewModel.notifyFollowReadStart.value = arrayListOf<String>()
                        //正在加入领读，那么就要关闭麦克风和摄像头
                        if (wasFollowReading) {
                            if (routerViewModel.speakApplyStatus.value == 2) {
                                //关闭连麦
                                routerViewModel.speakApplyStatus.value = 0
                                if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
                                    enableSpeakerMode.value = false
                                }
                                liveRoom.recorder.stopPublishing()
                                routerViewModel.actionAttachLocalAVideo.value = false
                                showSpeakApplyCanceled.value = Unit

                                if (isDrawing()) {
                                    cancelDrawingAuth()
                                }
                            }
                        }
                    })
        }
    }

    /**
     * A refusal stops publishing and leaves drawing mode. Otherwise audio is attached only if it
     * is missing but detached whenever it is off, while video changes only when its attached state
     * differs from the request.
     */
    private fun showAssistantMediaControl(model: IMediaControlModel) {
        if (!model.isApplyAgreed) {
            //关闭连麦
            disableSpeakerMode()
            if (isDrawing()) {
                cancelDrawingAuth()
            }
            return
        }

        if (model.isAudioOn && !liveRoom.recorder.isAudioAttached) {
            routerViewModel.actionAttachLocalAudio.value = true
        } else if (!model.isAudioOn) {
            liveRoom.recorder.detachAudio()
        }
        if (model.isVideoOn && !liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = true
        } else if (!model.isVideoOn && liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = false
        }
    }

    /**
     * Stops all publishing and also resets the video action, so the UI drops its local preview.
     */
    private fun disableAssistant() {
        //关闭连麦
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * Any value other than Normal counts as drawing, including the initial null.
     */
    private fun isDrawing(): Boolean {
        return drawingMode != PPTEditMode.Normal
    }

    /**
     * An agreement with no speaking in progress enters speaking and shows the force-speak dialog.
     * While already speaking, the requested audio and video states are applied instead. A refusal
     * resets the status and tears down by room type.
     */
    private fun showStudentMediaControl(model: IMediaControlModel) {
        if (model.isApplyAgreed) {
            //如果不是正在抢麦中，那么就打开抢麦的UI提示
            if (routerViewModel.speakApplyStatus.value == null || routerViewModel.speakApplyStatus.value != 2) {
                //1、抢麦成功为连麦
                routerViewModel.speakApplyStatus.value = 2
                //2、显示扬声器按钮
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing
                //4、显示强制上麦的dialog选择
                showForceSpeakDlg(model)
            } else { //如果是正在抢麦，那么检测状态，然后打（关）开摄像头（麦克风）
                // Unlike the assistant path, audio is attached on request even if it is already
                // attached.
                if (model.isAudioOn) {
                    routerViewModel.actionAttachLocalAudio.value = true
                } else {
                    liveRoom.recorder.detachAudio()
                }
                if (model.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (!model.isVideoOn && liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = false
                }
            }
        } else {
            routerViewModel.speakApplyStatus.value = 0
            //关闭连麦
            if (liveRoom.roomInfo.roomType === LPRoomType.Multi) {
                disableSpeakerMode()
                if (isDrawing()) {
                    cancelDrawingAuth()
                }
            } else {
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.recorder.stopPublishing()
            }
            if (model.senderUserId != liveRoom.currentUser.userId) {
                // The dialog flag is true only in SmallGroup rooms. It is false in other room
                // types, and self-sent closes show nothing.
                showSpeakClosedByTeacher.value = liveRoom.roomInfo.roomType === LPRoomType.SmallGroup
            }
        }
        // This runs after either branch: in a Multi room, a message with both audio and video off
        // always ends speaking, even if it was an agreement.
        if (!model.isAudioOn && !model.isVideoOn) {
            if (liveRoom.roomInfo.roomType === LPRoomType.Multi) {
                cancelStudentSpeaking()
            }
        }
    }

    /**
     * Uses postValue because some callers run on stream threads without observeOn. The list is
     * read from speakQueueVM at call time.
     */
    private fun loadHandsUpList() {
        handsUpList.postValue(liveRoom.speakQueueVM.applyList)
        hasRead.postValue(false)
    }

    private fun initSpeakerModeLiveData() {
        // && binds before ||, so the value is (Student and the room is not Multi) or
        // teacher/assistant or group teacher/assistant. A student in a Multi room gets false.
        enableSpeakerMode.value = liveRoom.currentUser.type === LPUserType.Student && liveRoom.roomInfo.roomType != LPRoomType.Multi || liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant
        if (liveRoom.currentUser.type === LPUserType.Student && liveRoom.roomInfo.roomType != LPRoomType.Multi) {
            routerViewModel.speakApplyStatus.value = 2
        }
    }

    /**
     * A null status does nothing. 0 raises a hand unless hand-raising is forbidden, 1 withdraws
     * it, and 2 leaves the mic. Any other value falls through the when without effect.
     */
    fun speakApply() {
        if (routerViewModel.speakApplyStatus.value != null) {
            when (routerViewModel.speakApplyStatus.value) {
                0 -> {
                    //举手
                    if (liveRoom.forbidRaiseHandStatus) {
                        showToastMessage(R.string.live_forbid_raise_hand)
                        return
                    }
                    // The listener outlives this call. Its timeout runs the same cancel steps as a
                    // manual withdraw, plus a timeout toast.
                    liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
                        override fun onTimeCountDown(current: Int, max: Int) {
                            // Publishes the remaining time and the total. For example, current 3
                            // of max 10 gives Pair(7, 10).
                            showSpeakApplyCountDown.value = Pair(max - current, max)
                        }

                        override fun onTimeOut() {
                            //1、取消申请命令
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                            showToastMessage(R.string.live_media_speak_apply_timeout)
                        }
                    })

                    // The status becomes 1 right after the request is sent, not when the server
                    // confirms it.
                    routerViewModel.speakApplyStatus.value = 1
                    showToastMessage(R.string.live_waiting_speak_apply_agree)
                }
                1 -> {
                    //取消举手
                    //1、发送取消命令
                    routerViewModel.speakApplyStatus.value = 0
                    liveRoom.speakQueueVM.cancelSpeakApply()
                    showSpeakApplyCanceled.value = Unit
                }
                2 -> cancelStudentSpeaking()
            }
        }
    }

    /**
     * The message follows autoOpenCameraStatus and the model's audio flag. Camera plus audio
     * attaches both, camera alone attaches video, and audio alone attaches audio. With neither,
     * the combined tip is shown and nothing is attached.
     */
    private fun showForceSpeakDlg(model: IMediaControlModel) {
        val controlModel = model as LPResRoomMediaControlModel
        val resId: Int
        //1、弹窗提示
        if (liveRoom.autoOpenCameraStatus && controlModel.isAudioOn) {
            resId = R.string.live_force_speak_tip_all
            routerViewModel.actionAttachLocalAVideo.value = true
        } else if (liveRoom.autoOpenCameraStatus) {
            routerViewModel.actionAttachLocalVideo.value = true
            resId = R.string.live_force_speak_tip_video
        } else if (controlModel.isAudioOn) {
            routerViewModel.actionAttachLocalAudio.value = true
            resId = R.string.live_force_speak_tip_audio
        } else {
            resId = R.string.live_force_speak_tip_all
        }
        showForceSpeakDlg.value = resId
    }

    private fun showToastMessage(resId: Int) {
        // the id as text: the pane reads it back into the string
        showToastMessage.postValue(resId.toString())
    }

    /**
     * Toggles the mic. Detaching audio while no video is attached stops publishing altogether, and
     * attaching goes through the router action rather than the recorder.
     */
    fun changeAudio() {
        if (liveRoom.recorder.isAudioAttached) {
            liveRoom.recorder.detachAudio()
            if (!liveRoom.recorder.isVideoAttached) {
                liveRoom.recorder.stopPublishing()
            }
        } else {
            routerViewModel.actionAttachLocalAudio.value = true
        }
    }

    /**
     * Rejected with a toast in audio-only rooms. Turning video off with no audio stops publishing,
     * and turning it on publishes first, then requests the attach.
     */
    fun changeVideo() {
        if (liveRoom.roomMediaType === LPConstants.LPMediaType.Audio) {
            showToastMessage(R.string.live_audio_room_error)
            return
        }

        if (liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = false
            if (!liveRoom.recorder.isAudioAttached) {
                liveRoom.recorder.stopPublishing()
            }
        } else {
            liveRoom.recorder.publish()
            routerViewModel.actionAttachLocalVideo.value = true
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns. Only the
     * class-not-started check lets Normal mode through, so students can still leave drawing mode
     * before class.
     */
    fun changeDrawing(shapeChangeData: ShapeChangeData) {

        if (!routerViewModel.canStudentDraw()) {
            showToastMessage(R.string.live_cant_draw)
            return
        }

        if (liveRoom.currentUser.type === LPConstants.LPUserType.Assistant && liveRoom.adminAuth != null && !liveRoom.adminAuth.painter) {
            showToastMessage(R.string.live_room_paint_permission_forbid)
            return
        }

        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant && !liveRoom.isClassStarted && shapeChangeData.pptEditMode !== PPTEditMode.Normal) {
            showToastMessage(R.string.live_cant_draw_class_not_start)
            return
        }
        changeDrawingStatus(shapeChangeData)
    }

    /**
     * Delegates to the top-level function of the same name, evaluated fresh on each read.
     */
    val isEnableDrawing: Boolean get() = isEnableDrawing(routerViewModel)

    fun canStudentDraw() = routerViewModel.canStudentDraw()

    fun isTeacherOrAssistant() = routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant

    /**
     * The only place that records drawingMode before it forwards the change, so isDrawing follows
     * every mode change routed through here.
     */
    fun changeDrawingStatus(shapeChangeData: ShapeChangeData) {
        drawingMode = shapeChangeData.pptEditMode
        routerViewModel.actionNavigateToPPTDrawing.value = shapeChangeData
    }

    fun startClass() {
        liveRoom.requestClassStart()
    }

    fun canStartClass() = routerViewModel.liveRoom.enableStartClass()

    /**
     * The reply is always sent. Only an invite value of 1 also enters speaking, attaching whatever
     * media is missing according to autoOpenCameraStatus.
     */
    fun onSpeakInvite(invite: Int) {
        liveRoom.speakQueueVM.sendSpeakInvite(invite)
        if (invite == 1) {
            routerViewModel.speakApplyStatus.value = 2
            if (liveRoom.autoOpenCameraStatus) {
                val setVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                val setAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                if (setVideo && setAudio) {
                    routerViewModel.actionAttachLocalAVideo.value = true
                } else if (setVideo) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (setAudio) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            } else if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                routerViewModel.actionAttachLocalAudio.value = true
            }
            showForceSpeak.value = isEnableDrawing
            enableSpeakerMode.value = true
        }
    }

    /**
     * Shared teardown for leaving the mic. It resets the status, stops publishing, notifies the UI
     * and leaves drawing mode if one is active.
     */
    private fun cancelStudentSpeaking() {
        routerViewModel.speakApplyStatus.value = 0
        disableSpeakerMode()
        showSpeakApplyCanceled.value = Unit

        if (isDrawing()) {
            cancelDrawingAuth()
        }
    }

    /**
     * Goes through changeDrawingStatus so drawingMode is set back to Normal along with the
     * navigation.
     */
    private fun cancelDrawingAuth() {
        changeDrawingStatus(ShapeChangeData(SelectSrc.Brush, PPTEditMode.Normal, null))
    }

    /**
     * Releases every listener added in subscribe().
     */
    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(compositeDisposable)
    }

    /**
     * Teachers and assistants keep the speaker button. Publishing and the combined audio-video
     * action are reset for everyone.
     */
    private fun disableSpeakerMode() {
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            enableSpeakerMode.value = false
        }
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalAVideo.value = false
    }

    /**
     * Sends a Doodle shape with Brush as the source but does not update drawingMode. Callers that
     * rely on isDrawing set the mode themselves.
     */
    private fun navigateToPPTDrawing(shapeMode: Boolean) {
        routerViewModel.actionNavigateToPPTDrawing.value = (ShapeChangeData(
                SelectSrc.Brush,
                if (shapeMode) PPTEditMode.ShapeMode else PPTEditMode.Normal, LPConstants.ShapeType.Doodle)
                )
    }
}
