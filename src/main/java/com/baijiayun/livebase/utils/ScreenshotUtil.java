/*
 * Takes a single screenshot through MediaProjection. The constructor gets the projection from the
 * screen-capture permission result and sizes a one-frame RGBA ImageReader to the display's real
 * pixel size. startScreenShot mirrors the screen into that reader through a virtual display, waits
 * 300 ms, takes the latest frame and hands it to SaveTask. SaveTask writes a PNG off the main
 * thread, optionally adds it to the gallery, then tears down the display, projection and reader
 * and stops ScreenshotService. Listener callbacks are posted to the main thread, and the reader is
 * closed at the end of both the success and failure paths.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baijiayun.bjyutils.log.LPLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class ScreenshotUtil {
    private static final String TAG = "ScreenshotUtil";
    /**
     * The context is held through a SoftReference, and every system-service lookup goes through
     * getContext, whose get() returns null once the reference is cleared.
     */
    private final SoftReference<Context> mRefContext;
    private final MediaProjection mMediaProjection;
    private final ImageReader mImageReader;
    private final int mWidth;
    private final int mHeight;
    private VirtualDisplay mVirtualDisplay;
    /**
     * Empty means no path chosen yet. getSavedPath then makes one timestamped name and reuses it,
     * so the written file and the path given to onFinish match.
     */
    private String mLocalUrl = "";
    private OnShotListener mOnShotListener;
    private boolean isSaveToGallery;

    private MediaProjection.Callback mMediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            super.onStop();
            LPLogger.e("Screenshot onStop");
        }
    };

    public ScreenshotUtil(Context context, int resultCode, Intent data) {
        mRefContext = new SoftReference<>(context);
        // resultCode and data come from the screen-capture permission activity; getMediaProjection
        // returns null when they do not grant capture, hence the null checks below.
        mMediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        if (mMediaProjection != null) {
            mMediaProjection.registerCallback(mMediaProjectionCallback, null);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include system bars, so the capture covers the whole physical screen, not
        // just the app window area.
        defaultDisplay.getRealMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;

        // maxImages is 1, so the reader keeps a single frame, and acquireLatestImage returns the
        // newest one.
        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1);
    }

    /**
     * Static entry point used by the delayed lambda in startScreenShot.
     */
    public static void captureScreenshot(ScreenshotUtil instance) {
        instance.acquireAndSaveImage();
    }

    private Context getContext() {
        return mRefContext.get();
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Produces "<app external files>/screenshot/<millis>.png" on first use, unless
     * startScreenShot(String, ...) already set a path.
     */
    private String getSavedPath() {
        if (TextUtils.isEmpty(mLocalUrl)) {
            mLocalUrl = getContext().getExternalFilesDir("screenshot").getAbsoluteFile()
                    + "/" + System.currentTimeMillis() + ".png";
        }
        return mLocalUrl;
    }

    private void acquireAndSaveImage() {
        // If no frame has arrived yet, this is null, and SaveTask reports onError without saving.
        Image image = mImageReader.acquireLatestImage();
        SaveTask task = new SaveTask();
        task.execute(image);
    }

    public static void startService(Context context) {
        Intent startScreenshotService = new Intent(context, ScreenshotService.class);
        // startForegroundService is used only when SDK_INT is greater than O (26); on 26 and
        // below, startService is called.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            context.startForegroundService(startScreenshotService);
        } else {
            context.startService(startScreenshotService);
        }
    }

    private void stopService(Context context) {
        Intent startScreenshotService = new Intent(context, ScreenshotService.class);
        context.stopService(startScreenshotService);
    }


    /**
     * Mirrors the screen into the reader's surface at full size and system density. It returns
     * false when there is no projection or a SecurityException reports an invalid one;
     * startScreenShot turns false into onError plus release.
     */
    private boolean virtualDisplay() {
        if (mMediaProjection == null) {
            LPLogger.e(TAG, "createVirtualDisplay failed, media projection is null");
            return false;
        }

        final Resources resources = Resources.getSystem();
        int density = resources.getDisplayMetrics().densityDpi;
        int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
        try {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                    "screen-mirror",
                    mWidth,
                    mHeight,
                    density,
                    flags,
                    mImageReader.getSurface(),
                    null,
                    null);
        } catch (SecurityException e) {
            LPLogger.e(TAG, "createVirtualDisplay failed, invalid media projection: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Used on the failure paths: stops the service, releases the display and projection when
     * present, and closes the reader. The success path in SaveTask does the same steps inline.
     */
    public void release() {
        stopService(getContext());

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        mImageReader.close();
    }

    public void setSaveToGallery(boolean isSaveToGallery) {
        this.isSaveToGallery = isSaveToGallery;
    }

    /**
     * The 300 ms delay gives the virtual display time to push a frame into the reader. The
     * no-argument Handler binds to the calling thread's Looper, so that thread must have one.
     */
    public void startScreenShot(OnShotListener listener) {
        mOnShotListener = listener;
        boolean result = virtualDisplay();

        if (result) {
            new Handler().postDelayed(() -> captureScreenshot(this), 300L);
        } else {
            if (mOnShotListener != null) {
                mOnShotListener.onError();
            }
            release();
        }

    }

    /**
     * Setting the path first makes getSavedPath return it instead of generating a name.
     */
    public void startScreenShot(String filePath, OnShotListener listener) {
        mLocalUrl = filePath;
        startScreenShot(listener);
    }

    public interface OnShotListener {
        void onFinish(String path);

        void onError();
    }

    /**
     * Runs on the AsyncTask background thread; every listener callback is posted back to the main
     * Looper.
     */
    public class SaveTask extends AsyncTask<Image, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Image... params) {

            // A missing image means no file is written and only onError is called.
            if (params == null || params.length < 1 || params[0] == null) {
                if (mOnShotListener != null) {
                    new Handler(Looper.getMainLooper()).post(mOnShotListener::onError);
                }
                release();
                return null;
            }

            Image image = params[0];

            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be padded. For example, width 1080, pixelStride 4 and rowStride 4352 give
            // 4352 - 4320 = 32 bytes of padding per row.
            int rowPadding = rowStride - pixelStride * width;

            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            // The Image is closed once its pixels have been copied into the bitmap.
            image.close();
            // PNG is lossless, so Bitmap.compress ignores this quality value.
            int quality = 90;
            if (bmp != null) {
                FileOutputStream fos = null;
                try {
                    File fileImage = new File(getSavedPath());
                    if (!fileImage.exists()) {
                        fileImage.createNewFile();
                    }
                    fos = new FileOutputStream(fileImage);
                    bmp.compress(Bitmap.CompressFormat.PNG, quality, fos);
                    fos.flush();
                    fos.close();
                    // Optionally adds the saved PNG to the gallery, using the same path and the
                    // file name as its title.
                    if (isSaveToGallery) {
                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                                getSavedPath(),
                                fileImage.getName(),
                                null);
                    }
                } catch (IOException ioe) {
                    // On a write failure the stream is closed, onError is posted, and everything
                    // is released; onFinish is not called.
                    ioe.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (mOnShotListener != null) {
                        new Handler(Looper.getMainLooper()).post(mOnShotListener::onError);
                    }
                    release();
                    return null;
                }
            }

            // Recycling frees the bitmap's pixel memory once the file has been written.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }

            // On success, the display, projection and reader are released, onFinish is posted to
            // the main thread, and the service is stopped.
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            if (mMediaProjection != null) {
                mMediaProjection.stop();
            }
            mImageReader.close();
            if (mOnShotListener != null) {
                String path = getSavedPath();
                new Handler(Looper.getMainLooper()).post(() -> mOnShotListener.onFinish(path));
            }
            // The service is stopped after onFinish has been posted, not after it has run.
            stopService(getContext());
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }
}
