package com.baijiayun.liveuibase.widgets.setting.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingOtherFragment : BaseSettingFragment() {
    private var musicModeChangeListener: MusicModeChangeListener? = null
    private val requestBluetoothCode = 1001

    override fun dispose() {
        musicModeChangeListener = null
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_other
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)

        initOtherContainer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestBluetoothCode -> {
                    showBleDialog()
                }
            }
        }
    }

    private fun getConnectedDevice() = routerViewModel.liveRoom.zxybvm.connectedDevice

    private fun getRecentBleDevices() = routerViewModel.liveRoom.zxybvm.recentBleDevices

    @SuppressLint("MissingPermission")
    private fun initOtherContainer() {
        `$`.clearRefCache()
        if (partnerConfig.liveEnableUseHandWritingBoard && (!routerViewModel.isLiveEE)) {
            setWritingBoardVisible(View.VISIBLE)
            val bleDevices = getRecentBleDevices()
            if (bleDevices.isNotEmpty()) {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).text(bleDevices[0].name)
                if (getConnectedDevice() == null) {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).textColor(R.color.base_live_bluetooth_gray)
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color))
                }
            } else {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
            }
            `$`.id(R.id.bjy_base_setting_connect_tv).view<View>().isSelected = true
            `$`.id(R.id.bjy_base_setting_connect_tv).enable(true)
            `$`.id(R.id.bjy_base_setting_connect_tv).clicked {
                // Android 13 及以上申请蓝牙权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter != null) {
                        if (!bluetoothAdapter.isEnabled) {
                            AppPermissions.newPermissions(activity)
                                .request(Manifest.permission.BLUETOOTH_CONNECT)
                                .subscribe { granted: Boolean ->
                                    if (granted) {
                                        // 从系统设置中打开蓝牙
                                        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestBluetoothCode)
                                    }
                                }
                        } else {
                            showBleDialog()
                        }
                    }
                } else {
                    showBleDialog()
                }
            }
        } else {
            setWritingBoardVisible(View.GONE)
        }

        // 显示音频模式开关
        setMusicModeVisible(View.VISIBLE)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE)
        // 设置开关的初始值
        (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(isMusicModeOn)
        (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, state: Int ->
            if (isMusicModeOn && state == 0) {
                return@setOnCheckedChangeListener
            }
            if (!isMusicModeOn && state == 1) {
                return@setOnCheckedChangeListener
            }
            if (checkClickable(requireContext().getString(R.string.bjy_base_frequent_music_mode))) {
                changeMusicMode(state == 0)
                musicModeChangeListener?.onMusicModeChange(isMusicModeOn)
            } else {
                (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(isMusicModeOn, false)

            }
        }
    }

    private fun setWritingBoardVisible(visibility: Int) {
        `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_bluetooth_text).visibility(if (isPortrait) View.GONE else visibility)
        `$`.id(R.id.bjy_base_setting_connect_tv).visibility(if (isPortrait) View.GONE else visibility)
    }

    private fun setMusicModeVisible(visibility: Int) {
        `$`.id(R.id.bjy_base_setting_music_mode_text).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_music_mode_switch).visibility(visibility)
    }

    fun setMusicModeChangeListener(musicModeChangeListener: MusicModeChangeListener) {
        this.musicModeChangeListener = musicModeChangeListener
    }

    interface MusicModeChangeListener {
        fun onMusicModeChange(on: Boolean)
    }
}
