/*
 * Round-trips text through ZxingUtils. generateQRCodeBitmap must produce a 300x300 bitmap that
 * ZXing's own QRCodeReader decodes back to the same text. decodeQrCodeFromBitmap must read a QR
 * code from an image file path, and return null for a file that is not an image. NATIVE graphics
 * mode makes Robolectric draw real pixels, which the decoding depends on.
 */
package com.baijiayun.livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.baijiayun.livebase.utils.zxing.ZxingUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingUtilsTest {
    /**
     * The non-ASCII characters make the round trip cover multi-byte text, not only ASCII.
     */
    private static final String TEXT = "https://live.example/room?code=直播123";

    @Test
    public void generatedQrCodeDecodes() throws Exception {
        Bitmap bitmap = ZxingUtils.generateQRCodeBitmap(TEXT, 300, 300);
        int[] pixels = new int[300 * 300];
        // getPixels copies ARGB ints row by row; a stride of 300 equals the width, so rows sit
        // back to back in the array.
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // RGBLuminanceSource turns ARGB into brightness, and HybridBinarizer thresholds that into
        // the black and white grid the reader decodes.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(TEXT, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void decodesAPickedImageFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved file keeps the exact modules; the quality value has no
            // effect for PNG.
            ZxingUtils.generateQRCodeBitmap(TEXT, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(TEXT, ZxingUtils.decodeQrCodeFromBitmap(file.getPath()));
        // A picked file that is not an image decodes to nothing.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Opening the stream truncates the file, so these bytes fully replace the PNG at the
            // same path.
            out.write("not an image".getBytes());
        }
        assertNull(ZxingUtils.decodeQrCodeFromBitmap(file.getPath()));
    }
}
