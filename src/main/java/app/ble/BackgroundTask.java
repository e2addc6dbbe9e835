/*
 * Each instance holds an integer selector and three untyped slots: payload, target and owner.
 * run() casts those slots to whatever the selected branch expects, so the constructor used and the
 * objects passed must match the type. The branches cover several jobs. They show an animated or
 * still image, save a bitmap as PNG and post a follow-up, and start an activity with a fallback
 * context. They also dispatch a registry event, hash and load an asset, save a camera frame, run a
 * callable, download a zip, show an alert dialog and upload a log file. Several branches report
 * back by posting to a Handler, notifying a waiting thread or calling a callback, rather than
 * through a return value.
 */
package app.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.holder.ObjectHolder;
import app.androidutil.AndroidUtils;
import app.androidutil.TrackingLogger;
import com.alibaba.fplayer.flutter_aliplayer.o1_2;
import com.alibaba.fplayer.flutter_aliplayer.t1_2;
import com.alipay.sdk.app.PayTask;

import app.launcher.ActivityLauncher;

import app.util.MethodResult;
import app.util.StringUtils2;
import app.registry.Registry;
import app.registry.RegistryEvent;
import app.files.FileUtils2;
import app.camera.CameraPlugin;
import app.common.TaggedHolder;
import app.threading.MainThreadTask;
import app.pay.PaymentRequest;
import app.task.TaskCallable;
import app.task.ResultHolder;
import app.message.ResultMessage;
import app.download.DownloadState;
import app.worker.DownloadTask2;
import app.request.RequestContext;
import app.assets.AppContextHolder;
import app.assets.AssetLoadTask;
import app.dialog.OnKeyDismissListener;
import cast.util.CastUtil;
import cast.util.LogUploadCallback;
import app.device.ApiUrls;
import app.report.ReportTask;
import app.log.Logger2;
import app.http.AsyncManager;
import app.http.HttpTaskRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Runs one of several small jobs, selected by {@code type}, using the objects passed to the constructor.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 10 have dedicated cases, and any other value falls
     * through to the log-upload branch.
     */
    public final int type;
    /**
     * The three slots change meaning per branch; for example, in case 3 payload is the Intent,
     * target is the lock a waiting thread blocks on, and owner is the ActivityLauncher.
     */
    public Object payload;
    public Object target;
    public Object owner;

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                // Stores the drawable as the session's controller before anything else is done.
                // This is the field case 1 checks so that it does not replace the animation with a
                // still bitmap.
                AuthSession authSession = (AuthSession) ((ObjectHolder) this.owner).extra;
                authSession.controller = (AnimatedDrawable) this.payload;
                AuthSession authSession2 = (AuthSession) ((ObjectHolder) this.owner).extra;
                ImageView imageView = (ImageView) this.target;
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.payload;
                authSession2.getClass();
                Log.e("NativeBackgroundAdapter", "playGif asset");
                ((Application) imageView.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new LoginActivityWatcher(animatedDrawable, imageView));
                imageView.setImageDrawable(animatedDrawable);
                animatedDrawable.start();
                return;
            }
            case 1:
                // Shows the bitmap only when no controller has been set. If case 0 already ran for
                // the same session, the still image is dropped so it does not cover the animation.
                if (((AuthSession) ((ObjectHolder) this.owner).extra).controller == null) {
                    ((ImageView) this.target).setImageBitmap((Bitmap) this.payload);
                    return;
                }
                return;
            case 2: {
                o1_2 cacheHolder = (o1_2) this.owner;
                // cacheRequest.a supplies the destination path, and cacheRequest.e is used below
                // to post the follow-up.
                t1_2 cacheRequest = cacheHolder.a;
                Bitmap bitmap = (Bitmap) this.payload;
                if (bitmap != null) {
                    String path = cacheRequest.a;
                    File file = new File(path);
                    // Any existing file at the path is deleted before a fresh stream is opened on
                    // it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Runs whether or not a bitmap was supplied and whether the write succeeded, so
                // the follow-up DispatchTask carrying the target map is posted in every case. A
                // null bitmap only means no file is written.
                cacheRequest.e.post(new DispatchTask(8, this, (HashMap) this.target));
                return;
            }
            case 3:
                try {
                    ActivityLauncher activityLauncher = (ActivityLauncher) this.owner;
                    Activity activity = activityLauncher.activity;
                    // Prefers the launcher's activity. When it is null, the event is logged and
                    // the Context from the launcher's log context is used instead; if that is also
                    // null, nothing is started and no error is raised.
                    if (activity != null) {
                        activity.startActivity((Intent) this.payload);
                    } else {
                        TrackingLogger.trackEvent(activityLauncher.logContext, "biz", "ErrActNull2", "");
                        Context context = ((ActivityLauncher) this.owner).logContext.context;
                        if (context != null) {
                            context.startActivity((Intent) this.payload);
                        }
                    }
                } catch (Throwable error) {
                    TrackingLogger.trackException(((ActivityLauncher) this.owner).logContext, "biz", "ErrActEx2", error);
                    ActivityLauncher activityLauncher2 = (ActivityLauncher) this.owner;
                    Activity activity2 = activityLauncher2.activity;
                    TrackingLogger.trackActivity(activityLauncher2.logContext, activity2, "startActivityEx");
                    // On any thrown failure, the launcher's result is set to "scheme_failed" and
                    // one thread waiting on the target lock is woken. The success paths here
                    // neither set result nor notify.
                    Object lock = this.target;
                    // Holding the monitor is required for notify(); without it Java throws
                    // IllegalMonitorStateException.
                    synchronized (lock) {
                        try {
                            ((ActivityLauncher) this.owner).result = "scheme_failed";
                            lock.notify();
                        } catch (Throwable notifyError) {
                            TrackingLogger.trackException(((ActivityLauncher) this.owner).logContext, "biz", "BSAResultEx", notifyError);
                        }
                    }
                }
                return;
            case 4:
                // The event is applied while holding Registry.lock, so it cannot interleave with
                // other code synchronized on that lock. The MethodResult is completed with null
                // only after the lock is released.
                synchronized (Registry.lock) {
                    Registry.handle((Registry) this.owner, (RegistryEvent) this.payload);
                }
                ((MethodResult) this.target).success((Object) null);
                return;
            case 5: {
                RequestContext requestContext = (RequestContext) this.owner;
                AppContextHolder appContextHolder = (AppContextHolder) this.payload;
                String assetPath = (String) this.target;
                try {
                    Context context = appContextHolder.context;
                    if (context != null) {
                        AssetManager assets = context.getAssets();
                        if (assets != null) {
                            // The opened stream is not read here. It is handed to AssetLoadTask,
                            // which runs on AppContextHolder.executor together with the hex hash.
                            InputStream open = assets.open(assetPath);
                            if (open != null) {
                                String assetUrl = "file:///assets/".concat(assetPath);
                                MessageDigest instance = MessageDigest.getInstance("MD5");
                                Charset charset = Charset.forName("UTF-8");
                                byte[] bytes = assetUrl.getBytes(charset);
                                instance.update(bytes);
                                byte[] digest = instance.digest();
                                String hex = "";
                                // Each of the 16 digest bytes becomes two lowercase hex digits,
                                // giving a 32-character string. %02x prints a negative Byte as
                                // unsigned, so -1 becomes "ff" and 10 becomes "0a".
                                for (byte value : digest) {
                                    Object[] args = {Byte.valueOf(value)};
                                    String format = String.format("%02x", Arrays.copyOf(args, args.length));
                                    hex = hex + format;
                                }
                                // The context is checked again before scheduling; if it is null by
                                // now, the load is not scheduled.
                                if (appContextHolder.context != null) {
                                    AppContextHolder.executor.execute(new AssetLoadTask(appContextHolder, open, hex, requestContext, assetPath, true));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as open() finding no asset or the digest algorithm being
                    // unavailable, is passed to reportError together with the request context.
                    AppContextHolder.reportError(e, requestContext);
                }
                return;
            }
            case 6: {
                File imageFile = (File) this.target;
                CameraPlugin cameraPlugin = (CameraPlugin) ((androidx.appcompat.app.s) this.owner).b;
                Image image = (Image) this.payload;
                // Only the first plane's bytes are written, and they are copied out of its buffer
                // before the file is opened.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(imageFile);
                    outputStream.write(bytes);
                    String absolutePath = imageFile.getAbsolutePath();
                    TaggedHolder taggedHolder = cameraPlugin.holder;
                    ((Handler) taggedHolder.secondary).post(new MainThreadTask(15, cameraPlugin.callback, absolutePath));
                } catch (IOException e) {
                    // A write failure is reported as "IOError". A later failure while closing the
                    // stream is reported separately as "cameraAccess" with the exception message.
                    cameraPlugin.holder.postToHandler(cameraPlugin.callback, "IOError", "Failed saving image");
                } finally {
                    // The Image is closed on every path, before the output stream, so its buffer
                    // is released even when the write fails.
                    image.close();
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            cameraPlugin.holder.postToHandler(cameraPlugin.callback, "cameraAccess", e.getMessage());
                        }
                    }
                }
                return;
            }
            case 7:
                // Passes the payment request and the string in target to PayTask.a, on whatever
                // thread runs this task.
                PayTask.a((PayTask) this.owner, (PaymentRequest) this.payload, (String) this.target);
                return;
            case 8: {
                Object result;
                try {
                    result = ((TaskCallable) this.payload).call();
                } catch (Exception unused) {
                    // Any exception from the callable becomes a null result, so the receiver
                    // cannot tell a failure from a callable that returned null.
                    result = null;
                }
                ((Handler) this.owner).post(new ResultMessage(8, (ResultHolder) this.target, result, false));
                return;
            }
            case 9: {
                DownloadState downloadState = (DownloadState) this.owner;
                String directory = downloadState.directory;
                File directoryFile = new File(directory);
                // The directory is wiped and recreated so each download starts in an empty folder.
                // mkdir creates only the last path level, so the parent must already exist.
                if (directoryFile.exists()) {
                    FileUtils2.delete(directory);
                }
                directoryFile.mkdir();
                String url = (String) ((TaggedHolder) this.payload).tertiary;
                // The archive goes into that directory as downloading.zip; for a directory of
                // /data/pkg, the path is /data/pkg/downloading.zip.
                String zipPath = StringUtils2.join(new StringBuilder(), downloadState.directory, "/downloading.zip");
                DownloadTask2 downloadTask2 = (DownloadTask2) this.target;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.connect();
                    // Any status other than 200, including a redirect or 204, is turned into an
                    // IOException and handled by the catch below.
                    if (httpURLConnection.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + httpURLConnection.getResponseCode());
                    }
                    httpURLConnection.getContentLength();
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(zipFile)) {
                        byte[] buffer = new byte[4096];
                        // Copies in 4096-byte chunks until read returns -1. Only the count
                        // actually read is written, so a final short chunk of 1000 bytes writes
                        // exactly 1000.
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        // onComplete runs inside the try-with-resources block, before both streams
                        // are closed.
                        downloadTask2.onComplete();
                    }
                } catch (Throwable error) {
                    // Any failure, from opening the connection through onComplete, is logged and
                    // clears the downloading flag on the task's DownloadState. A partly written
                    // zip is left in place.
                    AndroidUtils.logException(error);
                    ((DownloadState) downloadTask2.state).downloading = false;
                }
                return;
            }
            case 10: {
                Activity activity = (Activity) this.payload;
                com.journeyapps.barcodescanner.e_2 clickListener = new com.journeyapps.barcodescanner.e_2(1, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                TextUtils.isEmpty(null);
                // The button is added only if its label is non-empty. The label, title and message
                // are the escaped strings given here.
                if (!TextUtils.isEmpty("\u786e\u5b9a")) {
                    builder.setNegativeButton("\u786e\u5b9a", clickListener);
                }
                builder.setTitle("\u5b89\u5168\u8b66\u544a");
                builder.setMessage("\u5b89\u5168\u8fde\u63a5\u8bc1\u4e66\u6821\u9a8c\u65e0\u6548\uff0c\u5c06\u65e0\u6cd5\u4fdd\u8bc1\u8bbf\u95ee\u6570\u636e\u7684\u5b89\u5168\u6027\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5\u3002");
                Dialog dialog = builder.create();
                // The dialog cannot be dismissed by touching outside it, and key events go to
                // OnKeyDismissListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new OnKeyDismissListener());
                try {
                    dialog.show();
                } catch (Throwable error) {
                    // A failure in show() is logged and swallowed, so the task still returns
                    // normally.
                    AndroidUtils.logMessage("mspl", "showDialog ");
                    StringWriter stringWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(stringWriter));
                    stringWriter.toString();
                }
                return;
            }
            default: {
                LogUploadCallback logUploadCallback = (LogUploadCallback) this.owner;
                // CastUtil.logUploadBlocked stays true from here until AsyncManager.execute has
                // returned or the empty-path result has been reported.
                CastUtil.logUploadBlocked = true;
                String filePath = (String) this.payload;
                // A null or empty path skips the upload and reports code 5 to the callback
                // instead.
                if (!TextUtils.isEmpty(filePath)) {
                    String[] filePaths = {filePath};
                    HashMap hashMap = (HashMap) this.target;
                    String uploadUrl = ApiUrls.uploadUrl;
                    // The upload is a ReportTask of kind 28. Its request field holds an n_2 with
                    // the URL in c, the single file path in d and the map from target in e, and b
                    // is set to 4.
                    ReportTask reportTask = new ReportTask(28, false);
                    com.journeyapps.barcodescanner.n_2 parameter = new com.journeyapps.barcodescanner.n_2(6, false);
                    reportTask.request = parameter;
                    reportTask.task = new DownloadTask2(reportTask);
                    parameter.c = uploadUrl;
                    parameter.d = filePaths;
                    parameter.e = hashMap;
                    // An empty upload URL is only logged here; the code continues to the URL check
                    // further down.
                    if (TextUtils.isEmpty(uploadUrl)) {
                        Logger2.error("AsyncUploadFileParameter", "savePath can not be null");
                    }
                    parameter.b = 4;
                    com.alibaba.fplayer.flutter_aliplayer.a_2 responseHandler = new com.alibaba.fplayer.flutter_aliplayer.a_2(25, logUploadCallback);
                    AsyncManager asyncManager = AsyncManager.getInstance();
                    asyncManager.getClass();
                    String requestUrl = (String) parameter.c;
                    Logger2.info("AsyncManager", "exeHttpTask  url=" + requestUrl);
                    // With no URL, the task is given straight to responseHandler.m instead of
                    // being run. Otherwise AsyncManager executes an HttpTaskRunnable that pairs
                    // the task with that handler.
                    if (TextUtils.isEmpty(requestUrl)) {
                        responseHandler.m(reportTask);
                    } else {
                        asyncManager.execute(new HttpTaskRunnable(asyncManager, reportTask, responseHandler), false);
                    }
                } else {
                    logUploadCallback.onResult(5);
                }
                CastUtil.logUploadBlocked = false;
                return;
            }
        }
    }

    /**
     * Mind the argument order: the Serializable goes into target and the third argument into
     * payload. Case 2 and the default branch read a HashMap from target.
     */
    public BackgroundTask(int type, Serializable serializable, Object payload, Object owner) {
        this.type = type;
        this.payload = payload;
        this.target = serializable;
        this.owner = owner;
    }

    /**
     * Sets type 8 and leaves payload, target and owner null. Case 8 casts and dereferences payload
     * and owner, so both must be assigned before run().
     */
    public BackgroundTask() {
        this.type = 8;
    }

    /**
     * Builds the case 1 task: owner holds the session holder, target the view and payload the
     * still bitmap.
     */
    public BackgroundTask(ObjectHolder objectHolder, ImageView imageView, Bitmap bitmap) {
        this.type = 1;
        this.target = imageView;
        this.payload = bitmap;
        this.owner = objectHolder;
    }

    /**
     * Fills the same slots as the first constructor, but with owner first and type last.
     */
    public BackgroundTask(Object owner, Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
        this.owner = owner;
    }
}
