package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Class for microphone related settings.
 */
class SettingMicFragment : BaseSettingFragment() {
    private var subscriptionOfMic: Disposable? = null

    override fun dispose() {
        RxUtils.dispose(subscriptionOfMic)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_mic
    }

    override fun init(bundle: Bundle?) {
        initMicContainer()
    }

    private fun attachLocalAudio() {
        routerViewModel.actionAttachLocalAudio.value = true
    }

    private fun changeMic() {
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        when (liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                recorder.publish()
                if (recorder.isAudioAttached) {
                    recorder.detachAudio()
                } else {
                    attachLocalAudio()
                }
            }

            LPConstants.LPUserType.Student -> {
                // Students who must apply to speak cannot toggle the mic themselves in a multi-user room
                if (!isStudentSpeakApply || liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                    if (recorder.isAudioAttached) {
                        recorder.detachAudio()
                    } else {
                        attachLocalAudio()
                    }
                }
            }

            LPConstants.LPUserType.Visitor -> {
                showVisitorFail()
            }

            else -> {}
        }
    }

    private fun showMic(open: Boolean) {
        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch).setCheckedStatus(open)
    }

    private fun showAudio(open: Boolean) {
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch).setCheckedStatus(open)
    }

    private fun showVisitorFail() {
        showToastMessage(getString(R.string.bjy_base_media_visitor_fail))
    }

    private fun initMicContainer() {
        `$`.clearRefCache()
        if (isClassStart && !routerViewModel.liveRoom.isBroadcasting) {
            setMicEnable(!routerViewModel.isFollowReading)
            setAudioEnable(true)
        } else {
            setMicEnable(false)
            setAudioEnable(false)
        }
        showMic(isAudioAttached)
        showAudio(LiveSDK.isAudioBackOpen)
        if (!isTeacherOrAssistant) {
            showStudentsHandsUp(isStudentSpeakApply && !routerViewModel.liveRoom.isBroadcasting && !routerViewModel.isFollowReading)
        }

        (`$`.id(R.id.bjy_base_setting_mic_open_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, _: Int ->
            changeMic()
        }
        (`$`.id(R.id.bjy_base_setting_background_audio_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, _: Int ->
            LiveSDK.isAudioBackOpen = !LiveSDK.isAudioBackOpen
            showAudio(LiveSDK.isAudioBackOpen)
        }

        val micOnObservable = routerViewModel.liveRoom.recorder.observableOfMicOn.observeOn(AndroidSchedulers.mainThread())
        subscriptionOfMic = micOnObservable.subscribe { open: Boolean -> showMic(open) }
        routerViewModel.notifyFollowReadStart.observe(this) {
            if (it.isNotEmpty() && routerViewModel.isFollowReading) {
                // 跟读过程中禁止开麦
                setMicEnable(false)
            }
        }
    }

    /**
     * 根据是否可以操作麦克风，更新麦克风的 UI
     */
    private fun showStudentsHandsUp(isCanOperation: Boolean) {
        setMicEnable(isCanOperation)
    }

    private fun setMicEnable(b: Boolean) {
        `$`.id(R.id.bjy_base_setting_mic_open_switch).enable(b)
    }

    private fun setAudioEnable(b: Boolean) {
        `$`.id(R.id.bjy_base_setting_background_audio_switch).enable(b)
    }
}
