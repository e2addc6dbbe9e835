/*
 * Hosts the camera QR scanner, plus a path that decodes a QR code from an album image. onCreate
 * sets the layout, keeps the saved state and wires the buttons and network label. startScan then
 * creates a CaptureManager that reads the launching intent and saved state and starts decoding.
 * Lifecycle and state-saving callbacks are forwarded to that manager once it exists. The album
 * path finishes with RESULT_OK and the text in a "qrCode" extra.
 */
package com.baijiayun.livebase.utils.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.utils.WifiUtils;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class ZxingScanActivity extends Activity implements DecoratedBarcodeView.TorchListener {

    private DecoratedBarcodeView dBarcodeView;
    private CaptureManager captureManager;
    private Bundle savedInstanceState;

    /**
     * Must run after setContentView because it looks up views in the inflated layout. The
     * dBarcodeView it finds is needed by startScan and onKeyDown. The label shows the connected
     * Wi-Fi name, or a placeholder when that name is empty.
     */
    public void init() {
        dBarcodeView = findViewById(R.id.dbarcode_view);
        findViewById(R.id.close_iv).setOnClickListener(new com.baijiayun.livebase.utils.zxing.ScanButtonClickListener(this, 0));
        String wifiName = WifiUtils.getConnectedWifiName(this);
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = this.getString(R.string.bjy_base_unknown_network);
        }
        TextView wifiTv = findViewById(R.id.wifi_tv);
        wifiTv.setText(getString(R.string.bjy_base_wifi_state, wifiName));
        findViewById(R.id.img_iv).setOnClickListener(new com.baijiayun.livebase.utils.zxing.ScanButtonClickListener(this, 1));
    }

    /**
     * Static entry points that let ScanButtonClickListener reach the private handlers.
     */
    public static void handleCancelClick(com.baijiayun.livebase.utils.zxing.ZxingScanActivity activity, View view) {
        activity.cancelScan(view);
    }

    public static void handleAlbumClick(com.baijiayun.livebase.utils.zxing.ZxingScanActivity activity, View view) {
        activity.openAlbum(view);
    }

    private void cancelScan(View view) {
        finish();
    }

    private void openAlbum(View view) {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setScreenOrientation(1)
                .setMainElementsColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this, R.attr.base_theme_live_product_color));
        BJCommonImageCropHelper.openImageSingleAblum(this, BJCommonImageCropHelper.PhotoCropType.None, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                // Only a single selected photo is decoded, and any other list size leaves the
                // screen open without a message. An empty decode result keeps the scanner running
                // and shows an error toast.
                if (resultList.size() == 1) {
                    String path = resultList.get(0).getPhotoPath();
                    String qrCode = ZxingUtils.decodeQrCodeFromBitmap(path);
                    if (!TextUtils.isEmpty(qrCode)) {
                        setResult(RESULT_OK, new Intent().putExtra("qrCode", qrCode));
                        finish();
                    } else {
                        ToastCompat.showToast(ZxingScanActivity.this, getString(R.string.bjy_base_qr_code_error), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastCompat.showToast(ZxingScanActivity.this, message, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bjy_base_activity_scanner);
        // Kept for startScan, which passes it to CaptureManager to restore state.
        this.savedInstanceState = savedInstanceState;
        init();
        startScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first. The activity's default handling runs only if the
        // view reports the key unhandled.
        return dBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Torch changes need no reaction here. The activity registers itself only because startScan
     * sets it as the listener.
     */
    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }

    public void startScan() {
        dBarcodeView.setTorchListener(this);
        // CaptureManager takes its settings from the launching intent, including the extras
        // IntentIntegrator adds, and restores any saved state before decode starts.
        captureManager = new CaptureManager(this, dBarcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }
}
