/*
 * Shows a dialog that lists devices found by the SDK wrapped in SdkManager and mirrors the screen
 * to a device chosen from the list, from a typed pin code or from a scanned QR code. initWindow
 * builds the views and a fresh adapter, then initLelink binds the SDK player, sends the auth
 * command, and registers a ScreenMirrorCastListener and a browse callback; a successful auth
 * starts browsing. Results reach the private handlers through the public static forwarders, and
 * each path that calls startMirror first checks that the device's E() string contains "Zenleren".
 * connectServiceInfo and lelinkServiceInfo are shared with the cast listener, which keeps the list
 * and the disconnect button in step with the cast state.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment2;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.databinding.BjyBaseDialogScreenMirrorBinding;
import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.utils.WifiUtils;
import com.baijiayun.livebase.utils.zxing.ZxingUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hpplay.sdk.source.engine.CastEngine;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.Objects;

import app.zenleren.callback.DownloadErrorHandler;
import app.zenleren.callback.MuteListener;
import app.zenleren.callback.PlayerApi;
import app.zenleren.callback.SdkManager;

import browse.BrowseConfig;
import callback.AuthCallback;
import callback.StateCallback;
import logging.AppLogger;

public class ScreenMirrorDialog extends BaseDialogFragment2<BjyBaseDialogScreenMirrorBinding> {
    public static final String TAG = "ScreenMirrorDialog";

    /**
     * 是否允许外部推送音频
     */
    private boolean enableExternalAudio;
    /**
     * Chooses the window layout in generateWindowParams. It is set by setPortrait before showing
     * and refreshed on every configuration change.
     */
    private boolean isPortrait;
    ScreenMirrorAdapter screenMirrorAdapter;
    /**
     * Stays true until the first onAuthSuccess, which is the only call that sends the device UUID
     * command. After that, initWindow starts browsing immediately on later runs.
     */
    private boolean firstAuthSuccess = true;
    /**
     * This is the device last passed to startMirror, kept even if the start request was ignored.
     * showError marks it as failed when an error carries no device.
     */
    LelinkServiceInfo connectServiceInfo;
    /**
     * This is the device of the running cast. showStart sets it, showStop clears it, and it is
     * read to restore that device's started row.
     */
    LelinkServiceInfo lelinkServiceInfo;
    /**
     * Told true when a cast starts and false when it stops. It may stay null.
     */
    OnScreenMirrorStatusListener listener;

    /**
     * Each static method from here down to onBrowseResult only forwards its arguments to one
     * private method, reordering them where the signatures differ.
     */
    public static void onDeviceResultCode(int resultCode, ScreenMirrorDialog screenMirrorDialog, LelinkServiceInfo item) {
        screenMirrorDialog.handleDeviceResult(resultCode, item);
    }

    public static void launchQrScan(ScreenMirrorDialog screenMirrorDialog, View v) {
        screenMirrorDialog.scanQrCode(v);
    }

    public static void onCodeConnectClick(ScreenMirrorDialog screenMirrorDialog, View v) {
        screenMirrorDialog.showCodeDialog(v);
    }

    public static void onScanDeviceSelected(int index, ScreenMirrorDialog screenMirrorDialog, LelinkServiceInfo item) {
        screenMirrorDialog.handleScanDeviceSelected(item, index);
    }

    public static void onDisconnectClick(View v) {
        disconnect(v);
    }

    public static void onScanResult(
            int resultCode,
            ScreenMirrorDialog screenMirrorDialog,
            LelinkServiceInfo item) {
        screenMirrorDialog.handleScanResult(resultCode, item);
    }

    public static void onCloseClick(ScreenMirrorDialog screenMirrorDialog, View v) {
        screenMirrorDialog.closeDialog(v);
    }

    public static void onCodeReceived(ScreenMirrorDialog screenMirrorDialog, String code) {
        screenMirrorDialog.handleCode(code);
    }

    public static void postDeviceSelected(int resultCode, ScreenMirrorDialog screenMirrorDialog, LelinkServiceInfo item) {
        screenMirrorDialog.selectDevice(resultCode, item);
    }

    public static void onDevicesListed(ScreenMirrorDialog screenMirrorDialog, List<LelinkServiceInfo> services) {
        screenMirrorDialog.handleDevicesListed(services);
    }

    public static void onRefreshClick(ScreenMirrorDialog screenMirrorDialog, View v) {
        screenMirrorDialog.refreshDevices(v);
    }

    public static void onPinResult(int resultCode, ScreenMirrorDialog screenMirrorDialog, LelinkServiceInfo item) {
        screenMirrorDialog.handlePinResult(resultCode, item);
    }

    public static void onBrowseResult(
            ScreenMirrorDialog screenMirrorDialog,
            int resultCode,
            List<LelinkServiceInfo> services) {
        screenMirrorDialog.handleBrowseResult(resultCode, services);
    }

    private void handleBrowseResult(int resultCode, List<LelinkServiceInfo> services) {
        // Only the log runs on the calling thread. The list update is posted to the root view so
        // it runs on the UI thread.
        Log.d(TAG, "onBrowse: " + services.size() + ",i:" + resultCode);
        binding.getRoot().post(new ScreenMirrorCastRunnable(3, this, services));
    }

    private void handleDevicesListed(List<LelinkServiceInfo> services) {
        // An empty result shows the placeholders but skips setDatas, so the adapter keeps whatever
        // items it held before.
        if (!services.isEmpty()) {
            binding.emptyDeviceIv.setVisibility(View.GONE);
            binding.emptyDeviceTv.setVisibility(View.GONE);
            screenMirrorAdapter.setDatas(services);
            // Because setDatas replaces the list, the running cast's device is added back and
            // given status 2, the value showStart sets, when the SDK reports itself enabled.
            if (lelinkServiceInfo != null && SdkManager.getInstance().isEnabled()) {
                screenMirrorAdapter.setData(lelinkServiceInfo);
                screenMirrorAdapter.setStatus(lelinkServiceInfo, 2);
            }
        } else {
            binding.emptyDeviceIv.setVisibility(View.VISIBLE);
            binding.emptyDeviceTv.setVisibility(View.VISIBLE);
        }
    }


    private void refreshDevices(View v) {
        // rotation(360) animates to an absolute angle, so the end listener resets it to 0. Without
        // that reset, the next tap would already sit at 360 and not spin.
        binding.refreshIv.animate()
                .setDuration(1000)
                .rotation(360)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.refreshIv.setRotation(0);
                    }
                })
                .start();
        // The placeholders stay visible until handleDevicesListed receives a non-empty list and
        // hides them.
        binding.emptyDeviceIv.setVisibility(View.VISIBLE);
        binding.emptyDeviceTv.setVisibility(View.VISIBLE);
        startBrowse();
    }

    private void closeDialog(View v) {
        // Allowing state loss lets the close button dismiss the dialog even after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    private void handlePinResult(int resultCode, LelinkServiceInfo item) {
        if (resultCode == 1) {
            // Only items whose E() string contains "Zenleren" are mirrored. Others get a toast and
            // nothing starts.
            if (!item.E().contains("Zenleren")) {
                ToastCompat.showToast(getContext(), "不支持乐联协议");
            } else {
                screenMirrorAdapter.setData(item);
                binding.emptyDeviceIv.setVisibility(View.GONE);
                binding.emptyDeviceTv.setVisibility(View.GONE);
                startMirror(item);
            }
        } else {
            // Any resultCode other than 1 means the pin did not resolve to a device, and nothing
            // starts.
            ToastCompat.showToast(getContext(), "pin码解析失败");
        }
    }


    private void handleDeviceResult(int resultCode, LelinkServiceInfo item) {
        Log.d(TAG, "resultCode: " + resultCode);
        // The result goes to a ScreenMirrorDelayRunnable with last argument 0 and runs later on
        // the UI thread through the list view. selectDevice does the same with 1.
        binding.recyclerView.post(new ScreenMirrorDelayRunnable(this, resultCode, item, 0));
    }


    private void handleCode(String code) {
        Log.d(TAG, "code: " + code);
        SdkManager sdk = SdkManager.getInstance();
        // Classes 1 and 3 lead to the pin and the scan result handlers (their toasts).
        ScreenMirrorDialogCallback callback = new ScreenMirrorDialogCallback(
                this,
                1);
        PlayerApi player = sdk.player;
        // Without a bound player, the code is dropped silently with no toast.
        if (player != null) {
            player.parsePinCode(code, callback);
        }
    }

    private void showCodeDialog(View v) {
        ScreenMirrorCodeDialog screenMirrorCodeDialog = new ScreenMirrorCodeDialog();
        // The code dialog reports back through a callback built with 0. It lives in the child
        // fragment manager, so it is tied to this dialog's lifecycle.
        screenMirrorCodeDialog.setListener(new ScreenMirrorDialogCallback(this, 0));
        screenMirrorCodeDialog.show(getChildFragmentManager(), ScreenMirrorCodeDialog.class.getSimpleName());
    }

    private static void disconnect(View v) {
        // This is static because it needs only the shared SdkManager, not any state of this
        // dialog.
        SdkManager.getInstance().stopPlay();
    }

    private void scanQrCode(View v) {
        ZxingUtils.startScan(getActivity());
    }

    private void handleScanDeviceSelected(LelinkServiceInfo item, int index) {
        if (!item.E().contains("Zenleren")) {
            ToastCompat.showToast(getContext(), "不支持乐联协议");
        } else {
            startMirror(item);
        }
    }

    private void handleScanResult(int resultCode, LelinkServiceInfo item) {
        // Same flow as handlePinResult, differing only in the failure toast.
        if (resultCode == 1) {
            if (!item.E().contains("Zenleren")) {
                ToastCompat.showToast(getContext(), "不支持乐联协议");
            } else {
                screenMirrorAdapter.setData(item);
                binding.emptyDeviceIv.setVisibility(View.GONE);
                binding.emptyDeviceTv.setVisibility(View.GONE);
                startMirror(item);
            }
        } else {
            ToastCompat.showToast(getContext(), "扫码失败");
        }
    }

    private void selectDevice(int resultCode, LelinkServiceInfo item) {
        binding.recyclerView.post(new ScreenMirrorDelayRunnable(this, resultCode, item, 1));
    }

    private void initLelink() {
        SdkManager sdk = SdkManager.getInstance();
        Context activity = getActivity();
        // Fails fast when the fragment has no activity, because the SDK is connected with the
        // activity's application context.
        Objects.requireNonNull(activity);
        Context applicationContext = activity.getApplicationContext();
        String lelinkAppId = LPConstants.lelinkAppId;
        String lelinkAppSecret = LPConstants.lelinkAppSecret;
        MuteListener bindListener = sdk.muteListener;
        AppLogger.info("ZenlerenSourceSDK", "bindSdk,aID:null");
        sdk.muteListener = bindListener;
        // A player bound earlier is reused: the mute listener is only told the ready state, and no
        // new connect happens.
        if (sdk.ready) {
            AppLogger.info("ZenlerenSourceSDK", "bindSdk ignore, already binded");
            MuteListener boundListener = sdk.muteListener;
            if (boundListener != null) {
                boundListener.onMuteChanged(sdk.ready);
            }
        } else {
            try {
                AppLogger.info("ZenlerenSourceSDK", "start bind sdk");
                PlayerApi loadedPlayer = null;
                try {
                    // 通过反射加载 SDK 实现
                    loadedPlayer = (PlayerApi) CastEngine.class.getDeclaredMethod("load", (Class<?>[]) null)
                            .invoke(new Object[0], (Object[]) null);
                } catch (Exception e) {
                    AppLogger.error("ModuleLoader", e);
                }
                // With a null player, the connect call below throws and the outer catch logs it.
                // sdk.player then stays null, and the registration steps further down fall back to
                // storing their listeners.
                sdk.player = loadedPlayer;
                loadedPlayer.connect(applicationContext, lelinkAppId, lelinkAppSecret, sdk.bindCallback);
                // Listeners stored in callback and castListener while no player existed are attached
                // once the player is loaded.
                StateCallback pendingBrowseListener = sdk.callback;
                if (pendingBrowseListener != null) {
                    sdk.player.setCallback(pendingBrowseListener);
                }
                DownloadErrorHandler pendingCastListener = sdk.castListener;
                if (pendingCastListener != null) {
                    sdk.player.setCastListener(pendingCastListener);
                }
                sdk.player.setResultProvider(sdk.resultProvider);
            } catch (Exception e) {
                AppLogger.error("ZenlerenSourceSDK", e);
            }
        }

        // Sends the stored flag with the same command setEnableExternalAudio uses, so a flag set
        // before any player existed still reaches a newly bound one.
        if (this.enableExternalAudio) {
            PlayerApi audioPlayer = SdkManager.getInstance().player;
            if (audioPlayer != null) {
                audioPlayer.sendCommand(1048673, Boolean.TRUE);
            }
        } else {
            PlayerApi audioPlayer = SdkManager.getInstance().player;
            if (audioPlayer != null) {
                audioPlayer.sendCommand(1048673, Boolean.FALSE);
            }
        }
        SdkManager authSdk = SdkManager.getInstance();
        // The auth command takes a one-element option array that holds the callback.
        Object[] authOption = {
                new AuthCallback() {
                    @Override
                    public void onAuthSuccess(String appId, String token) {
                        Log.d(TAG, "onAuthSuccess: " + appId + " " + token);
                        // The UUID command, with options {1, device UUID}, goes out only on the
                        // first success for this dialog instance, while browsing restarts on every
                        // success.
                        if (firstAuthSuccess) {
                            firstAuthSuccess = false;
                            SdkManager uuidSdk = SdkManager.getInstance();
                            Object[] uuidOption = new Object[2];
                            String deviceUuid = LPDeviceUuidFactory.getInstance().getDeviceUuid(getContext()).toString();
                            uuidOption[0] = 1;
                            uuidOption[1] = deviceUuid;
                            PlayerApi uuidPlayer = uuidSdk.player;
                            if (uuidPlayer != null) {
                                uuidPlayer.sendCommand(2097191, uuidOption);
                            }
                        }
                        startBrowse();
                    }

                    @Override
                    public void onAuthFailed(int code, String message) {
                        Log.e(TAG, "onAuthFailed: " + code + " " + message);
                        ToastCompat.showToast(getContext(), "认证失败关闭后重试");
                    }
                }};
        PlayerApi authPlayer = authSdk.player;
        if (authPlayer != null) {
            authPlayer.sendCommand(65540, authOption);
        }
        SdkManager castSdk = SdkManager.getInstance();
        // A new listener bound to this dialog is created on each call, including the repeat calls
        // after a configuration change.
        ScreenMirrorCastListener castListener = new ScreenMirrorCastListener(
                this);
        PlayerApi castPlayer = castSdk.player;
        // With no player yet, the listener is kept in castListener, and the bind step above
        // attaches it later.
        if (castPlayer != null) {
            castPlayer.setCastListener(castListener);
        } else {
            castSdk.castListener = castListener;
        }
        SdkManager browseSdk = SdkManager.getInstance();
        // Browse results come back through a callback built with 2, stored in SdkManager the same
        // way when no player exists yet.
        ScreenMirrorDialogCallback browseCallback = new ScreenMirrorDialogCallback(
                this,
                2);
        PlayerApi browsePlayer = browseSdk.player;
        if (browsePlayer != null) {
            browsePlayer.setCallback(browseCallback);
        } else {
            browseSdk.callback = browseCallback;
        }
    }

    private void startMirror(LelinkServiceInfo connectServiceInfo) {
        // Recorded first so that showError can mark this device even if the request below is
        // ignored.
        this.connectServiceInfo = connectServiceInfo;
        // Any running cast is stopped before the new player info is sent.
        SdkManager.getInstance().stopPlay();
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.s = true;
        playerInfo.a = connectServiceInfo;
        playerInfo.i = 5;
        playerInfo.h = 3;
        playerInfo.j = 2;
        SdkManager sdk = SdkManager.getInstance();
        if (sdk.player != null) {
            AppLogger.info("ZenlerenSourceSDK", "startMirror");
            sdk.player.setPlayerInfo(playerInfo);
            return;
        }
        // Without a player the request is only logged, but connectServiceInfo still holds the new
        // device.
        AppLogger.warn("ZenlerenSourceSDK", "startMirror ignore");
    }

    /**
     * Edits and returns the window's own attribute object, so getDialog() and its window must
     * already exist. Portrait gives a full-width bottom sheet with the send-message animation,
     * while landscape gives a centred 300 dp panel. Both dim the background by 0.1.
     */
    @Override
    public WindowManager.LayoutParams generateWindowParams() {
        if (isPortrait) {
            getDialog().getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            getDialog().getWindow().getAttributes().dimAmount = 0.1f;
            getDialog().getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim;
        } else {
            getDialog().getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            getDialog().getWindow().getAttributes().dimAmount = 0.1f;
            getDialog().getWindow().getAttributes().width = UtilsKt.getDp(300);
            getDialog().getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        return getDialog().getWindow().getAttributes();
    }

    private void startBrowse() {
        BrowseConfig browseConfig = new BrowseConfig();
        // Only the Zenleren protocol is searched; DLNA and BLE are turned off.
        browseConfig.useZenleren = true;
        browseConfig.useDlna = false;
        browseConfig.useBLE = false;
        SdkManager.getInstance().startBrowse(browseConfig);
    }

    @Override
    public BjyBaseDialogScreenMirrorBinding initViewBinding(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return BjyBaseDialogScreenMirrorBinding.inflate(
                inflater,
                container,
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
        IntentResult scanResult = null;
        // Only the scanner's request code is parsed, so any other request leaves scanResult null.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Integer resultOrientation;
                String contents = data.getStringExtra("SCAN_RESULT");
                String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                // Integer.MIN_VALUE marks a missing orientation extra and turns it into null.
                int orientationNumber = data.getIntExtra("SCAN_RESULT_ORIENTATION",
                        Integer.MIN_VALUE);
                if (orientationNumber != Integer.MIN_VALUE) {
                    resultOrientation = orientationNumber;
                } else {
                    resultOrientation = null;
                }
                String errorCorrectionLevel = data
                        .getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = data
                        .getStringExtra("SCAN_RESULT_IMAGE_PATH");

                scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
            } else {
                scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
            }
        }
        String resultStr = "";
        // Contents from IntentIntegrator take priority. The qrCode extra is a fallback, read only
        // on RESULT_OK with non-null data.
        if (scanResult != null
                && !TextUtils.isEmpty(scanResult.getContents())) {
            resultStr = scanResult.getContents();
            Log.d(TAG, "result:" + resultStr);
        } else if (requestCode == IntentIntegrator.REQUEST_CODE
                && resultCode == Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("qrCode"))) {
            resultStr = data.getStringExtra("qrCode");
            Log.d(TAG, "qrCode:" + resultStr);
        }
        // A non-empty string goes to parseQrCode with a callback built with 3. Without a player,
        // it is dropped.
        if (!TextUtils.isEmpty(resultStr)) {
            SdkManager sdk = SdkManager.getInstance();
            ScreenMirrorDialogCallback callback = new ScreenMirrorDialogCallback(
                    this,
                    3);
            PlayerApi player = sdk.player;
            if (player != null) {
                player.parseQrCode(resultStr, callback);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is updated first because generateWindowParams below reads it.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (getDialog() != null && getView() != null) {
            getView().destroyDrawingCache();
            // Re-inflates the content for the new orientation. initWindow then runs again: it
            // recreates the adapter and listeners and calls initLelink again.
            View v = onCreateView(getLayoutInflater(), (ViewGroup) getView().getParent(), getArguments());
            if (v != null) {
                getDialog().setContentView(v);
                initWindow(v);
            }
            // Reapplies the window layout for the new orientation after the content has been
            // replaced.
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setAttributes(generateWindowParams());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWindow runs here and again from onConfigurationChanged, so everything in it must
        // tolerate running twice on one instance.
        initWindow(view);
    }

    private void initWindow(View view) {
        // Outside taps and the back key are both ignored, so the close button is the dismiss path
        // wired up here.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.container.setBackground(
                new DrawableBuilder()
                        .solidColor(Color.WHITE)
                        .cornerRadius(
                                UtilsKt.getDp(12))
                        .build());
        String wifiName = WifiUtils.getConnectedWifiName(view.getContext());
        // An empty Wi-Fi name is replaced by the unknown-network string before formatting.
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = getString(R.string.bjy_base_unknown_network);
        }
        binding.wifiTv.setText(getString(R.string.bjy_base_wifi_state, wifiName));

        // refreshIv, codeConnectBtn, closeIv and scanConnectBtn share one click-listener class,
        // told apart by the int passed along with this dialog.
        binding.refreshIv.setOnClickListener(new ScreenMirrorDialogClickListener(
                this,
                0));
        binding.searchContainer.setBackground(
                new DrawableBuilder()
                        .solidColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                        view.getContext(),
                                        R.attr.base_theme_live_product_color))
                        .cornerRadius(UtilsKt.getDp(8))
                        .build());
        binding.codeConnectBtn
                .setBackground(new DrawableBuilder()
                        .solidColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                        view.getContext(),
                                        R.attr.base_theme_live_product_color))
                        .cornerRadius(UtilsKt.getDp(8))
                        .build());
        binding.scanConnectBtn
                .setBackground(new DrawableBuilder()
                        .solidColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                        view.getContext(),
                                        R.attr.base_theme_live_product_color))
                        .cornerRadius(UtilsKt.getDp(8))
                        .build());

        binding.closeIv.setOnClickListener(new ScreenMirrorDialogClickListener(
                this,
                2));
        binding.codeConnectBtn.setOnClickListener(new ScreenMirrorDialogClickListener(
                this,
                1));
        // The disconnect button uses the static handler because disconnecting needs no dialog
        // state. showStart and the restore step below make it visible.
        binding.disconnectTv.setOnClickListener(ScreenMirrorDialog::onDisconnectClick);
        binding.scanConnectBtn.setOnClickListener(new ScreenMirrorDialogClickListener(
                this,
                3));
        // A fresh adapter starts empty on each run. It is created before initLelink registers
        // listeners that call setStatus on it.
        screenMirrorAdapter = new ScreenMirrorAdapter();
        binding.recyclerView
                .setLayoutManager(
                        new LinearLayoutManager(
                                getContext()));
        binding.recyclerView.setAdapter(screenMirrorAdapter);
        screenMirrorAdapter
                .setOnItemClickListener(new ScreenMirrorDialogCallback(
                        this,
                        4));

        initLelink();

        // Once auth has succeeded, later runs show the placeholders and browse at once. On the
        // first run, browsing starts only from onAuthSuccess.
        if (!firstAuthSuccess) {
            binding.emptyDeviceIv.setVisibility(View.VISIBLE);
            binding.emptyDeviceTv.setVisibility(View.VISIBLE);
            startBrowse();
        }

        // Restores the cast device row, with its started status and the disconnect button, when
        // SdkManager.getInstance().isEnabled() holds and a device is recorded.
        if (SdkManager.getInstance().isEnabled()) {
            if (lelinkServiceInfo != null) {
                screenMirrorAdapter.setData(lelinkServiceInfo);
                screenMirrorAdapter.setStatus(lelinkServiceInfo, 2);
                binding.disconnectTv.setVisibility(View.VISIBLE);
                binding.emptyDeviceIv.setVisibility(View.GONE);
                binding.emptyDeviceTv.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(OnScreenMirrorStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Stored so initLelink can apply it after binding. It is forwarded now only if a player
     * already exists.
     */
    public void setEnableExternalAudio(boolean enableExternalAudio) {
        this.enableExternalAudio = enableExternalAudio;
        if (enableExternalAudio) {
            PlayerApi player = SdkManager.getInstance().player;
            if (player != null) {
                player.sendCommand(1048673, Boolean.TRUE);
            }
        } else {
            PlayerApi player = SdkManager.getInstance().player;
            if (player != null) {
                player.sendCommand(1048673, Boolean.FALSE);
            }
        }
    }

    /**
     * generateWindowParams reads this value, so set it before the window is shown.
     */
    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void stopPlay() {
        SdkManager.getInstance().stopPlay();
    }

    /**
     * Receives true from showStart and false from showStop.
     */
    public interface OnScreenMirrorStatusListener {
        void onScreenMirrorStatus(boolean isOnScreenMirror);
    }

    public void updateAudioData(final byte[] data, boolean isStereo, int inputChannelConfig) {
        // Frames are dropped unless SdkManager.getInstance().isEnabled() holds.
        if (SdkManager.getInstance().isEnabled()) {
            AudioFrameBean frame = new AudioFrameBean();
            frame.a = 1;
            // For example, stereo data with inputChannelConfig 2 gives b = 48000 and c = 12, while
            // mono data with 1 gives 44100 and 16. f is always the byte length of this chunk.
            frame.b = isStereo ? 48000 : 44100;
            frame.c = inputChannelConfig > 1 ? 12 : 16;
            frame.d = 2;
            frame.e = 0;
            frame.f = data.length;
            PlayerApi player = SdkManager.getInstance().player;
            if (player != null) {
                // Frames are also dropped while no player is bound.
                player.pushAudio(data, frame);
            }
        }
    }

}
