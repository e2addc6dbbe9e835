/*
 * Wraps ZXing to draw a QR code into a bitmap, to read a QR code from an image file, and to launch
 * the scan screen once camera permission is granted. The encode and decode helpers keep no state
 * and both use UTF-8 hints. The scan activity's album path relies on the decoder.
 */
package com.baijiayun.livebase.utils.zxing;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baijiahulian.common.permission.AppPermissions;
import com.baijiahulian.common.permission.PermissionTipsView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;

import java.util.HashMap;
import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.integration.android.IntentIntegrator;

public class ZxingUtils {

    public static final String TAG = "ZxingUtils";

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    public static Bitmap generateQRCodeBitmap(String url, int width, int height) {
        HashMap<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        String encode = "utf-8";
        hints.put(EncodeHintType.CHARACTER_SET, encode);
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            // The bit matrix is copied into a row-major array at index y * width + x, with set
            // modules black and the rest white. The zero alpha bytes are harmless because RGB_565
            // stores no alpha. Returns null if encoding fails.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else
                        pixels[y * width + x] = 0x00ffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decodeQrCodeFromBitmap(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) return null;
        final String charset = "UTF-8"; // 表示要解码成什么编码。
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, charset);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size without pixels. The sample size is the height
        // divided by 200, clamped to 1..8: 1000 px gives 5, 150 px gives 0 raised to 1, and 4000
        // px gives 20 capped at 8.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        options.inJustDecodeBounds = false;
        int be = (int) (options.outHeight / (float) 200);
        if (be <= 0) {
            be = 1;
        }
        if (be >= 8) {
            be = 8;
        }
        // The decoder rounds the sample size down to a power of two, so 5 acts as 4.
        options.inSampleSize = be;

        bitmap = BitmapFactory.decodeFile(photoPath, options);
        // A missing or unreadable file yields null here.
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] data = new int[width * height];
        bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels pass through a hybrid binarizer to a reader that recognises only QR codes.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), data);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        // Not-found, checksum and format errors are logged and become a null result, the same
        // value as for an empty path or an unreadable file.
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            Log.e(TAG, "NotFoundException");
        } catch (ChecksumException e) {
            Log.e(TAG, "ChecksumException");
        } catch (FormatException e) {
            Log.e(TAG, "FormatException");
        }
        return result == null ? null : result.getText();
    }

    public static void startScan(Activity activity) {

        PermissionTipsView view = new PermissionTipsView.Builder(activity)
                .setIcon(R.drawable.bjy_base_permission_camera)
                .setTitle(activity.getResources().getString(R.string.bjy_base_setting_type_camera))
                .setMessage(activity.getResources().getString(R.string.bjy_base_zxing_camera_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(activity))
                .build();

        AppPermissions permissions = AppPermissions.newPermissions(activity);
        permissions.request(
                view,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // On grant, IntentIntegrator starts ZxingScanActivity for a result with the
                    // beep off, and the result arrives in the caller's onActivityResult. On denial
                    // a long toast is shown and nothing is launched.
                    if (granted) {
                        IntentIntegrator integrator = new IntentIntegrator(activity);
                        integrator.setCaptureActivity(ZxingScanActivity.class);
                        integrator.addExtra("BEEP_ENABLED", Boolean.FALSE);
                        integrator.initiateScan();
                        return;
                    }
                    ToastCompat.showToast(activity, activity.getString(R.string.base_live_no_camera_permission), Toast.LENGTH_LONG);
                });
    }
}
