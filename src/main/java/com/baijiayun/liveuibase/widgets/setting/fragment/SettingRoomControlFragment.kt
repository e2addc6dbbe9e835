package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingRoomControlFragment : BaseSettingFragment() {

    private var subscriptionOfForbidAllChat: Disposable? = null

    private var subscriptionOfForbidRaiseHand: Disposable? = null

    private var subscriptionOfForbidAllAudio: Disposable? = null

    private var disposableOfMirrorModeSwitch: Disposable? = null

    private var lastMirrorModeModel = LPMirrorModeModel()

    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("pip") }

    override fun getLayoutId() = R.layout.bjy_base_layout_setting_room_control

    override fun init(savedInstanceState: Bundle?) {
        initRoomControlContainer()
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfForbidAllChat)
        RxUtils.dispose(subscriptionOfForbidRaiseHand)
        RxUtils.dispose(subscriptionOfForbidAllAudio)
        RxUtils.dispose(disposableOfMirrorModeSwitch)
    }

    private fun initRoomControlContainer() {
        `$`.clearRefCache()
        if (isTeacherOrAssistant() && getRoomType() != LPConstants.LPRoomType.Multi) {
            if (getRoomType() == LPConstants.LPRoomType.SmallGroup || getRoomType() == LPConstants.LPRoomType.NewSmallGroup || getRoomType() == LPConstants.LPRoomType.DoubleTeachers) {
                `$`.id(R.id.bjy_base_setting_forbid_all_audio_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
                //小组讨论（新）模式下隐藏画中画
                if (getRoomType() == LPConstants.LPRoomType.NewSmallGroup) {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.GONE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.VISIBLE)
                }

            } else if (getRoomType() == LPConstants.LPRoomType.Single || getRoomType() == LPConstants.LPRoomType.OneOnOne) {
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
            }
        }
        if (!isClassStart()) {
            setForbidAllAudioEnable(false)
            setForbiddenEnable(false)
            setForbidRaiseHandEnable(false)
        } else {
            setForbidAllAudioEnable(true)
            setForbidRaiseHandEnable(true)
        }
        if (getWebrtcType() == 0 || !routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode) {
            hideMirrorMenu()
        }
        if (!isTeacherOrAssistant()) hideRoomControlMenu()

        showForbidRaiseHand(getForbidRaiseHandStatus())
        showForbidden(getForbidStatus())

        onMirrorModeChange(null, getHorizontalMirrorModeSet(), getVerticalMirrorModeSet())
        showForbidAllAudio(getForbidAllAudioStatus())

        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view<SettingSwitch>().setOnCheckedChangeListener { buttonView, isChecked -> switchForbidRaiseHand() }
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).view<SettingSwitch>().setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchForbidStatus()) {
                showForbidden(false)
            }
        }
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view<SettingSwitch>().setOnCheckedChangeListener { buttonView, isChecked -> switchForbidAllAudio(isChecked == 0) }
        `$`.id(R.id.bjy_base_setting_auto_pip_switch).view<SettingSwitch>().setCheckedStatus(mmkv.decodeBool("pip", true))

        `$`.id(R.id.bjy_base_setting_auto_pip_switch).view<SettingSwitch>().setOnCheckedChangeListener { buttonView, isChecked -> mmkv.encode("pip", isChecked == 0) }
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).clicked {
            switchAllHorizonMirrorMode(true)
        }

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).clicked {
            switchAllHorizonMirrorMode(false)
        }

        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).clicked {
            switchAllVerticalMirrorMode(true)
        }

        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).clicked {
            switchAllVerticalMirrorMode(false)
        }

        subscriptionOfForbidAllChat = routerViewModel.liveRoom
                .chatVM.observableOfForbidAllChatStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result.type == LPConstants.LPForbidChatType.TYPE_ALL) {
                        //分组内的用户在全体禁言时禁用全体禁言开关
                        if (routerViewModel.liveRoom.currentUser.group != 0) {
                            setForbiddenEnable(!result.isForbid)
                        }
                    }
                    showForbidden(result.isForbid)
                }
        subscriptionOfForbidRaiseHand = routerViewModel.liveRoom.observableOfForbidRaiseHand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { forbid -> showForbidRaiseHand(forbid) }
        subscriptionOfForbidAllAudio = routerViewModel.liveRoom.observableOfForbidAllAudioStatus
                .subscribe { forbidAllAudio ->
                    if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                        showForbidAllAudio(forbidAllAudio)
                    } else {
                        if (forbidAllAudio) {
                            //如果禁止所有人讲话，则学生不能讲话
                            if (routerViewModel.liveRoom.recorder.isAudioAttached) {
                                routerViewModel.liveRoom.recorder.detachAudio()
                            }
                        }
                    }
                }

        disposableOfMirrorModeSwitch = routerViewModel.liveRoom.speakQueueVM
            .observableOfMirrorMode
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val horizontalMirrorModeSet = routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet
                val verticalMirrorModeSet = routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet
                onMirrorModeChange(it, horizontalMirrorModeSet, verticalMirrorModeSet)
            }
    }

    private fun onMirrorModeChange(model: LPMirrorModeModel?, horizontalMirrorModeSet: Set<String>, verticalMirrorModeSet: Set<String>) {
        if (model != null && model.isToAll) {
            if (model.horizonMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            }
            if (model.verticalMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
            }
        } else {
            if (model == null) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            } else {
                if (model.horizonMirrorMode == lastMirrorModeModel.horizonMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                }
                if (model.verticalMirrorMode == lastMirrorModeModel.verticalMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                }

            }
            `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(!horizontalMirrorModeSet.isEmpty())
            `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(!verticalMirrorModeSet.isEmpty())
        }
        model?.let {
            lastMirrorModeModel = model
        }
    }

    private fun hideMirrorMenu() {
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    private fun hideRoomControlMenu() {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)

        `$`.id(R.id.bjy_base_setting_forbid_all_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).visibility(View.GONE)

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)

    }

    private fun setForbidAllAudioEnable(forbidAllEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).enable(forbidAllEnable)
    }

    private fun setForbidRaiseHandEnable(forbidRaiseHandEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).enable(forbidRaiseHandEnable)
    }

    private fun setForbiddenEnable(forbidallEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).enable(forbidallEnable)
    }

    private fun showForbidAllAudio(isForbidAllAudio: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view<SettingSwitch>().setCheckedStatus(isForbidAllAudio)
    }

    private fun showForbidRaiseHand(isForbidRaiseHand: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view<SettingSwitch>().setCheckedStatus(isForbidRaiseHand)
    }

    private fun showForbidden(isForbidden: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).view<SettingSwitch>().setCheckedStatus(isForbidden)
    }
}
