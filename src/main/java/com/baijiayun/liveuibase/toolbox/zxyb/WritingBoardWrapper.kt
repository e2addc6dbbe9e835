/*
 * Keeps an icon in sync with a handwriting board's connection, which liveRoom.zxybvm manages, and
 * lets the user control that connection from the icon. The constructor subscribes on the main
 * thread to three view-model streams: scan status, scanned devices and connection status. Each
 * status event updates the icon, may show a toast or a reconnect dialog, and goes on to
 * connectStateCallback, but only while the assigned Config has all six image ids set. Assigning
 * config paints the disconnected image and installs a click handler. That handler chooses between
 * disconnecting, waking, connecting directly, or requesting Bluetooth permissions and opening the
 * device list. onDestroy disposes the shared subscriptions and the last permission request.
 */
package com.baijiayun.liveuibase.toolbox.zxyb

import android.Manifest
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.BluetoothDeviceDialog
import lk.ScanDevice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 手写板连接管理：图标状态、权限申请与设备选择弹窗
 */
class WritingBoardWrapper(
        private val context: AppCompatActivity,
        private val liveRoom: LiveRoom,
        private val icon: ImageView
) {
    /**
     * Used only as the LPLogger tag for the debug lines in the subscriptions.
     */
    val tag = "zyxb-ble"
    /**
     * Holds the three stream subscriptions made in init plus every delayed dialog show, so
     * onDestroy can dispose all of them at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Created on the first device-list request and reused afterwards. This lets a second request
     * refresh the dialog that is already showing instead of adding another fragment.
     */
    private val bleDialog: BluetoothDeviceDialog by lazy { BluetoothDeviceDialog(liveRoom) }
    /**
     * Holds the subscription of the most recent permission request so that onDestroy can dispose
     * it.
     */
    private var permissionDisposable: Disposable? = null
    /**
     * Every assignment, including null, runs initView. Config fields changed after assignment are
     * not rechecked until config is assigned again.
     */
    var config: Config? = null
        set(value) {
            field = value
            initView()
        }

    /**
     * Called on the main thread after the icon has been updated, and only while config has all six
     * ids set.
     */
    var connectStateCallback: ConnectStateCallback? = null

    /**
     * Scan events arrive on the main thread. When this is null they are only logged: start-of-scan
     * and each scanned device are logged, end-of-scan is not.
     */
    var deviceScanCallback: DeviceScanCallback? = null

    /**
     * Subscribes at construction, before config can be set. Any status emitted while config is
     * null or incomplete is dropped.
     */
    init {
        subscribeZXYBSDK()
    }

    /**
     * Does nothing unless config is non-null and every id differs from -1. For example, if only
     * usbSleepResId is left at -1, the icon and its click listener stay untouched.
     */
    private fun initView() {
        if (this.config?.run {
                    bleConnectResId != -1
                            && bleDisconnectResId != -1
                            && bleSleepResId != -1
                            && usbConnectResId != -1
                            && usbDisconnectResId != -1
                            && usbSleepResId != -1
                } == true) {
            // The initial image is always the disconnected variant, whatever the current status
            // is. Connect types outside these three leave the image as it is.
            when (liveRoom.zxybvm.connectType) {
                LPConstants.ZXYBConnectType.TYPE_BLE -> {
                    icon.setImageResource(this.config!!.bleDisconnectResId)
                }
                LPConstants.ZXYBConnectType.TYPE_SERIALPORT,
                LPConstants.ZXYBConnectType.TYPE_USB -> {
                    icon.setImageResource(this.config!!.usbDisconnectResId)
                }
            }

            // Connect type and status are read when the user clicks, not when config is assigned.
            // Each new config replaces the previous listener.
            icon.setOnClickListener {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    when (liveRoom.zxybvm.connectStatus) {
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                            // Confirming closes the board and sets the disconnected image at once
                            // rather than waiting for the status stream.
                            CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                                    .setMainDisplayText(context.resources.getString(R.string.base_live_ble_disconnect_by_hand))
                                    .setPositive(context.resources.getString(R.string.base_confirm)) { di, _ ->
                                        di?.dismiss()
                                        liveRoom.zxybvm.closeZXYB()
                                        config?.run {
                                            icon.setImageResource(bleDisconnectResId)
                                        }
                                    }
                                    .setNegative(context.resources.getString(R.string.base_cancel)) { di, _ ->
                                        di?.dismiss()
                                    }
                                    .show()
                        }
                        // A click on a BLE board that is still connecting is ignored.
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_CONNECTING -> {
                            // do nothing
                        }
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                            ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_SHORT)
                        }
                        else -> {
                            // Any other BLE status, such as fail or unknown, goes through the
                            // permission request before the device list opens.
                            showBleDialogWithPermission()
                        }
                    }

                } else {
                    // Serial-port and USB boards are connected without a device list or a
                    // permission request.
                    when (liveRoom.zxybvm.connectStatus) {
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                            CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                                    .setMainDisplayText(context.resources.getString(R.string.base_live_usb_disconnect_by_hand))
                                    .setPositive(context.resources.getString(R.string.base_confirm)) { di, _ ->
                                        di?.dismiss()
                                        liveRoom.zxybvm.closeZXYB()
                                        config?.run {
                                            icon.setImageResource(usbDisconnectResId)
                                        }
                                    }
                                    .setNegative(context.resources.getString(R.string.base_cancel)) { di, _ ->
                                        di?.dismiss()
                                    }
                                    .show()
                        }
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                            // For a sleeping serial-port board the click sets workState to true. A
                            // sleeping USB board only shows the wake-up tip.
                            if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_SERIALPORT) {
                                liveRoom.zxybvm.workState = true
                            } else if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_USB) {
                                ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_SHORT)
                            }
                        }
                        // Only the unknown status starts a connection. Fail and connecting do
                        // nothing on click.
                        LPConstants.ZXYBConnectStatus.CONNECT_STATUS_UNKOWN -> {
                            liveRoom.zxybvm.connectZXYB()
                        }
                        else -> {
                            //donothing
                        }
                    }
                }
            }
        }

    }

    /**
     * Only reached from the status subscription inside config?.run, after the six-id check, so the
     * config!! calls here see a complete config. Fail on a non-BLE board changes nothing.
     * Connecting, unknown and other statuses show the disconnected image.
     */
    private fun onConnectStatus(it: LPConstants.ZXYBConnectStatus) {
        when (it) {
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                icon.setImageResource(config!!.run {
                    if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) bleConnectResId else usbConnectResId
                })

                ToastCompat.showToast(context, context.getString(R.string.base_live_writing_board_connect_success), Toast.LENGTH_SHORT)
            }
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                icon.setImageResource(config!!.run {
                    if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) bleSleepResId else usbSleepResId
                })
                ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_LONG)

            }
            // The reconnect button calls showBluetoothDevicesDialog directly and skips the
            // permission request.
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_FAIL -> {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                            .setMainDisplayText(context.resources.getString(R.string.base_live_writing_board_lose_connection))
                            .setSubtitleDisplayText(context.resources.getString(R.string.base_live_writing_board_lose_connection_tips))
                            .setSubtitleTextColor(context.getColor(R.color.base_live_bluetooth_disconnected_tips))
                            .setNegative(context.resources.getString(R.string.base_cancel)) { di, _ -> di.dismiss() }
                            .setPositive(context.resources.getString(R.string.base_live_reconnect)) { _, _ ->
                                showBluetoothDevicesDialog()
                            }
                            .show()
                }
            }
            else -> {
                icon.setImageResource(config!!.run { if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) bleDisconnectResId else usbDisconnectResId })
            }
        }
    }

    /**
     * Below Android S, location and BLUETOOTH_ADMIN are requested. From S on, BLUETOOTH_CONNECT
     * and BLUETOOTH_SCAN are requested as well. A grant opens the device list and a denial shows
     * an information dialog. Each call overwrites permissionDisposable.
     */
    fun showBleDialogWithPermission() {
        //蓝牙权限处理
        permissionDisposable = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S)
            AppPermissions.newPermissions(context)
                    .request(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_ADMIN
                    )
                    .subscribe { ok ->
                        if (ok!!) {
                            showBluetoothDevicesDialog()
                        } else {
                            CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                                    .setMainDisplayText(context.resources.getString(R.string.base_live_ble_open_tips))
                                    .setPositive(context.resources.getString(R.string.base_live_i_know_ok)) { di, _ ->
                                        di.dismiss()
                                    }.show()
                        }
                    }
        else
            AppPermissions.newPermissions(context)
                    .request(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                    )
                    .subscribe { ok ->
                        if (ok!!) {
                            showBluetoothDevicesDialog()
                        } else {
                            CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                                    .setMainDisplayText(context.resources.getString(R.string.base_live_ble_open_tips))
                                    .setPositive(context.resources.getString(R.string.base_live_i_know_ok)) { di, _ ->
                                        di.dismiss()
                                    }.show()
                        }
                    }
    }


    /**
     * Initializes the board SDK first, then waits one second before showing the dialog on the main
     * thread. If the dialog is already added it is refreshed; otherwise it is filled with the
     * recent devices and shown.
     */
    private fun showBluetoothDevicesDialog() {
        liveRoom.zxybvm.initZXYB(context)
        //延迟一秒显示dialog
        val delay = Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        // Adding to disposables lets onDestroy cancel a show that is still waiting for its
        // one-second delay.
        disposables.add(delay.subscribe { _ ->
            if (bleDialog.isAdded) {
                bleDialog.refresh()
            } else {
                bleDialog.setData(liveRoom.zxybvm.recentBleDevices)
                        .show(context.supportFragmentManager, "BluetoothDeviceDialog")
            }
        })

    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added to it later, so no delayed
     * dialog can appear after this call.
     */
    fun onDestroy() {
        RxUtils.dispose(disposables)
        RxUtils.dispose(permissionDisposable)
    }


    /**
     * All three streams are observed on the main thread because their handlers touch views,
     * dialogs and callbacks.
     */
    private fun subscribeZXYBSDK() {

        /**
         * 扫描设备
         */
        disposables.add(liveRoom.zxybvm.observableOfScanStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A true value means scanning started and false means it stopped.
                    if (it) {
                        LPLogger.d(tag, "observableOfScanStatus=$it")
                        deviceScanCallback?.onStartScan()
                    } else {
                        deviceScanCallback?.onStopScan()
                    }
                })

        /**
         * 扫码回调结果
         */
        disposables.add(liveRoom.zxybvm.observableOfScanDevice
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each scanned device is logged by name and address, then handed to
                    // deviceScanCallback.
                    LPLogger.d(tag, "onScanDevice name=${it.name}, address=${it.address}")
                    deviceScanCallback?.onScanDevice(it)
                })

        /**
         * 设备连接状态
         */
        disposables.add(liveRoom.zxybvm.observableOfConnectStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    LPLogger.d(tag, "connectStatus=$it")
                    // Repeats initView's six-id check, which keeps config!! in onConnectStatus
                    // from failing. The callback is skipped in the same cases.
                    config?.run {
                        if (bleConnectResId != -1
                                && bleDisconnectResId != -1
                                && bleSleepResId != -1
                                && usbConnectResId != -1
                                && usbDisconnectResId != -1
                                && usbSleepResId != -1
                        ) {
                            onConnectStatus(it)
                            connectStateCallback?.onConnectState(it)
                        }
                    }
                })
    }

    /**
     * Holds the image ids for the connected, disconnected and sleep states of BLE and USB. -1
     * means unset. Set all six ids before assigning config, because the check runs at assignment
     * time.
     */
    class Config {
        var bleConnectResId: Int = -1
        var bleDisconnectResId: Int = -1
        var bleSleepResId: Int = -1
        var usbConnectResId: Int = -1
        var usbDisconnectResId: Int = -1
        var usbSleepResId: Int = -1


    }


    /**
     * Receives the raw connection status after the icon has handled it.
     */
    interface ConnectStateCallback {
        fun onConnectState(connectState: LPConstants.ZXYBConnectStatus)
    }

    /**
     * Scan start, stop and each found device, all delivered on the main thread.
     */
    interface DeviceScanCallback {
        fun onScanDevice(scanDevice: ScanDevice)
        fun onStartScan()
        fun onStopScan()
    }
}
