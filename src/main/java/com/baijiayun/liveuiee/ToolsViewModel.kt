package com.baijiayun.liveuiee

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The enterprise toolbar's state: the menu by role, the camera and microphone toggles, a student's
 * raised hand with its countdown and the teacher's answer, a teacher's invitation to speak and the
 * student's answer, and the teacher's list of raised hands with its unread badge.
 */
class ToolsViewModel(val routerViewModel: RouterViewModel) : ViewModel() {
    val showToastMessage = MutableLiveData<Int>()
    val showTeacherMenu = MutableLiveData<Unit>()
    val showStudentMenu = MutableLiveData<Unit>()
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
    val showAutoSpeak = MutableLiveData<Unit>()
    val showSpeakInviteDlg = MutableLiveData<Int>()
    val setAudition = MutableLiveData<Unit>()
    val showVideoStatus = MutableLiveData<Boolean>()
    val showAudioStatus = MutableLiveData<Boolean>()
    val enableSpeakerMode = MutableLiveData<Boolean>()
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()
    val showSpeakClosedByServer = MutableLiveData<Unit>()
    val showSpeakApplyAgreed = MutableLiveData<Unit>()
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()
    val showForceSpeak = MutableLiveData<Unit>()
    val showSpeakClosedByTeacher = MutableLiveData<Unit>()
    /** The countdown of a raised hand: its total and what is left, in seconds. */
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()
    val showForceSpeakDlg = MutableLiveData<Int>()
    /** Whether the teacher has opened the raised hands since the last change. */
    val hasRead = MutableLiveData<Boolean>()
    val handsUpList = MutableLiveData<List<IUserModel>>(emptyList())

    private val disposables = CompositeDisposable()
    private var countDown: Disposable? = null

    companion object {
        /** Seconds a raised hand waits for the teacher before it goes down by itself. */
        const val SPEAK_APPLY_TIME = 30
    }

    private val liveRoom get() = routerViewModel.liveRoom

    fun subscribe() {
        if (liveRoom.isTeacherOrAssistant) {
            showTeacherMenu.value = Unit
            enableSpeakerMode.value = true
            disposables.add(liveRoom.speakApplyVM.observableOfHandsUpList.subscribe {
                handsUpList.value = it
                hasRead.value = false
            })
            return
        }
        showStudentMenu.value = Unit
        if (liveRoom.isAudition) {
            setAudition.value = Unit
        }
        enableSpeakerMode.value = liveRoom.speakQueueVM.activeUserList.any { it.user.userId == liveRoom.currentUser.userId }
        disposables.add(liveRoom.speakApplyVM.observableOfSpeakResponse.subscribe { agreed ->
            if (routerViewModel.speakApplyStatus.value != 1) {
                return@subscribe
            }
            stopCountDown()
            if (agreed) {
                routerViewModel.speakApplyStatus.value = 2
                showSpeakApplyAgreed.value = Unit
                enableSpeakerMode.value = true
                routerViewModel.actionAttachLocalAudio.value = true
            } else {
                routerViewModel.speakApplyStatus.value = 0
                showSpeakApplyDisagreed.value = Unit
            }
        })
        disposables.add(liveRoom.speakQueueVM.observableOfSpeakInvite.observeOn(AndroidSchedulers.mainThread()).subscribe { invite ->
            // A teacher invites this student to speak (1) or takes the invitation back (0).
            if (invite.to == liveRoom.currentUser.userId) {
                showSpeakInviteDlg.value = invite.invite
            }
        })
        disposables.add(liveRoom.speakQueueVM.observableOfMediaPublish.observeOn(AndroidSchedulers.mainThread()).subscribe { media ->
            // A teacher closed this student's speaking: the hand is down and the buttons go.
            if (media.user.userId == liveRoom.currentUser.userId && !media.isAudioOn && !media.isVideoOn &&
                routerViewModel.speakApplyStatus.value == 2 && !liveRoom.recorder.isPublishing) {
                routerViewModel.speakApplyStatus.value = 0
                showSpeakClosedByTeacher.value = Unit
                enableSpeakerMode.value = false
            }
        })
    }

    /** Turns the camera on or off. */
    fun changeVideo() {
        val on = !liveRoom.recorder.isVideoAttached
        routerViewModel.actionAttachLocalVideo.value = on
        showVideoStatus.value = on
    }

    /** Turns the microphone on or off. */
    fun changeAudio() {
        val on = !liveRoom.recorder.isAudioAttached
        routerViewModel.actionAttachLocalAudio.value = on
        showAudioStatus.value = on
    }

    /**
     * The raise-hand button: raises the hand and starts its countdown; while it is up, lowers it;
     * while speaking, leaves the stage.
     */
    fun speakApply() {
        when (routerViewModel.speakApplyStatus.value ?: 0) {
            0 -> {
                if (liveRoom.forbidRaiseHandStatus) {
                    showToastMessage.value = R.string.live_forbid_raise_hand_tip
                    return
                }
                liveRoom.speakApplyVM.requestSpeakApply()
                routerViewModel.speakApplyStatus.value = 1
                startCountDown()
            }
            1 -> {
                stopCountDown()
                liveRoom.speakApplyVM.cancelSpeakApply()
                routerViewModel.speakApplyStatus.value = 0
                showSpeakApplyCanceled.value = Unit
            }
            else -> {
                routerViewModel.speakApplyStatus.value = 0
                routerViewModel.actionAttachLocalAudio.value = false
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.recorder.stopPublishing()
                enableSpeakerMode.value = false
                showSpeakClosedByTeacher.value = Unit
            }
        }
    }

    /** The answer to a teacher's invitation to speak, which goes back to the room: 1 agrees. */
    fun onSpeakInvite(agree: Int) {
        liveRoom.speakQueueVM.sendSpeakInvite(agree)
        if (agree == 1) {
            routerViewModel.speakApplyStatus.value = 2
            enableSpeakerMode.value = true
            routerViewModel.actionAttachLocalAudio.value = true
        }
        showSpeakInviteDlg.value = 0
    }

    private fun startCountDown() {
        stopCountDown()
        showSpeakApplyCountDown.value = SPEAK_APPLY_TIME to SPEAK_APPLY_TIME
        countDown = Observable.interval(1, TimeUnit.SECONDS)
            .take(SPEAK_APPLY_TIME.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->
                val left = SPEAK_APPLY_TIME - tick.toInt() - 1
                if (left > 0) {
                    showSpeakApplyCountDown.value = SPEAK_APPLY_TIME to left
                } else {
                    // Nobody answered in time: the hand goes down.
                    liveRoom.speakApplyVM.cancelSpeakApply()
                    routerViewModel.speakApplyStatus.value = 0
                    showSpeakApplyCanceled.value = Unit
                    showToastMessage.value = R.string.live_media_speak_apply_timeout
                }
            }
    }

    private fun stopCountDown() {
        countDown?.dispose()
        countDown = null
    }

    override fun onCleared() {
        stopCountDown()
        disposables.dispose()
        super.onCleared()
    }
}
